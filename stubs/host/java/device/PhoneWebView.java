// Stand-in for the phone's web engine behind android.webkit.WebView: a page asked for is requested and the WebView's
// client hears how the load went, as on a phone; nothing is drawn. Robolectric's own WebView requests nothing and calls
// no client. Set as a shadow in src/test/resources/robolectric.properties.
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.SSLException;

@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    /**
     * Loads URL as a phone's WebView does: the client's onPageStarted, the request (GET with HEADERS) on a thread of its
     * own, then onReceivedError when the phone has no network or the host cannot be reached, and onPageFinished, each on
     * the main thread with the client set by then. A javascript: URL runs a script in the page shown: nothing runs it here.
     */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url.startsWith("javascript:")) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (client() != null) client().onPageStarted(view, url, null);
        });
        NetworkInfo network = ((ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Thread(() -> {
            int error = online ? request(url, headers) : WebViewClient.ERROR_HOST_LOOKUP;
            main.post(() -> {
                if (error != 0 && client() != null) client().onReceivedError(view, mainFrame(url, headers), failure(error));
                if (client() != null) client().onPageFinished(view, url);
            });
        }, "WebView " + url).start();
    }

    /** Shows DATA as a phone's WebView does: nothing is requested, and the client hears the page start and finish. */
    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        String url = baseUrl == null ? "about:blank" : baseUrl;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (client() != null) client().onPageStarted(view, url, null);
            if (client() != null) client().onPageFinished(view, url);
        });
    }

    /** The client, or null when there is none or the WebView was destroyed. */
    private WebViewClient client() {
        return wasDestroyCalled() ? null : getWebViewClient();
    }

    /** Requests an http(s) URL; returns the WebViewClient error code of a failed request, or 0. */
    private static int request(String url, Map<String, String> headers) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) return 0;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) headers.forEach(c::setRequestProperty);
            c.getResponseCode();
            c.disconnect();
            return 0;
        } catch (UnknownHostException e) {
            return WebViewClient.ERROR_HOST_LOOKUP;
        } catch (ConnectException e) {
            return WebViewClient.ERROR_CONNECT;
        } catch (SSLException e) {
            return WebViewClient.ERROR_FAILED_SSL_HANDSHAKE;
        } catch (IOException e) {
            return WebViewClient.ERROR_IO;
        }
    }

    private static WebResourceRequest mainFrame(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers == null ? Collections.emptyMap() : headers; }
        };
    }

    private static WebResourceError failure(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return code == WebViewClient.ERROR_CONNECT ? "net::ERR_CONNECTION_REFUSED" : "net::ERR_FAILED"; }
        };
    }
}
