/*
 * Connects the views of the featured-resources screen layout to typed, final fields so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_featured_resources and hand it to bind, which finds each required child by id,
 * in a fixed order, and builds the binding. If any lookup fails, bind stops at that point and
 * throws, naming the id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityFeaturedResourcesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityFeaturedResourcesBackBtn;

  @NonNull
  public final ConstraintLayout activityFeaturedResourcesHeader;

  @NonNull
  public final RecyclerView activityFeaturedResourcesList;

  @NonNull
  public final TextView activityFeaturedResourcesTxtSessionsHeader;

  /**
   * Stores the given views exactly as passed, with no null or type checks; bind is the path that
   * guarantees every view was actually found first.
   */
  public ActivityFeaturedResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityFeaturedResourcesBackBtn,
      @NonNull ConstraintLayout activityFeaturedResourcesHeader,
      @NonNull RecyclerView activityFeaturedResourcesList,
      @NonNull TextView activityFeaturedResourcesTxtSessionsHeader) {
    this.rootView = rootView;
    this.activityFeaturedResourcesBackBtn = activityFeaturedResourcesBackBtn;
    this.activityFeaturedResourcesHeader = activityFeaturedResourcesHeader;
    this.activityFeaturedResourcesList = activityFeaturedResourcesList;
    this.activityFeaturedResourcesTxtSessionsHeader = activityFeaturedResourcesTxtSessionsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is only used to resolve layout params.
    // Attaching happens in the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_featured_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedResourcesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id being searched. For example, if the back button exists but the header
    // does not, id is R.id.activity_featured_resources_header when the break happens.
    missingId: {
      id = R.id.activity_featured_resources_back_btn;
      ImageView activityFeaturedResourcesBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityFeaturedResourcesBackBtn == null) {
        break missingId;
      }

      id = R.id.activity_featured_resources_header;
      ConstraintLayout activityFeaturedResourcesHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityFeaturedResourcesHeader == null) {
        break missingId;
      }

      id = R.id.activity_featured_resources_list;
      RecyclerView activityFeaturedResourcesList = ViewBindings.findChildViewById(rootView, id);
      if (activityFeaturedResourcesList == null) {
        break missingId;
      }

      id = R.id.activity_featured_resources_txt_sessions_header;
      TextView activityFeaturedResourcesTxtSessionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityFeaturedResourcesTxtSessionsHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityFeaturedResourcesBinding((ConstraintLayout) rootView,
          activityFeaturedResourcesBackBtn, activityFeaturedResourcesHeader,
          activityFeaturedResourcesList, activityFeaturedResourcesTxtSessionsHeader);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
