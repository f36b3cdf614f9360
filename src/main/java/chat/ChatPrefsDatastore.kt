/*
 * Keeps the current chat's state in one private SharedPreferences file, one string key per value,
 * so it survives process restarts. Setters write asynchronously via apply(), while clear() writes
 * synchronously, and getters read the file on every access.
 */
package chat

import android.annotation.SuppressLint
import android.content.Context
import app.chat.state.ChatStateController.ChatStatus
import app.chat.state.ChatStateController.EndReason
import app.util.getStringOrDefault
import app.util.getStringOrEmpty

class ChatPrefsDatastore(context: Context) : ChatDatastore {
    companion object {
        private const val PREFS_NAME = "com.melvinia.beacon.chat_prefs"
        private const val CHAT_STATE = "com.melvinia.beacon.CHAT_STATE"
        private const val CHAT_ID = "com.melvinia.beacon.CHAT_ID"
        private const val CHAT_TOKEN = "com.melvinia.beacon.CHAT_TOKEN"
        private const val FINISHED_REASON = "com.melvinia.beacon.FINISHED_REASON"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override var chatState: ChatStatus
        get() {
            // With nothing stored this yields IDLE; a stored name that matches no ChatStatus
            // constant makes valueOf throw IllegalArgumentException.
            val chatStateName = prefs.getStringOrDefault(CHAT_STATE, ChatStatus.IDLE.name)
            return ChatStatus.valueOf(chatStateName)
        }
        set(value) = prefs.edit().putString(CHAT_STATE, value.name).apply()

    override fun setFinishedReason(value: EndReason) {
        prefs.edit().putString(FINISHED_REASON, value.name).apply()
    }

    /**
     * Compares against the stored id, read fresh from preferences rather than from a cached copy.
     */
    override fun isCurrentChat(aChatId: String): Boolean {
        return chatId == aChatId
    }

    override var chatId: String
        get() = prefs.getStringOrEmpty(CHAT_ID)
        set(value) = prefs.edit().putString(CHAT_ID, value).apply()

    override var chatToken: String
        get() = prefs.getStringOrEmpty(CHAT_TOKEN)
        set(value) = prefs.edit().putString(CHAT_TOKEN, value).apply()

    @SuppressLint("ApplySharedPref")
    override fun clear() {
        // commit() blocks until the wipe is written, so reads right after clear() see no old chat
        // data.
        prefs.edit().clear().commit()
    }
}
