package com.melvinia.beacon.internal.data.remote.chat

import app.chat.state.ChatStateController
import timber.log.Timber

/**
 * Failures of chat calls that the caller does not rethrow. A chat the server no longer knows (404)
 * is over; anything else is logged and the chat goes on.
 */
class ChatErrorHandler(private val chatStateController: ChatStateController) {

    fun handleError(throwable: Throwable) {
        Timber.e(throwable, "Chat call failed")
    }

    fun handleChatMissingOrIgnore(throwable: Throwable) {
        if (throwable is ChatApiThrowable && throwable.code == HTTP_NOT_FOUND) {
            chatStateController.showChatFinished(ChatStateController.EndReason.STALE_UNASSIGNED)
        } else {
            Timber.w(throwable, "Chat call failed, ignored")
        }
    }

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
