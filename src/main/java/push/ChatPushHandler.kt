/*
 * Parses a chat push payload into a notification type and routes it to a use case. Agent replies
 * are handed to the handler's own IO scope and run asynchronously. Inactivity and chat-ended
 * notifications run synchronously on the caller's thread. handle returns true once a supported
 * type is dispatched, and false for unknown types or when parsing or a synchronous use case
 * throws. The scope uses a SupervisorJob under the injected job, so one failed reply coroutine
 * does not cancel the others, and its exception handler only logs.
 */
package push

import beacon.notifications.ChatNotification
import beacon.notifications.NotificationFactory
import chat.notification.AgentReplyNotificationHandler
import chat.notification.ChatEndedNotificationHandler
import chat.notification.ChatInactivityNotificationHandler
import com.melvinia.beacon.internal.domain.model.BeaconNotification
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Processes chat push payloads,
 * dispatching each supported notification type to its use case.
 */
internal class ChatPushHandler(
  private val notificationFactory: NotificationFactory,
  private val chatAgentReplyPushUseCase: AgentReplyNotificationHandler,
  private val inactivityPushUseCase: ChatInactivityNotificationHandler,
  private val chatEndedPushUseCase: ChatEndedNotificationHandler,
  ioContext: CoroutineContext = Dispatchers.IO,
  job: Job = Job()
) : PushHandler {

  private val exceptionHandler = ChatPushExceptionHandler()
  /**
   * Cancelling the injected job cancels every pending reply coroutine. The supervisor keeps a
   * single child failure from spreading to the rest.
   */
  private val scope = CoroutineScope(ioContext + SupervisorJob(job) + exceptionHandler)

  override fun handle(data: Map<String, String>): Boolean {
    return try {
        when (val notification = notificationFactory.parse(data)) {
            is ChatNotification.BeaconChatReplyNotification -> handleChatAgentReply(notification)
            is ChatNotification.BeaconChatInactivityNotification -> handleInactivity(notification)
            is ChatNotification.BeaconChatEndedNotification -> handleChatEnded(notification)
            is ChatNotification.UnknownNotification -> handleUnsupported(data)
        }
    } catch (exception: Exception) {
      // Exceptions thrown inside the launched reply coroutine never reach this catch. Only the
      // exception handler sees them.
      Timber.i("Cannot process push payload. ${exception.message}")
      false
    }
  }

  private fun handleChatEnded(notification: ChatNotification.BeaconChatEndedNotification): Boolean {
    chatEndedPushUseCase.handleChatEnded(notification)
    return true
  }

  private fun handleInactivity(notification: ChatNotification.BeaconChatInactivityNotification): Boolean {
    inactivityPushUseCase.handleChatInactivity(notification)
    return true
  }

  private fun handleChatAgentReply(notification: ChatNotification.BeaconChatReplyNotification): Boolean {
    // Runs on the handler's own scope so this call returns immediately
    scope.launch {
      chatAgentReplyPushUseCase.handleReply(notification)
    }
    // Returns true as soon as the reply is scheduled, before the use case has run or succeeded.
    return true
  }

  /**
   * Only classifies the payload. PushRouter calls it to choose this handler before calling handle.
   */
  fun isChatPush(data: Map<String, String>): Boolean {
    return BeaconNotification.isChat(data)
  }

  private fun handleUnsupported(data: Map<String, String>): Boolean {
    Timber.i("Cannot process push payload as it is unsupported at this time: $data")
    // Unknown types report false, so the caller treats the payload as unhandled.
    return false
  }

  private class ChatPushExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Timber.e(exception, " ChatPushHelper CoroutineExceptionHandler Caught ${exception.message}")
    }
  }
}
