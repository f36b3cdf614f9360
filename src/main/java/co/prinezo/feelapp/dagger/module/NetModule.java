package co.prinezo.feelapp.dagger.module;

import android.app.Application;
import android.content.SharedPreferences;

import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.TokenInterceptor;
import co.prinezo.feelapp.utilities.HostSelectionInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Dagger module for network-related dependencies.
 * 
 * This module provides all dependencies required for making HTTP requests
 * to the backend API. It includes:
 * - Gson for JSON parsing
 * - OkHttp client for network operations
 * - Retrofit for API interface implementation
 * - HTTP cache configuration
 * - REST API service
 */
@Module
public class NetModule {

    /**
     * Interceptor that adds an Accept: application/json header to all requests.
     * 
     * @param chain The interceptor chain
     * @return The response with the Accept header added
     * @throws IOException If the request fails
     */
    public static Response addJsonAcceptHeader(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // addHeader appends rather than replaces, so a request that already carries an Accept
        // header is sent with both values.
        Request withHeader = original.newBuilder()
                .addHeader("Accept", "application/json")
                .build();
        return chain.proceed(withHeader);
    }

    /**
     * The base URL for the API backend.
     */
    public String baseUrl;
    /**
     * Only assigned in createOkHttpClient, so isRegisterHost, setHost and skipCurrentUrl need the
     * client to have been built first.
     */
    public HostSelectionInterceptor hostSelectionInterceptor;

    /**
     * Constructs the NetModule with the specified base URL.
     * 
     * @param baseUrl The base URL for the API backend
     */
    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Provides the Gson instance for JSON serialization/deserialization.
     * 
     * @return A configured Gson instance with custom date format
     */
    @Provides
    @Singleton
    public Gson createGson() {
        // The trailing 'Z' is quoted, so it is written and matched as a literal letter, not parsed
        // as a time zone offset. The format runs in UTC so that the literal letter is accurate.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public synchronized void write(JsonWriter out, Date value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.value(format.format(value));
            }

            @Override
            public synchronized Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String s = in.nextString();
                try {
                    return format.parse(s);
                } catch (ParseException e) {
                    try {
                        return ISO8601Utils.parse(s, new ParsePosition(0));
                    } catch (ParseException e2) {
                        throw new JsonSyntaxException(s, e2);
                    }
                }
            }
        }).create();
    }

    /**
     * Provides a configured OkHttpClient for network operations.
     * Includes caching, timeouts, the Accept header, token and host selection interceptors.
     * 
     * @param cache The HTTP cache instance
     * @param preferences SharedPreferences passed to the token interceptor
     * @return A configured OkHttpClient instance
     */
    @Provides
    @Singleton
    public OkHttpClient createOkHttpClient(Cache cache, SharedPreferences preferences) {
        hostSelectionInterceptor = new HostSelectionInterceptor();
        // Application interceptors run in the order added: the Accept header first, then host
        // selection.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(NetModule::addJsonAcceptHeader);
        // As a network interceptor this runs after both application interceptors and only for
        // requests that reach the network, not for cache hits.
        builder.addNetworkInterceptor(new TokenInterceptor(preferences));

        // Add the host selection interceptor
        builder.addInterceptor(hostSelectionInterceptor);

        return builder.build();
    }

    /**
     * Provides a configured Retrofit instance for API communication.
     * Configured with JSON and scalar converters, and custom base URL.
     * 
     * @param gson The Gson instance for JSON conversion
     * @param okHttpClient The OkHttp client for HTTP operations
     * @return A configured Retrofit instance
     */
    @Provides
    @Singleton
    public Retrofit createRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Scalars is registered before Gson because Gson accepts any type; in the other order
        // String bodies would go through JSON parsing. baseUrl must end in '/' or build() throws.
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    /**
     * Provides the HTTP cache instance with 10MB cache size.
     * 
     * @param application The application context
     * @return A configured Cache instance
     */
    @Provides
    @Singleton
    public Cache createHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored under the app's cache directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    /**
     * Provides the REST API service interface implementation.
     * 
     * @param retrofit The Retrofit instance
     * @return The RestApi service interface
     */
    @Provides
    @Singleton
    public RestApi createRestApi(Retrofit retrofit) {
        return retrofit.create(RestApi.class);
    }

    /**
     * Checks if the current base URL is the primary registration host.
     * 
     * @return True if using the primary registration host and no host
     *         has been set on the host selection interceptor
     */
    public boolean isRegisterHost() {
        // True only while no host override has been set; the string check is against the
        // constructor's base URL, which setHost never changes.
        return baseUrl.contains("v3w2epzh74") && hostSelectionInterceptor.getHost() == null;
    }

    /**
     * Sets the host for the base URL.
     * 
     * @param host The new host to use
     */
    public void setHost(String host) {
        this.hostSelectionInterceptor.setHost(host);
    }

    /**
     * Marks the current base URL to be skipped on future requests.
     */
    public void skipCurrentUrl() {
        this.hostSelectionInterceptor.setSkipCurrent(true);
    }
}
