/*
 * Builds a typed holder for the exercise menu dialog's views so callers reach them without their
 * own lookups. Both inflate overloads turn R.layout.fragment_exercise_menu_dialog into a view tree
 * and hand its root to bind. bind finds the six required children by ID and passes them, with the
 * root cast to CoordinatorLayout, to the constructor. Every field is final and set once, so a
 * binding stays tied to the one view tree it was built from.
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

public final class FragmentExerciseMenuDialogBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, kept as its concrete layout type so getRoot needs
   * no cast.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout fragmentExerciseMenuDialog;

  @NonNull
  public final ImageView fragmentExerciseMenuDialogCloseBtn;

  @NonNull
  public final TextView fragmentExerciseMenuDialogText;

  @NonNull
  public final TextView fragmentExerciseMenuDialogTitle;

  @NonNull
  public final TextView fragmentExerciseMenuStart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Stores the views exactly as given and checks none of them; only bind guarantees that each one
   * was actually found.
   */
  public FragmentExerciseMenuDialogBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout fragmentExerciseMenuDialog,
      @NonNull ImageView fragmentExerciseMenuDialogCloseBtn,
      @NonNull TextView fragmentExerciseMenuDialogText,
      @NonNull TextView fragmentExerciseMenuDialogTitle, @NonNull TextView fragmentExerciseMenuStart,
      @NonNull NestedScrollView nestedScrollView) {
    this.root = root;
    this.fragmentExerciseMenuDialog = fragmentExerciseMenuDialog;
    this.fragmentExerciseMenuDialogCloseBtn = fragmentExerciseMenuDialogCloseBtn;
    this.fragmentExerciseMenuDialogText = fragmentExerciseMenuDialogText;
    this.fragmentExerciseMenuDialogTitle = fragmentExerciseMenuDialogTitle;
    this.fragmentExerciseMenuStart = fragmentExerciseMenuStart;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExerciseMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout parameters against it, while
    // false keeps the view detached so attaching happens only in the step below; the one-argument
    // overload passes null, so those parameters are not resolved.
    View root = inflater.inflate(R.layout.fragment_exercise_menu_dialog, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseMenuDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its ID in id.
    int id;
    missingId: {
      id = R.id.fragment_exercise_menu_dialog;
      // Searches below rootView for this ID; a null result means the inflated layout lacks a child
      // that the binding requires.
      ConstraintLayout fragmentExerciseMenuDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExerciseMenuDialog == null) {
        break missingId;
      }

      id = R.id.fragment_exercise_menu_dialog_close_btn;
      ImageView fragmentExerciseMenuDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExerciseMenuDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_exercise_menu_dialog_text;
      TextView fragmentExerciseMenuDialogText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExerciseMenuDialogText == null) {
        break missingId;
      }

      id = R.id.fragment_exercise_menu_dialog_title;
      TextView fragmentExerciseMenuDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExerciseMenuDialogTitle == null) {
        break missingId;
      }

      id = R.id.fragment_exercise_menu_start;
      TextView fragmentExerciseMenuStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExerciseMenuStart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a CoordinatorLayout.
      return new FragmentExerciseMenuDialogBinding((CoordinatorLayout) rootView,
          fragmentExerciseMenuDialog, fragmentExerciseMenuDialogCloseBtn,
          fragmentExerciseMenuDialogText, fragmentExerciseMenuDialogTitle,
          fragmentExerciseMenuStart, nestedScrollView);
    }
    // id still holds the ID of the first failed lookup, so only that view is reported: if the
    // title and the start text are both missing, the message names the title, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
