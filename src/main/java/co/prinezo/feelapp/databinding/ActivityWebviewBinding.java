/*
 * Binds the web view layout, a LinearLayout root holding a back ImageView, a title TextView and a
 * WebView. inflate loads R.layout.activity_webview and hands the tree to bind, which resolves the
 * children by id before constructing the binding. The root is held twice: the root field, which
 * getRoot returns, and rootView refer to the same LinearLayout object.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    public ActivityWebviewBinding(@NonNull LinearLayout root, @NonNull ImageView backBtn,
            @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull WebView webView) {
        this.root = root;
        this.backBtn = backBtn;
        this.rootView = rootView;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and attached only through addView, so bind
        // always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            // rootView2 is the root itself rather than a looked-up child, so no null check
            // follows. The cast throws ClassCastException if the root is not a LinearLayout, and
            // it does so before title or web_view are searched.
            LinearLayout rootView2 = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityWebviewBinding((LinearLayout) rootView, backBtn, rootView2, title,
                    webView);
        }
        // Reached only through a break, with id set to back_btn, title or web_view, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
