/*
 * Wipes stored chat state: it resets the chat database, clears the datastore, then deletes the
 * attachment uploader's temporary files, in that order.
 */
package app.chat2

import app.beacon.support.AttachmentUploader
import chat.ChatDatastore
import com.melvinia.beacon.internal.data.local.db.ChatDatabase

class ChatDataReset(
    private val chatDatastore: ChatDatastore,
    private val chatDatabase: ChatDatabase,
    private val attachmentHelper: AttachmentUploader,
) {
    internal suspend fun clearChatData() {
        chatDatabase.reset()
        chatDatastore.clear()
        attachmentHelper.clearTempFiles()
    }
}
