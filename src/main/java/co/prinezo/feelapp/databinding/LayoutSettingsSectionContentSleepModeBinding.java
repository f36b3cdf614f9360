/*
 * Binds the sleep-mode settings section, a LinearLayout that embeds the same time-row layout three
 * times: bed time, fall-asleep time and wake-up time. bind locates each embedded root by its own
 * id and wraps it with LayoutSettingsSectionContentSleepModeTimeBinding.bind. Callers reach the
 * widgets of each row through the matching nested field. A lookup failure at this level throws a
 * NullPointerException naming the absent id, while failures inside a row come from that row's
 * bind.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutSettingsSectionContentSleepModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * All three rows share one binding type and differ only by the id of their root. Each nested
     * bind searches only its own row, so the shared inner ids do not clash.
     */
    @NonNull
    public final LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeBedTime;

    @NonNull
    public final LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeFallAsleepTime;

    @NonNull
    public final LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeWakeUpTime;

    /**
     * Takes three already-built row bindings; nothing checks that they are distinct or come from
     * this root.
     */
    public LayoutSettingsSectionContentSleepModeBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeBedTime,
            @NonNull LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeFallAsleepTime,
            @NonNull LayoutSettingsSectionContentSleepModeTimeBinding activitySettingsSleepModeWakeUpTime) {
        this.rootView = rootView;
        this.activitySettingsSleepModeBedTime = activitySettingsSleepModeBedTime;
        this.activitySettingsSleepModeFallAsleepTime = activitySettingsSleepModeFallAsleepTime;
        this.activitySettingsSleepModeWakeUpTime = activitySettingsSleepModeWakeUpTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the section unattached and without parent layout params.
     */
    @NonNull
    public static LayoutSettingsSectionContentSleepModeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingsSectionContentSleepModeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.layout_settings_section_content_sleep_mode, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; it is cast only after all three rows are found and bound.
     */
    @NonNull
    public static LayoutSettingsSectionContentSleepModeBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.activity_settings_sleep_mode_bed_time;
            View activitySettingsSleepModeBedTime = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsSleepModeBedTime == null) {
                break missingId;
            }
            // The row is bound immediately, before the next id is checked. An exception thrown
            // inside the bed-time row therefore stops bind before the fall-asleep row is looked
            // up.
            LayoutSettingsSectionContentSleepModeTimeBinding binding__activitySettingsSleepModeBedTime = LayoutSettingsSectionContentSleepModeTimeBinding.bind(activitySettingsSleepModeBedTime);

            id = R.id.activity_settings_sleep_mode_fall_asleep_time;
            View activitySettingsSleepModeFallAsleepTime = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsSleepModeFallAsleepTime == null) {
                break missingId;
            }
            // Same inner layout as the bed-time row, bound against a different root, so its fields
            // point at different views.
            LayoutSettingsSectionContentSleepModeTimeBinding binding__activitySettingsSleepModeFallAsleepTime = LayoutSettingsSectionContentSleepModeTimeBinding.bind(activitySettingsSleepModeFallAsleepTime);

            id = R.id.activity_settings_sleep_mode_wake_up_time;
            View activitySettingsSleepModeWakeUpTime = ViewBindings.findChildViewById(rootView, id);
            if (activitySettingsSleepModeWakeUpTime == null) {
                break missingId;
            }
            // The last row. Only after it binds successfully is the section binding constructed.
            LayoutSettingsSectionContentSleepModeTimeBinding binding__activitySettingsSleepModeWakeUpTime = LayoutSettingsSectionContentSleepModeTimeBinding.bind(activitySettingsSleepModeWakeUpTime);

            return new LayoutSettingsSectionContentSleepModeBinding((LinearLayout) rootView,
                    binding__activitySettingsSleepModeBedTime,
                    binding__activitySettingsSleepModeFallAsleepTime,
                    binding__activitySettingsSleepModeWakeUpTime);
        }
        // id still holds the last row id tried, so a missing wake-up row, for example, yields a
        // message naming activity_settings_sleep_mode_wake_up_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
