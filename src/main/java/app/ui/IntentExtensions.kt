package app.ui

import android.content.Intent
import androidx.core.app.RemoteInput

/**
 * Extracts a [CharSequence] from an intent's RemoteInput results.
 * [extraKey] The extra used in the [RemoteInput] builder
 */
fun Intent.getRemoteInputText(extraKey: String): CharSequence? {
    val intent = this
    // This is null when the intent carries no RemoteInput results, so the function returns null
    // then as well as when the key is absent.
    val remoteInput = RemoteInput.getResultsFromIntent(intent)

    return remoteInput?.getCharSequence(extraKey)
}

/**
 * Fetches the underlying string extra or returns an empty string instead of null.
 * [extraKey] Intent extra key value.
 */
fun Intent.getStringExtraOrEmpty(extraKey: String): String {
    // A missing extra gives "", never null.
    return this.getStringExtra(extraKey) ?: ""
}
