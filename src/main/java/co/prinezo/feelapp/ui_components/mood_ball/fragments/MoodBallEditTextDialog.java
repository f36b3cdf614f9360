/*
 * Shows a dialog where the user types a new tag for the mood-ball screen that opened it. A tag
 * string names the calling screen; it sets the background gradient and cursor colour, and on
 * submit it decides which fragment type the text is delivered to. The title resource and tag
 * travel in the arguments bundle, so a recreated dialog built with the no-arg constructor can
 * restore both in onCreate. ButterKnife binds the views and drawables in onCreateView and releases
 * them in onDestroyView. Focus and the soft keyboard are requested 100 ms after the view is
 * created.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;

import java.lang.reflect.Field;

public class MoodBallEditTextDialog extends DialogFragment {
    /**
     * Receives the mood gradient in setupView.
     */
    @BindView(R.id.dialog_mood_ball_edittext_popup_container)
    RelativeLayout rootView;
    @BindView(R.id.dialog_mood_ball_edittext_et)
    EditText newFeelingEt;
    @BindView(R.id.dialog_mood_ball_edittext_title)
    TextView editTextTitle;
    /**
     * Null when the dialog was recreated through the no-arg constructor; onCreate then fills it
     * from the arguments.
     */
    public String titleText;

    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;
    @BindDrawable(R.drawable.style_mood_happy_background_gradient)
    Drawable happyDrawable;
    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;
    @BindDrawable(R.drawable.style_mood_calm_background_gradient)
    Drawable calmDrawable;

    public Unbinder unbinder;
    public View dialogView;
    /**
     * Selects the background and cursor tint. It is "" when no tag argument exists, which matches
     * no case in setupView and leaves the layout's defaults.
     */
    public String tag;
    /**
     * Required so the framework can recreate the dialog; the title is then restored from the
     * arguments.
     */
    public MoodBallEditTextDialog() {
    }

    /**
     * The title string is resolved here, at construction. Its resource id is also put into the
     * arguments bundle, with the tag, so it can be resolved again when the dialog is recreated.
     */
    public MoodBallEditTextDialog(Context context,int titleRes) {
        titleText = context.getString(titleRes);
    }

    /**
     * For example, tag "MOOD_BALL_SAD" gives the sad gradient with a white cursor, and on submit
     * the text goes to the feelings fragment.
     */
    public static MoodBallEditTextDialog newInstance(Context context, String tag, int title) {

        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG",tag);
        args.putInt("FRAGMENT_TITLE_ARG",title);
        MoodBallEditTextDialog fragment = new MoodBallEditTextDialog(context,title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle fragmentArgs = getArguments();
        // Resolves the title only when the constructor has not already done so.
        if (titleText == null && fragmentArgs != null && fragmentArgs.containsKey("FRAGMENT_TITLE_ARG"))
            titleText = getString(fragmentArgs.getInt("FRAGMENT_TITLE_ARG"));

        // A saved state that holds the tag key takes precedence over the original arguments.
        Bundle args = (savedInstanceState != null && savedInstanceState.containsKey("FRAGMENT_TAG_ARG")) ? savedInstanceState : getArguments();
        if (null != args && args.containsKey("FRAGMENT_TAG_ARG") ) {
            tag = args.getString("FRAGMENT_TAG_ARG");
        } else {
            tag ="";
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout must be inflated before binding, because ButterKnife looks up views inside
        // dialogView.
        dialogView =inflater.inflate(R.layout.fragment_mood_ball_2_edittext, container, false);
        unbinder = ButterKnife.bind(this,dialogView);

        // Removes the dialog's title bar, so only the inflated layout is shown.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // Depends on both the fields bound just above and the tag set in onCreate.
        setupView();


        return dialogView;
    }

    public final void setupView(){
        editTextTitle.setText(titleText);

        // The tense and sad variants, including their bodily-sensation forms, also get a white
        // cursor. Happy and calm keep the default cursor.
        switch (tag){
            case "MOOD_BALL_TENSE":
            case "MOOD_BALL_BODILY_SENSATIONS_TENSE":
                rootView.setBackground(tenseDrawable);
                applyCursorTint();
                break;

            case "MOOD_BALL_SAD":
            case "MOOD_BALL_BODILY_SENSATIONS_SAD":
                rootView.setBackground(sadDrawable);
                applyCursorTint();
                break;

            case "MOOD_BALL_HAPPY":
                rootView.setBackground(happyDrawable);
                break;

            case "MOOD_BALL_CALM":
                rootView.setBackground(calmDrawable);
                break;
        }

    }

    /**
     * Tints the edit text's background white and sets its cursor drawable to the white cursor.
     */
    public final void applyCursorTint() {
        //white cursor
        int colorOnSurface = android.R.color.white;
        ColorStateList colorStateList = ColorStateList.valueOf(this.getResources().getColor(colorOnSurface));

        ViewCompat.setBackgroundTintList(newFeelingEt, colorStateList);

        // below API 29 there is no setter, so the hidden cursor field is set by reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newFeelingEt.setTextCursorDrawable(R.drawable.white_cursor);
        } else {
            try {
                // If the field is missing or inaccessible, the exception is swallowed and the
                // default cursor stays.
                final java.lang.reflect.Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(newFeelingEt, R.drawable.white_cursor);
            } catch (final NoSuchFieldException | IllegalAccessException ignored) {}
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards against unbind running when onCreateView never completed binding.
        if(unbinder != null)
            unbinder.unbind();

    }

    @OnClick({R.id.dialog_mood_ball_edittext_btn,R.id.dialog_mood_ball_edittext_close_btn})
    public void onViewClicked(View view) {

        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {

            case R.id.dialog_mood_ball_edittext_btn: // submit button
                // Submit does nothing on empty text, so the dialog stays open.
                if ((getActivity() != null) && (!newFeelingEt.getText().toString().isEmpty())) {

                    // The receiver is whatever fragment occupies the activity root. Each cast
                    // relies on that fragment's tag matching its class. Any other tag receives
                    // nothing, but the dialog still closes.
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.mood_ball_activity_root);

                    if (fragment.getTag() != null) {
                        if(fragment.getTag().equals("MOOD_BALL_TENSE") ||
                                fragment.getTag().equals("MOOD_BALL_SAD") ||
                                fragment.getTag().equals("MOOD_BALL_HAPPY")||
                                fragment.getTag().equals("MOOD_BALL_CALM"))
                        ((MoodBallFeelingsFragment) fragment).onNewTagAdded(newFeelingEt.getText().toString());
                    }

                    if (fragment.getTag() != null) {
                        if(fragment.getTag().equals("MOOD_BALL_BODILY_SENSATIONS_SAD") ||
                                fragment.getTag().equals("MOOD_BALL_BODILY_SENSATIONS_TENSE"))
                        ((MoodBallBodilySensationsFragment) fragment).onNewTagAdded(newFeelingEt.getText().toString());
                    }

                    // The keyboard is hidden before dismiss, while dialogView still has its window
                    // token.
                    hideKeyboard();
                    dismiss();
                }
                break;

            case R.id.dialog_mood_ball_edittext_close_btn:
                hideKeyboard();
                dismiss();
                break;
        }
    }

    public final void hideKeyboard() {
        if (getActivity() != null && dialogView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                               @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper delays the focus and keyboard request by 100 ms instead of
        // running it during view creation.
        handler.postDelayed(this::focusEditText, 100);
    }

    private void focusEditText(){

        newFeelingEt.requestFocus();

        if(getActivity() != null) {
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(newFeelingEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
