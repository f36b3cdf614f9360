/*
 * Binds the auto-tracking settings section layout. inflate builds the view tree from its layout
 * resource, and bind looks up seven child views by id, throwing a NullPointerException that names
 * the first one absent. The resulting object exposes the LinearLayout root and those children as
 * final fields for the caller to wire up. LayoutSettingsSectionContentLocationTrackingBinding uses
 * this class by calling bind on an included child view rather than through inflate.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutSettingsSectionContentAutoTrackingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView autoTrackingDescription;

    @NonNull
    public final ConstraintLayout autoTrackingEnable;

    /**
     * The content_* ids are also used by LayoutSettingsSectionContentBinding. Lookups here only
     * search below this root, so the same ids in another section's tree are not picked up.
     */
    @NonNull
    public final AppCompatButton contentButton;

    @NonNull
    public final ImageView contentIcon;

    @NonNull
    public final TextView contentIconDescription;

    @NonNull
    public final SwitchCompat contentSwitch;

    @NonNull
    public final TextView contentText;

    /**
     * No argument is checked here; only bind ensures that every view exists before construction.
     */
    public LayoutSettingsSectionContentAutoTrackingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView autoTrackingDescription,
            @NonNull ConstraintLayout autoTrackingEnable, @NonNull AppCompatButton contentButton,
            @NonNull ImageView contentIcon, @NonNull TextView contentIconDescription,
            @NonNull SwitchCompat contentSwitch, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.autoTrackingDescription = autoTrackingDescription;
        this.autoTrackingEnable = autoTrackingEnable;
        this.contentButton = contentButton;
        this.contentIcon = contentIcon;
        this.contentIconDescription = contentIconDescription;
        this.contentSwitch = contentSwitch;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place getRoot() in a
     * container.
     */
    @NonNull
    public static LayoutSettingsSectionContentAutoTrackingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingsSectionContentAutoTrackingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // is left to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_settings_section_content_auto_tracking, parent, false);
        // parent must not be null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. The cast at the return runs only after all seven lookups
     * succeed, so a missing id is reported ahead of a wrong root type.
     */
    @NonNull
    public static LayoutSettingsSectionContentAutoTrackingBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        // Example: if content_icon is absent, id was last set to R.id.content_icon before the
        // break, so the message names content_icon even if later views are also missing.
        missingId: {
            id = R.id.auto_tracking_description;
            TextView autoTrackingDescription = ViewBindings.findChildViewById(rootView, id);
            if (autoTrackingDescription == null) {
                break missingId;
            }

            id = R.id.auto_tracking_enable;
            ConstraintLayout autoTrackingEnable = ViewBindings.findChildViewById(rootView, id);
            if (autoTrackingEnable == null) {
                break missingId;
            }

            id = R.id.content_button;
            // If a view with this id exists but is not an AppCompatButton, the implicit cast on
            // assignment throws a ClassCastException rather than the missing-view error.
            AppCompatButton contentButton = ViewBindings.findChildViewById(rootView, id);
            if (contentButton == null) {
                break missingId;
            }

            id = R.id.content_icon;
            ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentIcon == null) {
                break missingId;
            }

            id = R.id.content_icon_description;
            TextView contentIconDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentIconDescription == null) {
                break missingId;
            }

            id = R.id.content_switch;
            SwitchCompat contentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (contentSwitch == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new LayoutSettingsSectionContentAutoTrackingBinding((LinearLayout) rootView,
                    autoTrackingDescription, autoTrackingEnable, contentButton, contentIcon,
                     contentIconDescription, contentSwitch, contentText);
        }
        // getResourceName turns the id left by the break into a readable name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
