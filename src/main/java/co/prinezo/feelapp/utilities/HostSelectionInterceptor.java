/*
 * OkHttp interceptor that swaps the host of outgoing requests for a host chosen at run time,
 * keeping the scheme, port, path and query. setSkipCurrent lets the next single request through
 * unchanged, and the flag is read and cleared under the object's lock so two concurrent requests
 * can't both use it.
 */
package co.prinezo.feelapp.utilities;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.internal.EverythingIsNonNull;

/**
 * Interceptor that replaces the host of each request with the selected host
 */
public class HostSelectionInterceptor implements Interceptor {

    private  volatile String host;

    private boolean skipCurrent;

    @EverythingIsNonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        boolean skip;
        // Read and reset together, so a skip covers one request only.
        synchronized (this) {
            skip = skipCurrent;
            skipCurrent = false;
        }
        if (skip) {
            return chain.proceed(request);
        }

        // A local copy keeps a concurrent setHost from changing the value between the null check
        // and its use; null leaves the URL as it is.
        String host = this.host;
        if(host != null) {
            HttpUrl newUrl = request.url().newBuilder()
                    .host(host)
                    .build();
            request = request.newBuilder()
                    .url(newUrl)
                    .build();
        }
        return chain.proceed(request);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String hostUrl) {
        this.host = HttpUrl.parse(hostUrl).host();
    }

    public void setSkipCurrent(boolean skip) {
        synchronized (this) {
            this.skipCurrent = skip;
        }
    }



}
