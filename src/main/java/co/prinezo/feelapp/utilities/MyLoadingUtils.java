/*
 * Wraps one non-cancelable ProgressDialog and an optional message. show() displays the dialog with
 * a custom layout and reveals a text line only when the message is non-empty; hide() dismisses it.
 * A new message takes effect only on the next show from a hidden state, because show returns early
 * while the dialog is visible.
 */
package co.prinezo.feelapp.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import co.prinezo.feelapp.R;

/**
 * Class containing a non-cancelable loading dialog with an optional message
 */
public class MyLoadingUtils {

    /**
     * Made non-cancelable in every constructor, so back presses do not close it; it goes away
     * through hide.
     */
    public ProgressDialog pDialog;
    public String message;

    /**
     * Class constructor
     */
    public MyLoadingUtils(Activity activity) {
        this.pDialog = new ProgressDialog(activity);
        this.pDialog.setCancelable(false);
        // An empty message means no text line is shown, since show compares against "".
        this.message = "";
    }

    public MyLoadingUtils(Context context) {
        this.pDialog = new ProgressDialog(context);
        this.pDialog.setCancelable(false);
        this.message = "";
    }

    public MyLoadingUtils(Activity activity, String message) {
        this.pDialog = new ProgressDialog(activity);
        this.pDialog.setCancelable(false);
        this.message = message;
    }

    public MyLoadingUtils(Context context, String message) {
        this.pDialog = new ProgressDialog(context);
        this.pDialog.setCancelable(false);
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Shows the loading dialog, with the message if one is set
     */
    public void show() {
        try {
            // The early return stops repeated calls from re-showing the dialog or changing its
            // text.
            if (pDialog.isShowing())
                return;

            pDialog.show();
            // This runs after show so the custom layout replaces the content the dialog builds
            // when it is first shown.
            pDialog.setContentView(R.layout.dialog_loading);

            if (!message.equals("")) {
                TextView progressText = pDialog.findViewById(R.id.dialog_progress_text);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(message);
            }

            if (pDialog.getWindow() != null)
                pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (IllegalStateException e) {
            MyFunctionUtils.printLog("feel-app-general", "Loading Utility - show: " + e.getLocalizedMessage(), true);
        }
    }

    /**
     * Hides the loading dialog
     */
    public void hide() {
        try {
            if (pDialog.isShowing())
                pDialog.dismiss();
        } catch (IllegalStateException | IllegalArgumentException e) {
            MyFunctionUtils.printLog("feel-app-general", "Loading Utility - hide: " + e.getLocalizedMessage(), true);
        }
    }
}
