/*
 * Binds the weekly tasks layout. A LinearLayout root holds a back ImageView, a container
 * LinearLayout, header and date TextViews, a RecyclerView, a NestedScrollView and a Material
 * TabLayout. inflate produces the tree from R.layout.activity_weekly_tasks and passes it to bind.
 * bind looks up the seven children by id in a fixed order and throws, naming the first one
 * missing. The constructor receives the root view twice, so root, rootView and getRoot all lead to
 * the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityWeeklyTasksBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and to rootView.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView activityWeeklyTasksBack;

    @NonNull
    public final LinearLayout activityWeeklyTasksContainer;

    @NonNull
    public final TextView activityWeeklyTasksHeader;

    @NonNull
    public final RecyclerView activityWeeklyTasksRv;

    @NonNull
    public final NestedScrollView activityWeeklyTasksScroll;

    @NonNull
    public final TabLayout activityWeeklyTasksTabs;

    @NonNull
    public final TextView activityWeeklyTasksTxtDate;

    /**
     * Not a looked-up child: bind assigns it the root view itself, so it always equals root.
     */
    @NonNull
    public final LinearLayout rootView;

    public ActivityWeeklyTasksBinding(@NonNull LinearLayout root,
            @NonNull ImageView activityWeeklyTasksBack,
            @NonNull LinearLayout activityWeeklyTasksContainer,
            @NonNull TextView activityWeeklyTasksHeader,
            @NonNull RecyclerView activityWeeklyTasksRv,
            @NonNull NestedScrollView activityWeeklyTasksScroll,
            @NonNull TabLayout activityWeeklyTasksTabs,
            @NonNull TextView activityWeeklyTasksTxtDate, @NonNull LinearLayout rootView) {
        this.root = root;
        this.activityWeeklyTasksBack = activityWeeklyTasksBack;
        this.activityWeeklyTasksContainer = activityWeeklyTasksContainer;
        this.activityWeeklyTasksHeader = activityWeeklyTasksHeader;
        this.activityWeeklyTasksRv = activityWeeklyTasksRv;
        this.activityWeeklyTasksScroll = activityWeeklyTasksScroll;
        this.activityWeeklyTasksTabs = activityWeeklyTasksTabs;
        this.activityWeeklyTasksTxtDate = activityWeeklyTasksTxtDate;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWeeklyTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeeklyTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's root, not the parent, and addView
        // attaches it only when asked. Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_weekly_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeeklyTasksBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any of the seven lookups jumps past the return to the error code,
        // with id still naming that view. For instance, a tree missing only the tabs passes the
        // first five lookups and reports activity_weekly_tasks_tabs.
        missingId: {
            id = R.id.activity_weekly_tasks_back;
            ImageView activityWeeklyTasksBack = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksBack == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_container;
            LinearLayout activityWeeklyTasksContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksContainer == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_header;
            TextView activityWeeklyTasksHeader = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksHeader == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_rv;
            RecyclerView activityWeeklyTasksRv = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksRv == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_scroll;
            NestedScrollView activityWeeklyTasksScroll = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksScroll == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_tabs;
            TabLayout activityWeeklyTasksTabs = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksTabs == null) {
                break missingId;
            }

            id = R.id.activity_weekly_tasks_txt_date;
            TextView activityWeeklyTasksTxtDate = ViewBindings.findChildViewById(rootView, id);
            if (activityWeeklyTasksTxtDate == null) {
                break missingId;
            }

            // The cast comes only after every child is found, so a wrong root type surfaces as
            // ClassCastException rather than as the missing-view error.
            LinearLayout rootView2 = (LinearLayout) rootView;

            return new ActivityWeeklyTasksBinding((LinearLayout) rootView, activityWeeklyTasksBack,
                    activityWeeklyTasksContainer, activityWeeklyTasksHeader, activityWeeklyTasksRv,
                    activityWeeklyTasksScroll, activityWeeklyTasksTabs, activityWeeklyTasksTxtDate,
                    rootView2);
        }
        // The failure is signalled as a NullPointerException carrying the resource name of the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
