package co.prinezo.feelapp.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import co.prinezo.feelapp.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * A utility class which holds functions related to the handling of popups in the app.
 */
public class MyPopupUtils {

    /**
     * Function to display a popup of the given type with its buttons and an optional checkbox
     *
     * @param context The context of the activity this is called from
     */
    public static void showPopup(Context context, String type, String title, String body,
                                  String button1Text, @Nullable OnCheckedChangeListener checkBoxListener,
                                  @Nullable OnClickListener button1Listener,
                                  @Nullable OnClickListener button2Listener, boolean invertButtons, String button2Text) {

        // Ensure the calling activity is not dead at this point
        AlertDialog.Builder builder;
        // A NullPointerException from the builder, such as one from a null context, ends the call
        // and nothing is shown.
        try {
            builder = new AlertDialog.Builder(context);
        } catch (NullPointerException e) {
            MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(), "MyMyPopupUtil.java - showPopup() - NullPointerException", true);
            return;
        }
        // Not cancelable by default. EMOTION_LOG and CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE later allow
        // cancelling by touching outside.
        builder.setCancelable(false);

        // Display popup with a checkbox on requested
        if (checkBoxListener != null) {
            // The checkbox layout becomes the dialog's custom view, shown together with the
            // message.
            View checkBoxView = View.inflate(context, R.layout.layout_custom_launcher_popup_checkbox, null);
            CheckBox checkBox = checkBoxView.findViewById(R.id.custom_launcher_checkbox);
            checkBox.setOnCheckedChangeListener(checkBoxListener);

            builder.setView(checkBoxView);
        }

        // type selects the buttons, and an unknown type gets none. A null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "APP_ICON":
            case "NO_APP_ICON":
                if (!invertButtons) {
                    builder.setPositiveButton(context.getResources().getString(R.string.btn_yes), button1Listener);
                    builder.setNegativeButton(context.getResources().getString(R.string.btn_no), button2Listener);
                } else {
                    // With invertButtons the "yes" label moves to the negative slot and "no" to
                    // the positive one. Each label keeps its listener, so button1Listener stays
                    // with "yes".
                    builder.setNegativeButton(context.getResources().getString(R.string.btn_yes), button1Listener);
                    builder.setPositiveButton(context.getString(R.string.btn_no), button2Listener);
                }
                break;
            case "BOTH_CUSTOM_BUTTONS":
                // Only this type and the CUSTOM_SINGLE_BUTTON types read the caller's button
                // texts; the other types take their labels from resources.
                builder.setPositiveButton(button1Text, button1Listener);
                builder.setNegativeButton(button2Text, button2Listener);
                break;
            case "CUSTOM_SINGLE_BUTTON":
            case "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE":
                builder.setPositiveButton(button1Text, button1Listener);
                break;
            case "NO_APP_ICON_SINGLE_BUTTON":
            case "APP_ICON_SINGLE_BUTTON":
            case "NOTICE":
                builder.setPositiveButton(context.getResources().getString(R.string.btn_ok), button1Listener);
                break;
            case "LOGOUT":
                builder.setPositiveButton(context.getResources().getString(R.string.btn_logout), button1Listener);
                builder.setNegativeButton(context.getResources().getString(R.string.btn_no), button2Listener);
                break;
            case "EXIT":
                builder.setPositiveButton(context.getResources().getString(R.string.btn_exit), button1Listener);
                builder.setNegativeButton(context.getResources().getString(R.string.btn_no), button2Listener);
                break;
            case "EMOTION_LOG":
                builder.setPositiveButton(context.getResources().getString(R.string.skip_journal), button1Listener);
                // EMOTION_LOG uses the positive and neutral slots and has no negative button.
                builder.setNeutralButton(context.getResources().getString(R.string.reject_emotion), button2Listener);
                break;
        }
        builder.setMessage(body);

        final AlertDialog alert = builder.create();

        // A dialog just returned by create() is not showing, so this branch always runs.
        if (!alert.isShowing()) {
            alert.setTitle(title);

            // Only these types get an icon; all others show none.
            switch (type) {
                case "LOGOUT":
                case "APP_ICON":
                case "APP_ICON_SINGLE_BUTTON":
                case "EXIT":
                case "CUSTOM_SINGLE_BUTTON":
                case "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE":
                    alert.setIcon(R.mipmap.ic_launcher);
                    break;

                case "NOTICE":
                    alert.setIcon(R.drawable.ic_mode_notice);
                    break;
            }

            try {
                // Colors are set on show, because the dialog's buttons exist only once it is
                // shown.
                alert.setOnShowListener(arg0 -> applyButtonColors(alert, context));
                if (type.equals("EMOTION_LOG")) {
                    alert.setCanceledOnTouchOutside(true);
                    alert.setOnCancelListener(arg0 -> cancelDialog(alert));
                }
                if (type.equals("CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE")) {
                    alert.setCanceledOnTouchOutside(true);
                }
                alert.show();
            } catch (WindowManager.BadTokenException e) {
                MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(), "MyPopupUtil.java - showPopup() - WindowManager.BadTokenException", true);
            } catch (Exception e) {
                MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(), "MyPopupUtil.java - showPopup() - General exception", true);
            }
        }
    }

    private static void applyButtonColors(AlertDialog alert, Context context) {
        Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(context.getResources().getColor(R.color.colorAccent));
        button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setTextColor(context.getResources().getColor(R.color.colorAccent));
        button = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
        button.setTextColor(context.getResources().getColor(R.color.colorAccent));
    }

    private static void cancelDialog(AlertDialog alert) {
        alert.cancel();
    }

    /**
     * Function to display a popup with only a positive button, and a body
     *
     * @param context The context of the activity this is called from
     * @param title   The title to display
     * @param body    The body of the popup
     */
    public static void showPopupPosAction(Context context, String flag, String title, String body,
                                          @Nullable OnClickListener onClickListener) {
        // A null context returns before showPopup, so no builder is made.
        if (context == null)
            return;
        // Button text is null, so the flag must be a type that takes its labels from resources.
        showPopup(context, flag, title, body, null, null, onClickListener, null, false, null);
    }

    public static void showPopupPosActionCustomLabel(Context context, String flag, String title,
                                                     String body, String buttonText,
                                                     @Nullable OnClickListener onClickListener) {
        if (context == null)
            return;
        // buttonText takes effect only for types that read button1Text.
        showPopup(context, flag, title, body, buttonText, null, onClickListener, null, false, null);
    }

    /**
     * Function to display a popup with positive and negative buttons, and a body
     *
     * @param context         The context of the activity this is called from
     * @param title           The title to display
     * @param body            The body of the popup
     * @param button1Listener The listener for the first button  (Positive alignment)
     * @param button2Listener The listener for the second button (Negative alignment)
     */
    public static void showPopupPosNegAction(Context context, String flag, String title, String body,
                                             @Nullable OnClickListener button1Listener,
                                             @Nullable OnClickListener button2Listener, boolean invertButtons) {
        if (context == null)
            return;
        showPopup(context, flag, title, body, null, null, button1Listener, button2Listener, invertButtons, null);
    }

    /**
     * @param context         The context of the activity this is called from
     * @param title           The title to display
     * @param body            The body of the popup
     * @param checkBoxListener The listener for the checkbox button
     * @param button1Listener The listener for the first button  (Positive alignment)
     * @param button2Listener The listener for the second button (Negative alignment)
     */
    public static void showPopupPosNegActionWithCheckBox(Context context, String flag, String title, String body,
                                                            @Nullable OnCheckedChangeListener checkBoxListener,
                                                            @Nullable OnClickListener button1Listener,
                                                            @Nullable OnClickListener button2Listener) {
        if (context == null)
            return;
        showPopup(context, flag, title, body, null, checkBoxListener, button1Listener, button2Listener, false, null);
    }

    /**
     * Function to display a no-internet connection popup
     *
     * @param context         The context of the activity this is called from
     * @param button1Listener The listener for the first button
     */
    public static void showNoInternetPopup(Context context,
                                           @Nullable OnClickListener button1Listener) {
        // The context is used here before showPopupPosNegAction's null check, so a null context
        // throws. The single-button type ignores the null second listener.
        showPopupPosNegAction(context, "APP_ICON_SINGLE_BUTTON",
                context.getString(R.string.no_internet_connection),
                context.getString(R.string.popup_no_internet_error_msg), button1Listener, null, false);
    }

    /**
     * Method to show a Toast message at the bottom of the device screen
     *
     * @param activity  The context of the activity this is called from
     * @param message   The string message to display
     */
    public static void showToastMessage(Activity activity, String message) {
        // A null activity or a null message is ignored without showing anything.
        if (activity == null || message == null)
            return;

        try {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException npe) {
            MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(),
                    "showToastMessage", true);
        }
    }

    public static void showToastMessage(Context context, String message) {
        if (context == null || message == null)
            return;

        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException npe) {
            MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(),
                    "showToastMessage", true);
        }
    }

    /**
     * Display a snack bar with the provided text
     *
     * @param activity The activity whose content view hosts the snackbar
     * @param text     The text to display in the snackbar
     * @param actName  Button text to display in the snackbar
     */
    public static void showSnackBar(Activity activity, String text, String actName,
                                    View.OnClickListener clickListener) {
        // Anchored to the activity's content root; a null activity throws.
        Snackbar.make(activity.findViewById(android.R.id.content),
                text, Snackbar.LENGTH_LONG).setAction(actName, clickListener).show();
    }

    public static void showQuestCompletedPopup(Context context) {
        // Uses the platform AlertDialog rather than AppCompat, and leaves it cancelable.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View popup = inflater.inflate(R.layout.quest_completeted_alert, null);
        builder.setView(popup);

        TextView title = popup.findViewById(R.id.dialog_title);
        title.setText(R.string.questionnaire_complete_popup_title);

        // A null listener means "OK" only dismisses the dialog.
        builder.setPositiveButton(context.getResources().getString(R.string.btn_ok), null);

        builder.create().show();
    }
}
