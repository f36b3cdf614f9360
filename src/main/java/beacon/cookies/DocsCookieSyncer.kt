/*
 * Copies the docs session id and visit cookies from a response's Set-Cookie headers into the
 * cookie datastore and ignores all other cookies.
 */
package beacon.cookies

import app.cookie.CookieDatastore
import okhttp3.Response

class DocsCookieSyncer(val cookieDatastore: CookieDatastore) {

  fun syncCookies(response: Response) {
    val cookieHeaders = response.headers("Set-Cookie")

    // Keep only the leading name=value pair of each Set-Cookie header
    val cookies = cookieHeaders
      .map { it.split(";")[0].split("=", limit = 2) }
      .filter { it.size == 2 }

    // Because of limit = 2, "beacon_docs_visit=a=b" yields the value "a=b", and headers with no
    // '=' were already dropped.
    cookies.forEach { (key, value) ->
      if (key == "beacon_docs_session_id") {
        cookieDatastore.setSessionId(value)
      }
      if (key == "beacon_docs_visit") {
        cookieDatastore.setVisit(value)
      }
    }

  }

  companion object {

  }
}
