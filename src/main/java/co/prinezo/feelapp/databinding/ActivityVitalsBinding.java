/*
 * Binds the vitals screen layout. Its ConstraintLayout root contains a back button, a header
 * ConstraintLayout, a no-data LinearLayout, a RecyclerView, a session header TextView and a
 * Material LinearProgressIndicator. Inflating R.layout.activity_vitals leads into bind, which
 * checks the six ids in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first id it could not find. The instance holds no state beyond those final fields,
 * and getRoot hands back the ConstraintLayout passed into bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityVitalsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView activityVitalsBackBtn;

    @NonNull
    public final ConstraintLayout activityVitalsHeader;

    @NonNull
    public final LinearLayout activityVitalsNoData;

    @NonNull
    public final RecyclerView activityVitalsRv;

    @NonNull
    public final TextView activityVitalsTxtSessionsHeader;

    @NonNull
    public final LinearProgressIndicator vitalsProgressIndicator;

    public ActivityVitalsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView activityVitalsBackBtn,
            @NonNull ConstraintLayout activityVitalsHeader,
            @NonNull LinearLayout activityVitalsNoData, @NonNull RecyclerView activityVitalsRv,
            @NonNull TextView activityVitalsTxtSessionsHeader,
            @NonNull LinearProgressIndicator vitalsProgressIndicator) {
        this.rootView = rootView;
        this.activityVitalsBackBtn = activityVitalsBackBtn;
        this.activityVitalsHeader = activityVitalsHeader;
        this.activityVitalsNoData = activityVitalsNoData;
        this.activityVitalsRv = activityVitalsRv;
        this.activityVitalsTxtSessionsHeader = activityVitalsTxtSessionsHeader;
        this.vitalsProgressIndicator = vitalsProgressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVitalsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and false, which gives a
        // detached root with no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVitalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. With false, inflate returns the
        // layout's own root rather than the parent, which is what bind needs, while the parent
        // still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_vitals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVitalsBinding bind(@NonNull View rootView) {
        int id;
        // The order of these six lookups decides which id is reported when several are absent. If
        // both the RecyclerView and the progress indicator are missing, id is left at
        // activity_vitals_rv when the break fires, so that name appears in the message.
        missingId: {
            id = R.id.activity_vitals_back_btn;
            ImageView activityVitalsBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityVitalsBackBtn == null) {
                break missingId;
            }

            id = R.id.activity_vitals_header;
            ConstraintLayout activityVitalsHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityVitalsHeader == null) {
                break missingId;
            }

            id = R.id.activity_vitals_no_data;
            LinearLayout activityVitalsNoData = ViewBindings.findChildViewById(rootView, id);
            if (activityVitalsNoData == null) {
                break missingId;
            }

            id = R.id.activity_vitals_rv;
            RecyclerView activityVitalsRv = ViewBindings.findChildViewById(rootView, id);
            if (activityVitalsRv == null) {
                break missingId;
            }

            id = R.id.activity_vitals_txt_sessions_header;
            TextView activityVitalsTxtSessionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityVitalsTxtSessionsHeader == null) {
                break missingId;
            }

            id = R.id.vitals_progress_indicator;
            LinearProgressIndicator vitalsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vitalsProgressIndicator == null) {
                break missingId;
            }

            return new ActivityVitalsBinding((ConstraintLayout) rootView, activityVitalsBackBtn,
                    activityVitalsHeader, activityVitalsNoData, activityVitalsRv,
                    activityVitalsTxtSessionsHeader, vitalsProgressIndicator);
        }
        // getResourceName turns the numeric id into its full package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
