/*
 * Holds typed references to the questionnaire menu dialog layout, whose root is a
 * CoordinatorLayout rather than a ConstraintLayout. Callers either inflate or pass an existing
 * view to bind. bind finds five children in order and builds the object only if every one exists;
 * otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * Every field is final and set once in the constructor.
 */
public final class FragmentQuestionnaireMenuDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A child of the root, not the root itself, even though its id matches the layout name; getRoot
   * returns the CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentQuestionnaireMenuDialog;

  @NonNull
  public final ImageView fragmentQuestionnaireMenuDialogCloseBtn;

  @NonNull
  public final TextView fragmentQuestionnaireMenuDialogText;

  @NonNull
  public final TextView fragmentQuestionnaireMenuStart;

  /**
   * The only field without the layout-name prefix, because its id, nestedScrollView, carries none.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  public FragmentQuestionnaireMenuDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout fragmentQuestionnaireMenuDialog,
      @NonNull ImageView fragmentQuestionnaireMenuDialogCloseBtn,
      @NonNull TextView fragmentQuestionnaireMenuDialogText,
      @NonNull TextView fragmentQuestionnaireMenuStart,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.fragmentQuestionnaireMenuDialog = fragmentQuestionnaireMenuDialog;
    this.fragmentQuestionnaireMenuDialogCloseBtn = fragmentQuestionnaireMenuDialogCloseBtn;
    this.fragmentQuestionnaireMenuDialogText = fragmentQuestionnaireMenuDialogText;
    this.fragmentQuestionnaireMenuStart = fragmentQuestionnaireMenuStart;
    this.nestedScrollView = nestedScrollView;
  }

  /**
   * Narrows the return type to CoordinatorLayout, so callers reach coordinator methods without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionnaireMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionnaireMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not parent; the add below
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_questionnaire_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; the cast comes only after all five lookups succeed, so a
   * wrong root type throws a ClassCastException at that point.
   */
  @NonNull
  public static FragmentQuestionnaireMenuDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fragment_questionnaire_menu_dialog;
      // findChildViewById does not match the root itself, so this id must belong to a descendant
      // view.
      ConstraintLayout fragmentQuestionnaireMenuDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionnaireMenuDialog == null) {
        break missingId;
      }

      id = R.id.fragment_questionnaire_menu_dialog_close_btn;
      ImageView fragmentQuestionnaireMenuDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionnaireMenuDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_questionnaire_menu_dialog_text;
      TextView fragmentQuestionnaireMenuDialogText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionnaireMenuDialogText == null) {
        break missingId;
      }

      id = R.id.fragment_questionnaire_menu_start;
      TextView fragmentQuestionnaireMenuStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionnaireMenuStart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reached only when each of the five lookups found a view.
      return new FragmentQuestionnaireMenuDialogBinding((CoordinatorLayout) rootView,
          fragmentQuestionnaireMenuDialog, fragmentQuestionnaireMenuDialogCloseBtn,
          fragmentQuestionnaireMenuDialogText, fragmentQuestionnaireMenuStart, nestedScrollView);
    }
    // id here is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // e.g. "Missing required view with ID: co.prinezo.feelapp:id/nestedScrollView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
