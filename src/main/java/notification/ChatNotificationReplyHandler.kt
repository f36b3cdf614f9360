/*
 * Handles an inline chat reply typed into a notification. When the intent carries the chat reply
 * action, it reads the typed text and the notification id, sends the text as a message marked
 * TO_UPLOAD, and then updates that notification with the reply. The sender and notifier are
 * injected lazily through Koin, so onReceive must start the Koin holder before handleReply first
 * reads them. Sending runs on the IO context and the notification update on the UI context, inside
 * one coroutine, so the update always follows the send. Failures in that coroutine are only
 * logged.
 */
package notification

import android.content.Context
import android.content.Intent
import app.chat2.ChatMessageSender
import app.di.BeaconKoinComponent
import app.di.BeaconKoinModules
import app.ui.getRemoteInputText
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import notification2.ChatNotifier
import org.koin.core.component.inject
import timber.log.Timber

internal class ChatNotificationReplyHandler(
  private val uiContext: CoroutineContext = Dispatchers.Main,
  private val ioContext: CoroutineContext = Dispatchers.IO
) : BeaconKoinComponent {
  private val chatServiceLazy = inject<ChatMessageSender>()

  private val chatService
    get() = chatServiceLazy.value

  private val displayerLazy = inject<ChatNotifier>()

  private val displayer
    get() = displayerLazy.value

  private val exceptionHandler = ChatReplyExceptionHandler()
  /**
   * The scope is not tied to any lifecycle, so a send keeps running after onReceive returns.
   */
  private val scope = GlobalScope + exceptionHandler

  fun onReceive(context: Context, intent: Intent) {
    BeaconKoinModules.KoinHolder.start(context)
    if (isReplyAction(intent.action)) {
      this.handleReply(intent)
    }
  }

  private fun handleReply(intent: Intent) {
    // Falls back to 0 when the intent has no notification id extra.
    val notificationId =
      intent.getIntExtra("android.intent.extra.NOTIFICATION_ID", 0)

    val message =
      intent.getRemoteInputText(
        "com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY"
      ).toString()

    scope.launch(uiContext) {
      withContext(ioContext) {
        chatService.sendMessage(
          message = message,
          messageStatus = ChatEventStatus.TO_UPLOAD
        )
      }
      // Runs only after sendMessage returns. If the send throws, this step is skipped and the
      // exception handler logs the error.
      displayer.showReplyNotification(
        notificationId = notificationId,
        message = message
      )
    }
  }

  fun isReplyAction(action: String?): Boolean {
    return isChatReplyAction(action)
  }

  private fun isChatReplyAction(action: String?): Boolean {
    return "com.melvinia.beacon.ui.ACTION_CHAT_REPLY" == action
  }

  private class ChatReplyExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Timber.e(exception, "ChatNotificationReplyHandler CoroutineExceptionHandler caught: $exception")
    }
  }
}
