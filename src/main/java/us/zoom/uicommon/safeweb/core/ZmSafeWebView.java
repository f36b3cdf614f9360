/*
 * WebView subclass with a per-instance UUID used to find it from ZmJsClient, a
 * DefaultBuilderParams object holding the listener, handlers and theme settings that its Safe
 * clients read, and a record of added JavaScript interface names. applySettings() applies a
 * restrictive WebSettings profile, evaluateJs() runs scripts with logging, and destroyWebView()
 * tears everything down in a set order. ThemeConfig and DefaultBuilderParams are the nested state
 * holders behind getBuilderParams().
 */
package us.zoom.uicommon.safeweb.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.WebViewEventListener;
import us.zoom.proguard.FileChooserHandler;
import us.zoom.proguard.WebViewAuxHandler;
import us.zoom.proguard.JsInterface;
import us.zoom.proguard.LogMessageFormatter;
import us.zoom.uicommon.safeweb.ZmJsClient;

public class ZmSafeWebView extends WebView {

    private static final String TAG = "ZmSafeWebView";

    /**
     * Assigned a fresh random UUID in every constructor and never changed, so it stays a stable
     * key for ZmJsClient's registry.
     */
    @NonNull
    protected final String webViewId;

    /**
     * Lets destroyWebView remove each interface added through setJsInterface; a name added twice
     * is stored once.
     */
    @NonNull
    private final Set<String> jsInterfaceNames = new HashSet<>();

    /**
     * Each instance gets its own; it is exposed as the BuilderParams interface, while
     * SafeChromeClient and SafeWebViewClient take the concrete type in their constructors.
     */
    @NonNull
    protected DefaultBuilderParams builderParams;

    @Nullable
    protected String appId;

    public ZmSafeWebView(@NonNull Context context) {
        super(context);
        webViewId = UUID.randomUUID().toString();
        builderParams = new DefaultBuilderParams();
    }

    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webViewId = UUID.randomUUID().toString();
        builderParams = new DefaultBuilderParams();
    }

    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webViewId = UUID.randomUUID().toString();
        builderParams = new DefaultBuilderParams();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        webViewId = UUID.randomUUID().toString();
        builderParams = new DefaultBuilderParams();
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    /**
     * A null name can be recorded, since HashSet accepts it, so it is skipped here before removal;
     * the set is emptied afterwards.
     */
    private void removeJsInterfaces() {
        if (!jsInterfaceNames.isEmpty()) {
            for (String jsInterfaceName : jsInterfaceNames) {
                if (jsInterfaceName != null) {
                    removeJavascriptInterface(jsInterfaceName);
                }
            }
            jsInterfaceNames.clear();
        }
    }

    /**
     * Like any WebView call this must run on the UI thread; the callback only logs the result,
     * which WebView delivers as a JSON-encoded string.
     */
    public void evaluateJs(@NonNull String js) {
        ZMLog.i(TAG, LogMessageFormatter.concat("Native Call JS with message=", js));
        evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                ZMLog.i(TAG, LogMessageFormatter.concat("evaluateJavascript result =", value));
            }
        });
    }

    @NonNull
    public String getWebViewId() {
        return webViewId;
    }

    /**
     * Clients are detached first so no callbacks fire during teardown, and params are cleared to
     * drop listener and handler references. Interfaces, cache (including disk files, given true)
     * and history go next, and destroy() comes last because the view is unusable after it.
     */
    public void destroyWebView() {
        removeAllViews();
        setWebViewClient(null);
        setWebChromeClient(null);
        builderParams.clear();
        removeJsInterfaces();
        clearCache(true);
        clearHistory();
        destroy();
    }

    @NonNull
    public BuilderParams getBuilderParams() {
        return builderParams;
    }

    /**
     * Not called by any constructor, so the caller must call it. JavaScript and DOM storage start
     * off, file and content access are blocked, and LOAD_NO_CACHE fetches from the network each
     * time. setWebContentsDebuggingEnabled is static, so the debuggable flag check affects every
     * WebView in the process.
     */
    public void applySettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
        // 禁止密码保存
        settings.setSavePassword(false);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭本地存储
        settings.setDomStorageEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        // 禁止setAllowFileAccessFromFileURL被滥用
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 可调试版本开启webview调试
        setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @SuppressLint("JavascriptInterface")
    public void setJsInterface(@NonNull JsInterface jsInterface) {
        String jsInterfaceName = jsInterface.getName();
        // Recorded before adding so teardown can remove it; WebView exposes a new interface to
        // pages only after the next load.
        jsInterfaceNames.add(jsInterfaceName);
        addJavascriptInterface(jsInterface, jsInterfaceName);
    }

    public void setSafeWebChromeClient(@Nullable SafeChromeClient chromeClient) {
        setWebChromeClient(chromeClient);
    }

    public void setSafeWebClient(@Nullable SafeWebViewClient webViewClient) {
        setWebViewClient(webViewClient);
    }

    /**
     * Returns false when there is no history to go back to, leaving the caller to handle back
     * itself.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * Defaults to off; SafeWebViewClient reads it on every page start, so a change applies from
     * the next navigation.
     */
    public static class ThemeConfig {
        private boolean darkThemeEnabled = false;

        public void setDarkThemeEnabled(boolean darkThemeEnabled) {
            this.darkThemeEnabled = darkThemeEnabled;
        }

        public boolean isDarkThemeEnabled() {
            return darkThemeEnabled;
        }
    }

    public static class DefaultBuilderParams implements BuilderParams {
        @NonNull
        private final ThemeConfig themeConfig = new ThemeConfig();
        @Nullable
        private WebViewEventListener eventListener;
        @Nullable
        private FileChooserHandler fileChooserHandler;
        @Nullable
        private WebViewAuxHandler auxHandler;

        @Nullable
        private ZmJsClient jsClient;

        @Override
        @NonNull
        public ThemeConfig getThemeConfig() {
            return themeConfig;
        }

        /**
         * Drops the listener, both handlers and the JS client but keeps themeConfig, so theme
         * settings survive a clear.
         */
        public void clear() {
            eventListener = null;
            fileChooserHandler = null;
            auxHandler = null;
            jsClient = null;
        }

        @Override
        public void setEventListener(@Nullable WebViewEventListener eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        public void setFileChooserHandler(@Nullable FileChooserHandler fileChooserHandler) {
            this.fileChooserHandler = fileChooserHandler;
        }

        @Override
        public void setAuxHandler(@Nullable WebViewAuxHandler auxHandler) {
            this.auxHandler = auxHandler;
        }

        @Override
        public void setJsClient(@Nullable ZmJsClient jsClient) {
            this.jsClient = jsClient;
        }

        @Nullable
        public WebViewAuxHandler getAuxHandler() {
            return auxHandler;
        }

        @Nullable
        public ZmJsClient getJsClient() {
            return jsClient;
        }

        @Nullable
        public FileChooserHandler getFileChooserHandler() {
            return fileChooserHandler;
        }

        @Nullable
        public WebViewEventListener getEventListener() {
            return eventListener;
        }
    }
}
