/*
 * Binds the activity_exercises layout under a root LinearLayout: a header, date text, back image,
 * tabs and a NestedScrollView, plus two groups, assigned and other, each bound as a LinearLayout,
 * a title TextView and a RecyclerView. Both inflate overloads end in bind. bind resolves eleven
 * children by ID in field order and casts the root only after that. Any missing child aborts with
 * a NullPointerException naming it. getRoot returns root, and rootView holds that same view a
 * second time.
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

public final class ActivityExercisesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view as rootView.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The assigned and other groups are bound as separate fields of the same three types, so each
   * container, title and list is reached through its own reference.
   */
  @NonNull
  public final LinearLayout activityExerciseAssignedContainer;

  @NonNull
  public final RecyclerView activityExerciseAssignedRv;

  @NonNull
  public final TextView activityExerciseAssignedTitle;

  @NonNull
  public final ImageView activityExerciseBack;

  @NonNull
  public final TextView activityExerciseHeader;

  @NonNull
  public final LinearLayout activityExerciseOtherContainer;

  @NonNull
  public final RecyclerView activityExerciseOtherRv;

  @NonNull
  public final TextView activityExerciseOtherTitle;

  @NonNull
  public final NestedScrollView activityExerciseScroll;

  @NonNull
  public final TabLayout activityExerciseTabs;

  @NonNull
  public final TextView activityExerciseTxtDate;

  /**
   * Same object as root; bind passes the cast root view for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  public ActivityExercisesBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout activityExerciseAssignedContainer,
      @NonNull RecyclerView activityExerciseAssignedRv,
      @NonNull TextView activityExerciseAssignedTitle, @NonNull ImageView activityExerciseBack,
      @NonNull TextView activityExerciseHeader,
      @NonNull LinearLayout activityExerciseOtherContainer,
      @NonNull RecyclerView activityExerciseOtherRv, @NonNull TextView activityExerciseOtherTitle,
      @NonNull NestedScrollView activityExerciseScroll, @NonNull TabLayout activityExerciseTabs,
      @NonNull TextView activityExerciseTxtDate, @NonNull LinearLayout rootView) {
    this.root = root;
    this.activityExerciseAssignedContainer = activityExerciseAssignedContainer;
    this.activityExerciseAssignedRv = activityExerciseAssignedRv;
    this.activityExerciseAssignedTitle = activityExerciseAssignedTitle;
    this.activityExerciseBack = activityExerciseBack;
    this.activityExerciseHeader = activityExerciseHeader;
    this.activityExerciseOtherContainer = activityExerciseOtherContainer;
    this.activityExerciseOtherRv = activityExerciseOtherRv;
    this.activityExerciseOtherTitle = activityExerciseOtherTitle;
    this.activityExerciseScroll = activityExerciseScroll;
    this.activityExerciseTabs = activityExerciseTabs;
    this.activityExerciseTxtDate = activityExerciseTxtDate;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent and returns the
    // layout's own root; when attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExercisesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id naming the first
    // absent view. For example, if activity_exercise_other_rv is the first missing ID, the six
    // lookups before it succeed, id holds R.id.activity_exercise_other_rv when the block is left,
    // and the four lookups after it never run.
    missingId: {
      id = R.id.activity_exercise_assigned_container;
      // findChildViewById is generic, so the returned view is cast to this variable's type; a view
      // with this ID but another class throws ClassCastException rather than the missing-view
      // error.
      LinearLayout activityExerciseAssignedContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseAssignedContainer == null) {
        break missingId;
      }

      id = R.id.activity_exercise_assigned_rv;
      RecyclerView activityExerciseAssignedRv = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseAssignedRv == null) {
        break missingId;
      }

      id = R.id.activity_exercise_assigned_title;
      TextView activityExerciseAssignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseAssignedTitle == null) {
        break missingId;
      }

      id = R.id.activity_exercise_back;
      ImageView activityExerciseBack = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseBack == null) {
        break missingId;
      }

      id = R.id.activity_exercise_header;
      TextView activityExerciseHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseHeader == null) {
        break missingId;
      }

      id = R.id.activity_exercise_other_container;
      LinearLayout activityExerciseOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseOtherContainer == null) {
        break missingId;
      }

      id = R.id.activity_exercise_other_rv;
      RecyclerView activityExerciseOtherRv = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseOtherRv == null) {
        break missingId;
      }

      id = R.id.activity_exercise_other_title;
      TextView activityExerciseOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseOtherTitle == null) {
        break missingId;
      }

      id = R.id.activity_exercise_scroll;
      NestedScrollView activityExerciseScroll = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseScroll == null) {
        break missingId;
      }

      id = R.id.activity_exercise_tabs;
      TabLayout activityExerciseTabs = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseTabs == null) {
        break missingId;
      }

      id = R.id.activity_exercise_txt_date;
      TextView activityExerciseTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (activityExerciseTxtDate == null) {
        break missingId;
      }

      // Cast after all eleven lookups succeed, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child is present.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The first argument and rootView2 are the same object, which fills both root and rootView.
      return new ActivityExercisesBinding((LinearLayout) rootView,
          activityExerciseAssignedContainer, activityExerciseAssignedRv,
          activityExerciseAssignedTitle, activityExerciseBack, activityExerciseHeader,
          activityExerciseOtherContainer, activityExerciseOtherRv, activityExerciseOtherTitle,
          activityExerciseScroll, activityExerciseTabs, activityExerciseTxtDate, rootView2);
    }
    // getResourceName gives a package:type/entry name, so the message names the view rather than
    // showing its int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
