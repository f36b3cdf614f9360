/*
 * Opens URLs in a Custom Tab whose toolbar uses the beacon primary color. The intent is built once
 * when the launcher is constructed and reused by each openUrl call.
 */
package app.beacon.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsLauncher(
    private val context: Context,
    private val beaconColors: BeaconColors
) {

    private var customTabsIntent = buildIntent()

    fun openUrl(url: String) {
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun buildIntent(): CustomTabsIntent {
        val intent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(beaconColors.primaryColor)
                    .build()
            )
            .build()

        intent.intent.apply {
            // NEW_TASK allows launching from a context that is not an activity; setFlags replaces
            // any flags already on the intent.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // On API 22 and above, the referrer identifies this app by its package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
            }
        }

        return intent
    }
}
