package app.cookie

/**
 * Holds the cookie that CookieInterceptor attaches to outgoing requests, plus its domain.
 */
interface CookieDatastore {
  fun setCookie(cookie: String)
  fun getCookie(): String
  fun hasCookie(): Boolean
  fun setDomain(domain: String)
}
