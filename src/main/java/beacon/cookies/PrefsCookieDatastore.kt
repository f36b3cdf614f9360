/*
 * Keeps the docs session id and visit values in private SharedPreferences and joins them back into
 * a single cookie string when asked.
 */
package beacon.cookies

import android.content.Context
import app.cookie.CookieDatastore
import app.util.getStringOrEmpty

class PrefsCookieDatastore(context: Context) : CookieDatastore {

  private val prefs =
    context.getSharedPreferences("com.melvinia.beacon.cookie_prefs", Context.MODE_PRIVATE)

  /**
   * Both pairs are always written, joined by ';' with no space, whatever the stored values are.
   */
  override fun getCookie(): String {
    return "beacon_docs_session_id=${getSessionId()};beacon_docs_visit=${getVisit()}"
  }

  /**
   * apply() writes to disk in the background, but the in-memory preferences change at once, so a
   * following getVisit() sees the new value.
   */
  override fun setVisit(value: String) {
    prefs.edit().putString("com.melvinia.beacon.DOCS_VISIT", value).apply()
  }

  override fun setSessionId(value: String) {
    prefs.edit().putString("com.melvinia.beacon.DOCS_SESSION_ID", value).apply()
  }

  /**
   * Returns false only when both stored values are empty.
   */
  override fun hasCookie(): Boolean {
    return getVisit().isNotEmpty() || getSessionId().isNotEmpty()
  }

  fun getSessionId(): String {
    return prefs.getStringOrEmpty("com.melvinia.beacon.DOCS_SESSION_ID")
  }

  fun getVisit(): String {
    return prefs.getStringOrEmpty("com.melvinia.beacon.DOCS_VISIT")
  }

  companion object
}
