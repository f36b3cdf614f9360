/*
 * Thin wrapper that maps API users to database rows on save and loads stored users by id, handing
 * all storage to the DAO.
 */
package chat

import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.local.db.UserDao
import com.melvinia.beacon.internal.data.remote.chat.UserApi

class UserRepository(
    private val userDao: UserDao,
    private val mapper: ChatMapper
) {
    suspend fun loadUser(id: Long): UserDB? = userDao.loadUserById(id)

    suspend fun saveUser(user: UserApi): Long = userDao.insert(mapper.toUserDb(user))
}
