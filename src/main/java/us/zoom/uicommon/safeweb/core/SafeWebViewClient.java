/*
 * WebViewClient that passes navigation decisions, request interception and page start and finish
 * events to the WebViewEventListener in the shared builder params, falling back to platform
 * defaults when there is no listener. On each page start it can also push the current light or
 * dark theme into the page. Load, HTTP and SSL errors are only logged after default handling. With
 * the no-argument constructor every hook takes its default path and no theme is applied.
 */
package us.zoom.uicommon.safeweb.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.WebViewEventListener;
import us.zoom.proguard.ThemeScriptBuilder;

public class SafeWebViewClient extends WebViewClient {

    private static final String TAG = "ZmSafeWebViewClient";

    /**
     * Null only when built with the no-argument constructor; every method checks it before use.
     */
    @Nullable
    protected ZmSafeWebView.DefaultBuilderParams builderParams;

    public SafeWebViewClient() {
    }

    public SafeWebViewClient(@NonNull ZmSafeWebView.DefaultBuilderParams builderParams) {
        this.builderParams = builderParams;
    }

    /**
     * 获得即将加载页面的url
     *
     * @return true：不加载（不跳转）新的页面，false：加载（跳转）新的页面
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, @NonNull WebResourceRequest request) {
        if (builderParams != null) {
            WebViewEventListener eventListener = builderParams.getEventListener();
            if (eventListener != null) {
                String url = request.getUrl().toString();
                ZMLog.i(TAG, "shouldOverrideUrlLoading url : %s", url);
                // The listener's answer is final: true stops the WebView from loading the URL,
                // false lets it load.
                return eventListener.shouldOverrideUrlLoading(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        ZMLog.i(TAG,"shouldInterceptRequest:");
        if (builderParams != null) {
            WebViewEventListener eventListener = builderParams.getEventListener();
            if (eventListener != null) {
                // A null response means the listener declined, and the default is used, which
                // loads from the network.
                WebResourceResponse webResourceResponse = eventListener.shouldInterceptRequest(view, request);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * API 大于等于 24 的，会调用上面的 shouldOverrideUrlLoading(WebView view, WebResourceRequest request)；
     * API 小于 24 的，会调用这个方法
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String strUrl) {
        ZMLog.i(TAG, "shouldOverrideUrlLoading url : %s", strUrl);
        // On API 24 and up the request overload above is where the listener is consulted, so this
        // gate keeps this overload from asking it and it takes the default path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (builderParams != null) {
                WebViewEventListener eventListener = builderParams.getEventListener();
                if (eventListener != null) {
                    return eventListener.shouldOverrideUrlLoading(view, strUrl);
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, strUrl);
    }

    /**
     * Does nothing without params or when dark theme is off; otherwise it passes "window.theme="
     * and the quoted name "dark" or "light" to ThemeScriptBuilder and runs the resulting script
     * without a result callback.
     */
    private void applyTheme(@NonNull WebView webView) {
        if (builderParams == null) {
            return;
        }
        if (!builderParams.getThemeConfig().isDarkThemeEnabled()) {
            return;
        }
        boolean isDarkMode = isDarkMode(webView);
        String theme = isDarkMode ? "dark" : "light";

        webView.evaluateJavascript(ThemeScriptBuilder.build("window.theme=", "'", theme, "'"), null);
    }

    /**
     * Only UI_MODE_NIGHT_YES counts as dark: with night mode on, uiMode masked by
     * UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES and "dark" is chosen, while NIGHT_NO, UNDEFINED
     * or a missing context or resources give "light".
     */
    private boolean isDarkMode(@NonNull WebView webView) {
        Context context = webView.getContext();
        if (context == null || context.getResources() == null) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ZMLog.i(TAG, "onPageStarted url : %s", url);
        // The listener hears about the page before the theme script is sent. It also receives a
        // null view, which is checked only afterwards to guard applyTheme, and the theme is pushed
        // again on every navigation.
        if (builderParams != null) {
            WebViewEventListener eventListener = builderParams.getEventListener();
            if (eventListener != null) {
                eventListener.onPageStarted(view, url, favicon);
            }
        }
        if (view == null) {
            return;
        }
        applyTheme(view);
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ZMLog.i(TAG, "onPageFinished url : %s", url);
        // Only notifies the listener; no theme script runs at page finish.
        if (builderParams != null) {
            WebViewEventListener eventListener = builderParams.getEventListener();
            if (eventListener != null) {
                eventListener.onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
            errorCode) {
        super.onReceivedError(view, request, errorCode);
        ZMLog.i(TAG, "onReceivedError url : %s", request.getUrl().toString());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        ZMLog.i(TAG, "onReceivedHttpError url : %s", request.getUrl().toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load, so a page with a certificate error does not
        // continue; the error is then only logged.
        super.onReceivedSslError(view, handler, error);
        ZMLog.i(TAG, "onReceivedSslError error : %s", error.toString());
    }
}
