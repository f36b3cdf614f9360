/*
 * Wraps the item_vital_box_metric layout: a LinearLayout root with three TextViews found by ID.
 * Both inflate overloads pass the new tree to bind, which resolves the three children in a fixed
 * order and builds the binding only if all are present. The first child that cannot be found ends
 * binding with an exception naming its resource, so no field is ever null on that path.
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

public final class ItemVitalBoxMetricBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView vitalBoxMetricCalculation;

    @NonNull
    public final TextView vitalBoxMetricName;

    @NonNull
    public final TextView vitalBoxMetricUnit;

    /**
     * Stores the references without checks; an instance made directly here is only as sound as the
     * views passed in.
     */
    public ItemVitalBoxMetricBinding(@NonNull LinearLayout rootView,
            @NonNull TextView vitalBoxMetricCalculation, @NonNull TextView vitalBoxMetricName,
            @NonNull TextView vitalBoxMetricUnit) {
        this.rootView = rootView;
        this.vitalBoxMetricCalculation = vitalBoxMetricCalculation;
        this.vitalBoxMetricName = vitalBoxMetricName;
        this.vitalBoxMetricUnit = vitalBoxMetricUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVitalBoxMetricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVitalBoxMetricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind expects;
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_vital_box_metric, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it,
        // and the view stays attached even if bind then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVitalBoxMetricBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order calculation, name, unit; a miss breaks out with id set to that
        // view's ID, so if only the unit view is missing, id ends as R.id.vital_box_metric_unit.
        missingId: {
            id = R.id.vital_box_metric_calculation;
            TextView vitalBoxMetricCalculation = ViewBindings.findChildViewById(rootView, id);
            if (vitalBoxMetricCalculation == null) {
                break missingId;
            }

            id = R.id.vital_box_metric_name;
            TextView vitalBoxMetricName = ViewBindings.findChildViewById(rootView, id);
            if (vitalBoxMetricName == null) {
                break missingId;
            }

            id = R.id.vital_box_metric_unit;
            TextView vitalBoxMetricUnit = ViewBindings.findChildViewById(rootView, id);
            if (vitalBoxMetricUnit == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even when
            // all three children were found.
            return new ItemVitalBoxMetricBinding((LinearLayout) rootView, vitalBoxMetricCalculation,
                    vitalBoxMetricName, vitalBoxMetricUnit);
        }
        // Converts the failed ID to its package:type/entry name so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
