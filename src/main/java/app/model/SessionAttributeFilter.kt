/*
 * Drops session attributes whose key is blank or longer than 200 characters, or whose value
 * exceeds 10,000 characters, and logs each removed key.
 */
package app.model

import timber.log.Timber

internal class SessionAttributeFilter {

    fun filterSessionAttributes(sessionAttributes: Map<String, String>): Map<String, String> {
        return sessionAttributes.filter { isValidEntry(it) }
    }

    private fun isValidEntry(entry: Map.Entry<String, String>): Boolean {
        val result = isValidKey(entry.key) && isValidValue(entry.value)
        if (!result) {
            Timber.d("Session Attribute {${entry.key}} removed as it failed validation")
        }
        return result
    }

    private fun isValidKey(key: String) = key.isNotBlank() && key.length <= 200

    /**
     * Only length is checked, so an empty value passes while an empty key does not.
     */
    private fun isValidValue(value: String) = value.length <= 10_000

    companion object
}
