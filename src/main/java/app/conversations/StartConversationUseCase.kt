/*
 * Sends a contact-form message as a new conversation and maps the outcome to a form state. A
 * stored name overrides the typed one, and blank custom fields are dropped. Tracked events and
 * session attributes are sent with the request. After the send succeeds, session data is cleared,
 * the customer is identified, and only an identified customer is subscribed to push for the new
 * conversation.
 */
package app.conversations

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import analytics.AnalyticsTracker
import app.beacon.network.BeaconApiService
import app.config.IdentifyCustomerUseCase
import app.contactform.FormAction
import app.contactform.FormState
import beacon.notifications.PushSubscriptionDelegate
import app.common.ViewState
import java.io.IOException

internal class StartConversationUseCase(
    private val apiClient: BeaconApiService,
    private val pushSubscriptionDelegate: PushSubscriptionDelegate,
    private val datastore: BeaconDatastore,
    private val tracker: AnalyticsTracker,
    private val identifyCustomerUseCase: IdentifyCustomerUseCase
) {
    @Throws(IOException::class)
    suspend fun createConversation(action: FormAction.SendMessage): ViewState {
        try {
            val currentName = datastore.name
            // A null or empty stored name falls back to the typed name. Any other stored name
            // replaces it.
            val chosenName = currentName.orEmpty().ifEmpty {
                action.formFieldValues.name
            }

            val prefilledFormname = action.formFieldValues.copy(name = chosenName)
            // Fields whose value equals emptyCustomFieldValue are skipped. Only the remaining
            // values are sent, and their keys are discarded.
            val customFields = action.formFieldValues.fields.entries
                .mapNotNull { (key, value) ->
                    if (value == emptyCustomFieldValue) {
                        null
                    } else {
                        key to value
                    }
                }.map { it.second }

            val conversationId = apiClient.createConversation(
                prefilledFormname,
                customFields,
                tracker.getEvents(),
                datastore.sessionAttributes
            )

            datastore.hasPreviousConversations = true
            // This must follow the create call, because it wipes the events and attributes that
            // were just sent.
            resetSession()

            val identificationResult = identifyCustomerUseCase.identifyCustomer()
            // The push subscription happens only for identified customers.
            if (identificationResult == IdentifyCustomerUseCase.IdentifyResult.Identified) {
                pushSubscriptionDelegate.subscribeToConversation(conversationId)
            }

            return FormState.MessageSent(datastore.enablePreviousMessages)
        } catch (t: Throwable) {
            return FormState.FormError(t)
        }
    }

    /**
     * Clears tracked events, session attributes and the prefilled form, in that order.
     */
    private fun resetSession() {
        tracker.clear()
        datastore.clearSessionAttributes()
        datastore.clearPrefilledForm()
    }
}
