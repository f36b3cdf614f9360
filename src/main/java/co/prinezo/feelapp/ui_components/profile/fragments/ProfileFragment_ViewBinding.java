/*
 * Wires ProfileFragment to its layout: the constructor fills seven row containers, the save
 * button, the name and email text views and the avatar image, routes five clickable views to one
 * onViewClicked handler, and loads three drawables from the source view's context. unbind nulls
 * the view fields and detaches the five listeners, with a reference to each clickable view kept
 * only for that purpose.
 */
package co.prinezo.feelapp.ui_components.profile.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public ProfileFragment target;

    /**
     * The five clickable views, held only so unbind can remove their listeners; of these only the
     * save button also has a field on the fragment.
     */
    public View saveChangesButton;
    public View logoutButton;
    public View settingsButton;
    public View backButton;
    public View avatarFabButton;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // provide every one of these views.
        target.nameContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_name_container, "field 'nameContainer'", ConstraintLayout.class);
        target.birthdayContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_birthday_container, "field 'birthdayContainer'", ConstraintLayout.class);
        target.sexContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_sex_container, "field 'sexContainer'", ConstraintLayout.class);
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_password_container, "field 'passwordContainer'", ConstraintLayout.class);
        target.pidContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_pid_container, "field 'pidContainer'", ConstraintLayout.class);
        target.dominantHandContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_dominant_hand_container, "field 'dominantHandContainer'", ConstraintLayout.class);
        target.wristbandHandContainer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_wristband_hand_container, "field 'wristbandHandContainer'", ConstraintLayout.class);
        // The save button is looked up once as a plain View for the listener, then castView checks
        // that it is an AppCompatButton before storing it in saveChangesBtn.
        view = Utils.findRequiredView(source, R.id.fragment_profile_save_changes_btn, "field 'saveChangesBtn' and method 'onViewClicked'");
        target.saveChangesBtn = Utils.castView(view, R.id.fragment_profile_save_changes_btn, "field 'saveChangesBtn'", AppCompatButton.class);
        saveChangesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners pass the clicked view itself, so onViewClicked has to tell
                // them apart by that view, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.fullNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_profile_username, "field 'fullNameTv'", TextView.class);
        target.emailTxt = Utils.findRequiredViewAsType(source, R.id.fragment_profile_user_email, "field 'emailTxt'", TextView.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_settings_avatar, "field 'avatarImageView'", ImageView.class);
        // Logout, settings, back and the avatar fab get listeners only, with no field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.fragment_profile_logout_btn, "method 'onViewClicked'");
        logoutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_profile_settings_btn, "method 'onViewClicked'");
        settingsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_profile_back_btn, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_profile_settings_avatar_fab, "method 'onViewClicked'");
        avatarFabButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The drawables are resolved once here from the context of the root view passed in.
        Context ctx = source.getContext();
        target.pencilDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_pencil);
        target.arrowsRightDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_arrow_right);
        target.transparentDrawable = ContextCompat.getDrawable(ctx, R.drawable.transparent_profile_row);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // Throws on a second call, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the eleven view fields bound above; pencilDrawable, arrowsRightDrawable and
        // transparentDrawable stay set.
        target.nameContainer = null;
        target.birthdayContainer = null;
        target.sexContainer = null;
        target.passwordContainer = null;
        target.pidContainer = null;
        target.dominantHandContainer = null;
        target.wristbandHandContainer = null;
        target.saveChangesBtn = null;
        target.fullNameTv = null;
        target.emailTxt = null;
        target.avatarImageView = null;

        // Each listener is detached before its reference is dropped so the views stop calling into
        // the fragment.
        saveChangesButton.setOnClickListener(null);
        saveChangesButton = null;
        logoutButton.setOnClickListener(null);
        logoutButton = null;
        settingsButton.setOnClickListener(null);
        settingsButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        avatarFabButton.setOnClickListener(null);
        avatarFabButton = null;
    }
}
