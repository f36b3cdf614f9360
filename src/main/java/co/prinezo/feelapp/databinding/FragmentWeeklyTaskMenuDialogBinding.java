/*
 * Binds the fragment_weekly_task_menu_dialog layout, rooted at a CoordinatorLayout. Its children
 * are an inner ConstraintLayout, a NestedScrollView, a close ImageView and three TextViews for
 * title, text and start. inflate produces the tree and bind resolves all six children by id, in
 * field order, before constructing the binding. If any lookup fails, bind stops at that view and
 * throws a NullPointerException carrying its resource name. A binding returned by bind therefore
 * never has a null field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentWeeklyTaskMenuDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A child ConstraintLayout whose id shares the layout's name. It is a different view from
   * rootView, which is the CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentWeeklyTaskMenuDialog;

  @NonNull
  public final ImageView fragmentWeeklyTaskMenuDialogCloseBtn;

  @NonNull
  public final TextView fragmentWeeklyTaskMenuDialogText;

  @NonNull
  public final TextView fragmentWeeklyTaskMenuDialogTitle;

  @NonNull
  public final TextView fragmentWeeklyTaskMenuStart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Copies the references without checking them; only bind verifies that each view exists.
   */
  public FragmentWeeklyTaskMenuDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fragmentWeeklyTaskMenuDialog,
      @NonNull ImageView fragmentWeeklyTaskMenuDialogCloseBtn,
      @NonNull TextView fragmentWeeklyTaskMenuDialogText,
      @NonNull TextView fragmentWeeklyTaskMenuDialogTitle,
      @NonNull TextView fragmentWeeklyTaskMenuStart, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.fragmentWeeklyTaskMenuDialog = fragmentWeeklyTaskMenuDialog;
    this.fragmentWeeklyTaskMenuDialogCloseBtn = fragmentWeeklyTaskMenuDialogCloseBtn;
    this.fragmentWeeklyTaskMenuDialogText = fragmentWeeklyTaskMenuDialogText;
    this.fragmentWeeklyTaskMenuDialogTitle = fragmentWeeklyTaskMenuDialogTitle;
    this.fragmentWeeklyTaskMenuStart = fragmentWeeklyTaskMenuStart;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyTaskMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the dialog root is returned detached and without parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyTaskMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the CoordinatorLayout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_weekly_task_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyTaskMenuDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order. If both the close button and the title are missing, id holds
      // fragment_weekly_task_menu_dialog_close_btn when the block exits.
      id = R.id.fragment_weekly_task_menu_dialog;
      ConstraintLayout fragmentWeeklyTaskMenuDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeeklyTaskMenuDialog == null) {
        break missingId;
      }

      id = R.id.fragment_weekly_task_menu_dialog_close_btn;
      ImageView fragmentWeeklyTaskMenuDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeeklyTaskMenuDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_weekly_task_menu_dialog_text;
      TextView fragmentWeeklyTaskMenuDialogText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeeklyTaskMenuDialogText == null) {
        break missingId;
      }

      id = R.id.fragment_weekly_task_menu_dialog_title;
      TextView fragmentWeeklyTaskMenuDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeeklyTaskMenuDialogTitle == null) {
        break missingId;
      }

      id = R.id.fragment_weekly_task_menu_start;
      TextView fragmentWeeklyTaskMenuStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeeklyTaskMenuStart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new FragmentWeeklyTaskMenuDialogBinding((CoordinatorLayout) rootView,
          fragmentWeeklyTaskMenuDialog, fragmentWeeklyTaskMenuDialogCloseBtn,
          fragmentWeeklyTaskMenuDialogText, fragmentWeeklyTaskMenuDialogTitle,
          fragmentWeeklyTaskMenuStart, nestedScrollView);
    }
    // Resolves the numeric id to a readable resource name for the exception message. For example,
    // when only the scroll view is missing, the message ends in id/nestedScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
