/*
 * Implements an OkHttp interceptor that adds a bearer Authorization header, built from a token
 * stored in SharedPreferences, to each request passing through it.
 */
package co.prinezo.feelapp.retrofit;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Keep
public class TokenInterceptor implements Interceptor {
    private SharedPreferences sharedPref;

    public TokenInterceptor(SharedPreferences sharedPref) {
        this.sharedPref = sharedPref;
    }

    private boolean isUserLoggedIn() {
        return (sharedPref.contains("username_pref") && sharedPref.getString("username_pref", null) != null
                && sharedPref.contains("password_pref") && sharedPref.getString("password_pref", null) != null);
    }


    private boolean hasBearer() {
        return sharedPref.getString("bearer_token_pref", null) != null;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The token is read on every request, so a newly stored token applies at once; a missing
        // token yields the header value Bearer followed by a space and nothing else.
        String token = sharedPref.getString("bearer_token_pref", "");
        String authHeader = "Bearer " + token;
        Request original = chain.request();
        // header replaces any Authorization value already on the request instead of adding a
        // second one.
        Request.Builder requestBuilder = original.newBuilder()
                .header("Authorization", authHeader);
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
