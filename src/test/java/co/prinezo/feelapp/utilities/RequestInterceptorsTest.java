/*
 * Runs real OkHttp calls through one interceptor under test, followed by a terminal interceptor
 * that records each outgoing request and answers 200 without any network. Each test reads the
 * recorded request to see which URL and headers the interceptor produced. One covers host
 * selection swapping the host of a URL; the other covers the token interceptor writing a bearer
 * header from shared preferences at each call.
 */
package co.prinezo.feelapp.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.prinezo.feelapp.retrofit.TokenInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The interceptors every backend call goes through: host selection and the bearer token. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RequestInterceptorsTest {

    /**
     * Requests in the order they reached the end of the chain; call reads the last one.
     */
    private final List<Request> seen = new ArrayList<>();

    /** Sends each request through the interceptor and records what would go on the wire. */
    private OkHttpClient client(Interceptor interceptor) {
        // Interceptors run in the order added, so the recorder sees the request only after the
        // interceptor under test has changed it. Returning a response here means no connection is
        // ever made.
        return new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            seen.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create("", null)).build();
        }).build();
    }

    private Request call(OkHttpClient client, String url) throws IOException {
        // close releases the empty response body.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return seen.get(seen.size() - 1);
    }

    @Test
    public void selectedHostReplacesOnlyTheHostAndSkipLastsOneRequest() throws IOException {
        HostSelectionInterceptor hosts = new HostSelectionInterceptor();
        OkHttpClient client = client(hosts);
        // With no host set, the URL passes through unchanged.
        assertEquals("http://localhost:8080/production/user", call(client, "http://localhost:8080/production/user").url().toString());

        hosts.setHost("https://api.example.org/staging/");
        // Only the host is replaced; the scheme, port 8080, path and query stay from the request.
        // So the set URL's https, default port and /staging/ path are not used.
        assertEquals("http://api.example.org:8080/production/user?a=1",
                call(client, "http://localhost:8080/production/user?a=1").url().toString());

        // Skip applies to the next request only: the first call keeps localhost and the following
        // one gets the set host again.
        hosts.setSkipCurrent(true);
        assertEquals("localhost", call(client, "http://localhost:8080/x").url().host());
        assertEquals("api.example.org", call(client, "http://localhost:8080/x").url().host());
    }

    @Test
    public void bearerTokenIsReadAtEachCallAndReplacesAnyAuthorization() throws IOException {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        OkHttpClient client = client(new TokenInterceptor(prefs));
        // With no token stored, the header still goes out, holding just Bearer.
        assertEquals("Bearer", call(client, "http://localhost/a").header("Authorization"));

        // commit writes synchronously, so the next call already reads the new token under
        // bearer_token_pref.
        prefs.edit().putString("bearer_token_pref", "t0k3n").commit();
        client.newCall(new Request.Builder().url("http://localhost/b").header("Authorization", "Basic old").build())
                .execute().close();
        // The request's own Basic header is replaced, not kept beside the bearer one: exactly one
        // Authorization value remains.
        assertEquals(List.of("Bearer t0k3n"), seen.get(seen.size() - 1).headers("Authorization"));
    }
}
