/*
 * Binds the location-tracking duration row, a ConstraintLayout holding one description text and
 * one icon. inflate creates the layout and bind finds both children by id, throwing a
 * NullPointerException naming whichever is absent first.
 * LayoutSettingsSectionContentLocationTrackingBinding calls bind on its included child to build
 * this object.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutSettingsSectionContentLocationTrackingDurationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentDescription;

    @NonNull
    public final ImageView contentIcon;

    /**
     * Stores the two views and the root without checks, relying on bind to have found them.
     */
    public LayoutSettingsSectionContentLocationTrackingDurationBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView contentDescription,
            @NonNull ImageView contentIcon) {
        this.rootView = rootView;
        this.contentDescription = contentDescription;
        this.contentIcon = contentIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingDurationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingDurationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; any attach happens below, and a null parent with
        // attach set makes addView throw.
        View root = inflater.inflate(R.layout.layout_settings_section_content_location_tracking_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. The cast runs only after both lookups succeed, so a
     * missing child is reported before a wrong root type.
     */
    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingDurationBinding bind(
            @NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        // content_description is looked up first, so when both views are absent the message names
        // content_description.
        missingId: {
            id = R.id.content_description;
            TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentDescription == null) {
                break missingId;
            }

            id = R.id.content_icon;
            ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentIcon == null) {
                break missingId;
            }

            return new LayoutSettingsSectionContentLocationTrackingDurationBinding(
                    (ConstraintLayout) rootView, contentDescription, contentIcon);
        }
        // Resolves the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
