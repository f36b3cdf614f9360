/*
 * Adds a Cookie header from the datastore to each outgoing request when one is held; otherwise the
 * request proceeds unchanged.
 */
package app.cookie

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor(
  private val cookieDatastore: CookieDatastore
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()

    if (cookieDatastore.hasCookie()) {
      request = request
          .newBuilder()
          .header("Cookie", cookieDatastore.getCookie())
          .build()
    }

    return chain.proceed(request)
  }

  companion object
}
