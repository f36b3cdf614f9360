/*
 * Holds direct references to the views of the sleep quality layout: a LinearLayout root with two
 * ImageViews, a FragmentContainerView and a TextView header. Both inflate overloads build the tree
 * from R.layout.activity_sleep_quality and hand it to bind. bind resolves each child by id and
 * constructs the binding, so a caller gets either a fully populated instance or an exception. The
 * fields are final and set once in the constructor, and getRoot returns the same root view that
 * bind received.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivitySleepQualityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView activitySleepQualityBack;

    @NonNull
    public final ImageView activitySleepQualityCloseBtn;

    @NonNull
    public final FragmentContainerView activitySleepQualityFragment;

    @NonNull
    public final TextView activitySleepQualityHeader;

    public ActivitySleepQualityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView activitySleepQualityBack,
            @NonNull ImageView activitySleepQualityCloseBtn,
            @NonNull FragmentContainerView activitySleepQualityFragment,
            @NonNull TextView activitySleepQualityHeader) {
        this.rootView = rootView;
        this.activitySleepQualityBack = activitySleepQualityBack;
        this.activitySleepQualityCloseBtn = activitySleepQualityCloseBtn;
        this.activitySleepQualityFragment = activitySleepQualityFragment;
        this.activitySleepQualityHeader = activitySleepQualityHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // unattached; the caller adds it to its host, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
        // is left to the addView call below, so attachToParent true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.activity_sleep_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepQualityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A null result breaks out of this block and
        // skips the return, so id still holds the first missing view when the error is built
        // below.
        missingId: {
            id = R.id.activity_sleep_quality_back;
            ImageView activitySleepQualityBack = ViewBindings.findChildViewById(rootView, id);
            if (activitySleepQualityBack == null) {
                break missingId;
            }

            id = R.id.activity_sleep_quality_close_btn;
            ImageView activitySleepQualityCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (activitySleepQualityCloseBtn == null) {
                break missingId;
            }

            id = R.id.activity_sleep_quality_fragment;
            FragmentContainerView activitySleepQualityFragment = ViewBindings.findChildViewById(rootView, id);
            if (activitySleepQualityFragment == null) {
                break missingId;
            }

            id = R.id.activity_sleep_quality_header;
            TextView activitySleepQualityHeader = ViewBindings.findChildViewById(rootView, id);
            if (activitySleepQualityHeader == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so binding a view of another type
            // throws ClassCastException once all four children are found.
            return new ActivitySleepQualityBinding((LinearLayout) rootView, activitySleepQualityBack,
                    activitySleepQualityCloseBtn, activitySleepQualityFragment,
                    activitySleepQualityHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
