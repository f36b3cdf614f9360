/*
 * Registers the device push token with the Beacon API and subscribes the user to push for single
 * conversations, keeping progress in BeaconDatastore. subscribeToConversation drives the flow: it
 * first registers the token when needsPushTokenRegistration says so, then subscribes only if the
 * datastore marks the token registered and the id is not blank. registerPushToken sets
 * pushTokenRegistered only on a true result, and it rethrows errors after logging them by kind.
 */
package beacon.push

import app.beacon.network.BeaconApiService
import beacon.notifications.PushSubscriptionDelegate
import com.melvinia.beacon.BeaconDatastore
import retrofit2.HttpException
import timber.log.Timber

internal class PushRegistrationManager(private val apiClient: BeaconApiService, private val datastore: BeaconDatastore) : PushSubscriptionDelegate {

    override suspend fun subscribeToConversation(convoId: String) {
        // Exceptions, including the one rethrown by registerPushToken, are logged here and not passed on.
        try {
            // Register the push token first if it has not been registered yet
            if (needsPushTokenRegistration()) {
                registerPushToken()
            }

            // A false registration result leaves the flag unset, so this check quietly skips the
            // subscription instead of failing.
            if (shouldSubscribe(convoId)) {
                val result = apiClient.subscribeToConversationPush(convoId)
                if (!result) {
                    Timber.w("Warning, could not be subscribed for push notifications")
                }
            }

        } catch (e: Exception) {
            Timber.e(e, "Error subscribing: ${e.message}. There will be no push notifications for this convo $convoId")
        }
    }


    override suspend fun registerPushToken() {

        // The token is not checked for emptiness here; on the path through
        // subscribeToConversation, needsPushTokenRegistration has already required a non-empty
        // token.
        var pushToken = datastore.pushToken

        try {
            val result = apiClient.registerPushToken(pushToken)

            if (!result) {
                Timber.w("Push Token registration failed. Is your App ID registered with Help Scout?")
            } else {
                // Once this is set, needsPushTokenRegistration returns false and shouldSubscribe
                // can pass, so later conversations skip registration.
                datastore.pushTokenRegistered = true
            }
        } catch (e: Throwable) {
            if (e is HttpException) {
                if (e.code() == 404) {
                    Timber.w("Push Token registration failed with Missing Error. Has a convo been created for this user? if not the user's record may not be saved.")
                } else if (e.code() == 401) {
                    Timber.w("Push Token registration failed with Auth Error. Is the user Logged in to the Beacon")
                } else {
                    Timber.e(e, "Http Error when registering the Push Token")
                }
            } else {
                Timber.e(e, "Error when registering the Push Token")
            }
            // Rethrown so subscribeToConversation skips the subscription and logs the conversation id.
            throw e
        }

    }


    /**
     * Example: with an email present, a non-empty token and the flag false, this returns true;
     * after a successful registration, or with an empty token, it returns false.
     */
    override fun needsPushTokenRegistration(): Boolean {
        val hasEmailAndToken = with(datastore) {
            userHasEmail() && pushToken.isNotEmpty()
        }

        return hasEmailAndToken && !datastore.pushTokenRegistered
    }

    /**
     * Because of isNotBlank, an id made only of spaces is rejected, just as an empty one is.
     */
    private fun shouldSubscribe(convoId: String): Boolean {
        return datastore.pushTokenRegistered && convoId.isNotBlank()
    }
}
