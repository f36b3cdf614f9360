/*
 * WebChromeClient that sends file-chooser requests to the FileChooserHandler held in the web
 * view's shared builder params, falling back to the platform default when none is set. The
 * JavaScript alert, confirm and prompt hooks pass straight to the base class.
 */
package us.zoom.uicommon.safeweb.core;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import us.zoom.proguard.FileChooserHandler;

/**
 * WebChromeClient的扩展封装类,主要用b于扩展功能操作
 */

public class SafeChromeClient extends WebChromeClient {

    /**
     * Read again on every callback, so a handler set or cleared later, for example by
     * DefaultBuilderParams.clear(), takes effect at once.
     */
    @NonNull
    protected ZmSafeWebView.DefaultBuilderParams builderParams;

    public SafeChromeClient(@NonNull ZmSafeWebView.DefaultBuilderParams builderParams) {
        this.builderParams = builderParams;
    }

    /**
     * 设置弹出文件选择的回调，5.0及5.0以上
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        FileChooserHandler handler = builderParams.getFileChooserHandler();
        if (handler != null) {
            handler.onShowFileChooser(filePathCallback, fileChooserParams);
            // Returning true tells WebView the request is taken, so the handler must deliver a
            // result, possibly null, through filePathCallback before another chooser can open.
            return true;
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Plain delegation here and in the two dialog hooks below, so the platform's default
        // dialog handling applies.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
