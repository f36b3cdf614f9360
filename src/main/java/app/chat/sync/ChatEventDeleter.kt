/*
 * Removes a single chat event from the local repository by its id.
 */
package app.chat.sync

import chat.ChatEventRepository

class ChatEventDeleter(private val eventRepository: ChatEventRepository) {

    suspend fun deleteEvent(id: String) {
        eventRepository.removeEvent(id)
    }
}
