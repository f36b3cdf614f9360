/*
 * Binds the location-tracking settings section, a LinearLayout that embeds two other section
 * layouts plus a text view. bind finds each embedded root by id and immediately wraps it with that
 * layout's own bind. The result is a binding of bindings: callers reach inner widgets through the
 * nested objects, for example activitySettingsAutoTrackingFields.contentSwitch. A missing view, at
 * either level, ends in a NullPointerException naming the first id not found.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutSettingsSectionContentLocationTrackingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a view; its getRoot is the child found under
     * activity_settings_auto_tracking_fields.
     */
    @NonNull
    public final LayoutSettingsSectionContentAutoTrackingBinding activitySettingsAutoTrackingFields;

    @NonNull
    public final LayoutSettingsSectionContentLocationTrackingDurationBinding activitySettingsLocationTrackingDuration;

    @NonNull
    public final TextView contentText;

    /**
     * Takes nested bindings, so a direct caller must have bound both included views already.
     */
    public LayoutSettingsSectionContentLocationTrackingBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutSettingsSectionContentAutoTrackingBinding activitySettingsAutoTrackingFields,
            @NonNull LayoutSettingsSectionContentLocationTrackingDurationBinding activitySettingsLocationTrackingDuration,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.activitySettingsAutoTrackingFields = activitySettingsAutoTrackingFields;
        this.activitySettingsLocationTrackingDuration = activitySettingsLocationTrackingDuration;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach; the returned root must be added to a container by the caller.
     */
    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent informs the root's layout params only. Attaching happens below, if requested.
        View root = inflater.inflate(R.layout.layout_settings_section_content_location_tracking, parent, false);
        // attachToParent true with a null parent throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingsSectionContentLocationTrackingBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The included view is found as a plain View, since its type is checked by the nested
            // bind rather than here.
            id = R.id.activity_settings_auto_tracking_fields;
            View activitySettingsAutoTrackingFields = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsAutoTrackingFields == null) {
                break missingId;
            }
            // The nested bind runs as soon as its root is found. No exception is caught here, so a
            // view missing inside it throws from that bind with the inner id, before content_text
            // in this layout is ever checked.
            LayoutSettingsSectionContentAutoTrackingBinding binding__activitySettingsAutoTrackingFields = LayoutSettingsSectionContentAutoTrackingBinding.bind(activitySettingsAutoTrackingFields);

            id = R.id.activity_settings_location_tracking_duration;
            View activitySettingsLocationTrackingDuration = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsLocationTrackingDuration == null) {
                break missingId;
            }
            // Same pattern: the duration binding checks content_description then content_icon
            // within its own subtree before control returns here.
            LayoutSettingsSectionContentLocationTrackingDurationBinding binding__activitySettingsLocationTrackingDuration = LayoutSettingsSectionContentLocationTrackingDurationBinding.bind(activitySettingsLocationTrackingDuration);

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new LayoutSettingsSectionContentLocationTrackingBinding((LinearLayout) rootView,
                    binding__activitySettingsAutoTrackingFields,
                    binding__activitySettingsLocationTrackingDuration, contentText);
        }
        // Reached only when a lookup at this level fails. Failures inside the nested binds throw
        // from those calls and never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
