/*
 * Shows a web page's custom view, such as fullscreen video, over the whole activity window and
 * restores the window afterwards. onShowCustomView saves the requested orientation, system UI
 * flags and callback, then adds the view to the decor view in immersive fullscreen.
 * onHideCustomView removes the view, restores both saved values and notifies the callback. The two
 * calls must alternate, because hiding uses the state saved by the preceding show.
 */
package co.prinezo.feelapp.ui_components.reusable_items.webviews;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;

public class CustomWebChromeClient extends WebChromeClient {

    public Activity activity;
    public View customView;
    public int originalSystemUiVisibility;
    public int originalOrientation;
    public CustomViewCallback customViewCallback;

    /**
     * Constructs a new instance with the specified Activity.
     *
     * @param activity the Activity.
     */
    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        // With no custom view no poster is given; otherwise the platform poster is used, or the
        // play icon when the platform has none.
        if (customView == null) {
            return null;
        }

        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_player_play);

        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        activity.setRequestedOrientation(originalOrientation);
        activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        // Tells the WebView the custom view is gone, then drops the callback so the next show
        // starts fresh.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one view is active only hides the current view, and the new one is
        // not displayed.
        if (customView != null) {
            onHideCustomView();
            return;
        }

        View decor = activity.getWindow().getDecorView();
        customView = view;
        // Saved before anything changes so that onHideCustomView can put them back.
        originalOrientation = activity.getRequestedOrientation();
        originalSystemUiVisibility = decor.getSystemUiVisibility();
        customViewCallback = callback;
        // Immersive sticky fullscreen with hidden navigation
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ((FrameLayout) decor).addView(customView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lets fullscreen content rotate freely; the earlier orientation request is restored on
        // hide.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
