/*
 * Setters for the optional listener, handlers and JS client that a ZmSafeWebView's clients
 * consult, plus access to its mutable theme settings; ZmSafeWebView.DefaultBuilderParams
 * implements it and adds the getters and clear().
 */
package us.zoom.uicommon.safeweb.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.WebViewEventListener;
import us.zoom.proguard.FileChooserHandler;
import us.zoom.proguard.WebViewAuxHandler;
import us.zoom.uicommon.safeweb.ZmJsClient;

public interface BuilderParams {
    void setEventListener(@Nullable WebViewEventListener eventListener);

    void setFileChooserHandler(@Nullable FileChooserHandler fileChooserHandler);

    void setAuxHandler(@Nullable WebViewAuxHandler auxHandler);

    void setJsClient(@Nullable ZmJsClient jsClient);

    @NonNull
    ZmSafeWebView.ThemeConfig getThemeConfig();
}
