/*
 * Bridges the chat API, the local chat and user tables and the datastore, whose current chat id
 * keys every lookup. Caching records the id, saves the users, then inserts the mapped chat row;
 * reads either hit that cache or fetch and cache.
 */
package chat

import api.LoadMode
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDAO
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDB
import com.melvinia.beacon.internal.data.local.db.DefaultUsers
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatApiThrowable
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi
import com.melvinia.beacon.internal.data.remote.chat.UserApi

class ChatRepository(
    private val apiClient: ChatApiClient,
    private val datastore: ChatDatastore,
    private val dao: ChatEnvelopeDAO,
    private val userRepository: UserRepository,
    private val mapper: ChatMapper
) {

    private fun loadChatFromDb(chatId: String): ChatEnvelopeDB? = dao.loadChatDB(chatId)

    suspend fun cacheChat(chatEnvelopeApi: ChatEnvelopeApi): ChatEnvelopeDB {
        // Recording the id first makes this chat the current one for every later datastore-keyed
        // lookup.
        datastore.chatId = chatEnvelopeApi.id
        userRepository.saveUser(chatEnvelopeApi.customer)
        chatEnvelopeApi.agent?.run { userRepository.saveUser(this) }
        val chatEnvelopeDb = mapper.toEnvelopeDb(chatEnvelopeApi)
        dao.insert(chatEnvelopeDb)
        return chatEnvelopeDb
    }

    suspend fun cacheAgent(agent: UserApi) {
        // An agent without an id is ignored; otherwise the user is saved before the current chat
        // row is pointed at that id.
        agent.id?.run {
            userRepository.saveUser(agent)
            dao.updateAgent(this, datastore.chatId)
        }
    }

    @Throws(ChatApiThrowable::class)
    suspend fun getChat(loadMode: LoadMode): ChatEnvelopeDB? =
        if (loadMode == LoadMode.CACHE) loadChatFromDb(datastore.chatId) else fetchChat()

    @Throws(ChatApiThrowable::class)
    private suspend fun fetchChat(): ChatEnvelopeDB? = cacheChat(apiClient.getChat(datastore.chatId))

    suspend fun getAgentDb(): UserDB? = loadChatFromDb(datastore.chatId)?.agentId?.run {
        userRepository.loadUser(this)
    }

    suspend fun getCustomerDb(): UserDB? {
        // A missing chat row yields the placeholder customer, but a missing user row still yields
        // null.
        val chat = loadChatFromDb(datastore.chatId) ?: return DefaultUsers.PLACEHOLDER_CUSTOMER_DB
        return userRepository.loadUser(chat.customerId)
    }

    suspend fun getCustomerApi() = getCustomerDb()?.let { mapper.toUserApi(it, false) } ?: DefaultUsers.PLACEHOLDER_CUSTOMER_API
}
