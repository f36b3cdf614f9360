package app.cookie

/**
 * Holds the docs session id and visit that make up the cookie CookieInterceptor attaches to
 * outgoing requests.
 */
interface CookieDatastore {
  fun setVisit(visit: String)
  fun getCookie(): String
  fun hasCookie(): Boolean
  fun setSessionId(sessionId: String)
}
