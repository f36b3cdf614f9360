/*
 * Handles the reply action from a conversation notification. onReceive starts Koin, checks the
 * intent action and passes matching intents to handleReply. handleReply reads the notification id,
 * the conversation id and the typed reply text. It then sends the reply on the IO context and,
 * after that finishes, shows a reply notification on the UI context. The work runs in GlobalScope
 * with a handler that logs failures through Timber. The two contexts can be swapped through the
 * constructor and default to Main and IO.
 */
package notification

import android.content.Context
import android.content.Intent
import conversations.SendReplyUseCase
import app.di.BeaconKoinComponent
import app.di.BeaconKoinModules
import app.ui.getRemoteInputText
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import notification2.ConversationNotifier
import org.koin.core.component.inject
import timber.log.Timber

class ConversationNotificationReplyHandler(
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : BeaconKoinComponent {
    /**
     * The JvmName renames the generated getter, which would otherwise clash on the JVM with the
     * explicit getSendReplyUseCase() and getNotificationManager() functions.
     */
    @get:JvmName("sendReplyUseCaseLazy")
    private val sendReplyUseCase: SendReplyUseCase by inject()
    @get:JvmName("notificationManagerLazy")
    private val notificationManager: ConversationNotifier by inject()

    fun getNotificationManager(): ConversationNotifier {
        return notificationManager
    }

    private val exceptionHandler = LoggingExceptionHandler()

    /**
     * GlobalScope is not tied to any lifecycle, so the launched send keeps running after onReceive
     * returns. The attached handler receives any uncaught exception from launch.
     */
    private val scope: CoroutineScope = GlobalScope + exceptionHandler

    fun onReceive(context: Context, intent: Intent) {
        // Koin has to be running before the injected dependencies are used
        BeaconKoinModules.KoinHolder.start(context)

        val action = intent.action

        if (matchesReplyAction(action)) {
            handleReply(intent)
        }
    }

    private fun handleReply(intent: Intent) {
        // Falls back to 0 when the intent has no notification id extra.
        val notificationId = intent.getIntExtra("android.intent.extra.NOTIFICATION_ID", 0)
        // Without a conversation id, the reply is dropped and nothing is launched.
        var conversationId = intent.getStringExtra("com.melvinia.beacon.ui.EXTRA_CONVERSATION_ID") ?: return
        var reply = intent.getRemoteInputText("com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY").toString()

        // The send finishes before the notification is shown. If the send throws, the notification
        // step is skipped and the exception goes to LoggingExceptionHandler.
        scope.launch(uiContext) {
            withContext(ioContext) {
                getSendReplyUseCase().send(conversationId, reply, listOf())
            }

            getNotificationManager().showReplyNotification(notificationId, conversationId, reply)
        }
    }

    /**
     * Public form of the same action check that onReceive uses.
     */
    fun isReplyAction(action: String?): Boolean {
        return matchesReplyAction(action)
    }

    private fun matchesReplyAction(action: String?) =
        "com.melvinia.beacon.ui.ACTION_REPLY" == action

    private fun getSendReplyUseCase(): SendReplyUseCase {
        return this.sendReplyUseCase
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines in this scope log their
     * failures instead of passing them on.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "ConversationNotificationReplyHandler CoroutineExceptionHandler caught $exception")
        }
    }
}
