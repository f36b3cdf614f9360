package user

import com.melvinia.beacon.internal.data.local.db.LocalUserIds
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.UserApi

/**
 * Maps user ids between the server and the chat database, where users without a remote id
 * get a fixed negative id per author type.
 */
object UserIdResolver {

    fun toDbId(user: UserApi): Long = user.id ?: when (user.type) {
        AuthorType.customer -> LocalUserIds.CUSTOMER
        AuthorType.agent -> LocalUserIds.AGENT
        AuthorType.system -> LocalUserIds.SYSTEM
    }

    fun toApiId(user: UserDB?): Long? = user?.id?.takeIf { it >= 0 }
}
