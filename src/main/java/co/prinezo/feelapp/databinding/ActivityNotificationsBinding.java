/*
 * Inflates the notifications layout and gathers its required child views into one immutable
 * holder, so an activity can reach them through fields instead of repeated lookups. Both inflate
 * overloads inflate the layout, optionally attach it, and hand the root to bind. bind checks every
 * required id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find. The root ConstraintLayout is kept in two fields, root and rootView, which bind
 * fills with the same object, and getRoot returns root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityNotificationsBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same view as rootView because bind passes the cast root for
     * both.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView activityNotificationsBack;

    @NonNull
    public final TextView activityNotificationsEmptyListTv;

    @NonNull
    public final TextView activityNotificationsHeader;

    @NonNull
    public final ConstraintLayout activityNotificationsHeaderLayout;

    @NonNull
    public final RecyclerView activityNotificationsRv;

    @NonNull
    public final SwipeRefreshLayout activityNotificationsSwipe;

    /**
     * Never returned by getRoot; kept as a second reference to the same root view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the references without checking them; only bind verifies that each view was found
     * before calling this.
     */
    public ActivityNotificationsBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView activityNotificationsBack,
            @NonNull TextView activityNotificationsEmptyListTv,
            @NonNull TextView activityNotificationsHeader,
            @NonNull ConstraintLayout activityNotificationsHeaderLayout,
            @NonNull RecyclerView activityNotificationsRv,
            @NonNull SwipeRefreshLayout activityNotificationsSwipe,
            @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.activityNotificationsBack = activityNotificationsBack;
        this.activityNotificationsEmptyListTv = activityNotificationsEmptyListTv;
        this.activityNotificationsHeader = activityNotificationsHeader;
        this.activityNotificationsHeaderLayout = activityNotificationsHeaderLayout;
        this.activityNotificationsRv = activityNotificationsRv;
        this.activityNotificationsSwipe = activityNotificationsSwipe;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build the root's layout params. attachToRoot
        // stays false so the returned view is the inflated root, which bind needs, and attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of lookups decides the message: a layout missing both the back image and
            // the recycler view reports activity_notifications_back, the earlier id.
            id = R.id.activity_notifications_back;
            ImageView activityNotificationsBack = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsBack == null) {
                break missingId;
            }

            id = R.id.activity_notifications_empty_list_tv;
            TextView activityNotificationsEmptyListTv = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsEmptyListTv == null) {
                break missingId;
            }

            id = R.id.activity_notifications_header;
            TextView activityNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsHeader == null) {
                break missingId;
            }

            id = R.id.activity_notifications_header_layout;
            ConstraintLayout activityNotificationsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsHeaderLayout == null) {
                break missingId;
            }

            id = R.id.activity_notifications_rv;
            RecyclerView activityNotificationsRv = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsRv == null) {
                break missingId;
            }

            id = R.id.activity_notifications_swipe;
            SwipeRefreshLayout activityNotificationsSwipe = ViewBindings.findChildViewById(rootView, id);
            if (activityNotificationsSwipe == null) {
                break missingId;
            }

            // The cast comes only after every lookup succeeds, so a root that is not a
            // ConstraintLayout throws ClassCastException only once all six child ids were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ActivityNotificationsBinding((ConstraintLayout) rootView,
                    activityNotificationsBack, activityNotificationsEmptyListTv,
                    activityNotificationsHeader, activityNotificationsHeaderLayout,
                    activityNotificationsRv, activityNotificationsSwipe, rootLayout);
        }
        // Turns the id into its full resource name, of the form package:id/entry, e.g. ending in
        // id/activity_notifications_swipe when only the swipe layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the @NonNull result contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
