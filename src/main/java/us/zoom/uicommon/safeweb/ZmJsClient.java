/*
 * Routes JavaScript produced by native commands into registered ZmSafeWebView instances.
 * attachWebView registers a view by its id, makes it the active view and runs an initial command.
 * Each command runs through a fresh JsCommandRunner, and a result that asks to be dispatched goes
 * to the view it names by id, or to the active view when it names none. The registry and the
 * active view are cleared when the optional lifecycle owner reaches ON_DESTROY. Instances come
 * only from the Builder.
 */
package us.zoom.uicommon.safeweb;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.JsCommandRunner;
import us.zoom.proguard.JsCommand;
import us.zoom.proguard.JsCommandResult;
import us.zoom.proguard.JsCommandExecutor;
import us.zoom.proguard.JsEventHandler;
import us.zoom.proguard.DefaultJsCommandExecutor;
import us.zoom.proguard.DefaultJsEventHandler;
import us.zoom.uicommon.safeweb.core.ZmSafeWebView;

public final class ZmJsClient implements LifecycleEventObserver {

    private static final String TAG = "ZmJsClient";

    /**
     * Most recently attached view and the fallback target for results that carry no web view id;
     * it is cleared by detaching that same id or by release().
     */
    @Nullable
    private ZmSafeWebView activeWebView;
    /**
     * Keyed by getWebViewId(), a random UUID fixed per ZmSafeWebView, so attaching the same view
     * again just replaces its entry.
     */
    @NonNull
    private final Map<String, ZmSafeWebView> webViewsById = new HashMap<>();

    @NonNull
    private final JsCommandExecutor commandExecutor;

    @NonNull
    private final JsEventHandler eventHandler;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    /**
     * The view is registered and made active before the command runs, so a result from this first
     * command resolves to it whether or not it carries an id.
     */
    public void attachWebView(@NonNull ZmSafeWebView webView, @NonNull JsCommand jsCommand) {
        activeWebView = webView;
        webViewsById.put(webView.getWebViewId(), webView);
        executeCommand(jsCommand);
    }

    @NonNull
    public JsCommandExecutor getCommandExecutor() {
        return commandExecutor;
    }

    /**
     * Registers as an observer only when a lifecycle owner was given; release() is private and
     * reached only from ON_DESTROY, so without an owner nothing here clears the registry.
     */
    private ZmJsClient(@NonNull Builder builder) {
        this.commandExecutor = builder.commandExecutor;
        this.eventHandler = builder.eventHandler;
        this.lifecycleOwner = builder.lifecycleOwner;
        // 关联生命周期
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled; every other lifecycle event is ignored.
        switch (event) {
            case ON_DESTROY: {
                release();
                break;
            }
        }
    }

    @NonNull
    private JsCommandRunner createCommand(@NonNull JsCommand jsCommand) {
        return new JsCommandRunner(this, jsCommand);
    }

    public void executeCommand(@NonNull JsCommand jsCommand) {
        // A result whose shouldDispatch() is false is dropped without touching any web view.
        JsCommandResult commandResult = createCommand(jsCommand).run();
        if (commandResult.shouldDispatch()) {
            dispatchCall(commandResult);
        }
    }

    public void dispatchCall(@NonNull JsCommandResult commandResult) {
        evaluateCall(null, commandResult);
    }

    /**
     * Target resolution: an explicit view wins; otherwise the result's id is looked up, and only a
     * null id falls back to the active view. An id such as "abc" that is not registered logs and
     * drops the call, even when an active view exists.
     */
    public void evaluateCall(@Nullable ZmSafeWebView webView, @NonNull JsCommandResult commandResult) {
        if (webView == null) {
            String webViewId = commandResult.getWebViewId();
            if (webViewId == null) {
                webView = activeWebView;
            } else {
                webView = webViewsById.get(webViewId);
            }
            if (webView == null) {
                ZMLog.e(TAG, "ZmSafeWebView is null");
                return;
            }
        }
        String jsCall = commandResult.getWebJs();
        if (jsCall == null) {
            ZMLog.e(TAG, "webJs is null");
            return;
        }
        webView.evaluateJs(jsCall);
    }

    public void detachWebView(@NonNull String webViewId) {
        // The active view is cleared only when the id was registered and matches it; an unknown id
        // changes nothing.
        ZmSafeWebView removedWebView = webViewsById.remove(webViewId);
        if (removedWebView != null) {
            if (activeWebView != null && TextUtils.equals(webViewId, activeWebView.getWebViewId())) {
                activeWebView = null;
            }
        }
    }

    private void release() {
        activeWebView = null;
        webViewsById.clear();
        // Nulling the owner after removing the observer makes a second release skip this block.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    }

    @NonNull
    public JsEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Defaults to DefaultJsCommandExecutor and DefaultJsEventHandler, so build() works with no
     * setters called; the lifecycle owner stays optional.
     */
    public static class Builder {
        @NonNull
        private JsCommandExecutor commandExecutor = new DefaultJsCommandExecutor();
        @NonNull
        private JsEventHandler eventHandler = new DefaultJsEventHandler();

        @Nullable
        private LifecycleOwner lifecycleOwner;

        @NonNull
        public Builder setCommandExecutor(@NonNull JsCommandExecutor commandExecutor) {
            this.commandExecutor = commandExecutor;
            return this;
        }

        @NonNull
        public Builder setEventHandler(@NonNull JsEventHandler eventHandler) {
            this.eventHandler = eventHandler;
            return this;
        }

        public Builder setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }
        @NonNull
        public ZmJsClient build() {
            return new ZmJsClient(this);
        }
    }
}
