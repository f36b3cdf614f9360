/*
 * Maps the OTA update layout onto typed view references. inflate builds the tree from
 * R.layout.fragment_ota_update, and bind resolves five text views and one CustomPercentView by id.
 * It stores them with the ConstraintLayout root in final fields. The binding either holds all six
 * children or is never created: the first id not found makes bind throw a NullPointerException
 * that names it.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomPercentView;

public final class FragmentOtaUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentOtaUpdateCancelBtn;

  @NonNull
  public final TextView fragmentOtaUpdateHeader;

  /**
   * bind looks this view up like the others, so the element with this id must be a
   * CustomPercentView or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomPercentView fragmentOtaUpdateLayoutPercent;

  @NonNull
  public final TextView fragmentOtaUpdateProgressPercent;

  @NonNull
  public final TextView fragmentOtaUpdateProgressTitle;

  @NonNull
  public final TextView fragmentOtaUpdateText;

  /**
   * Takes views that bind has already found and stores them as given, without checking them.
   */
  public FragmentOtaUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentOtaUpdateCancelBtn, @NonNull TextView fragmentOtaUpdateHeader,
      @NonNull CustomPercentView fragmentOtaUpdateLayoutPercent,
      @NonNull TextView fragmentOtaUpdateProgressPercent,
      @NonNull TextView fragmentOtaUpdateProgressTitle, @NonNull TextView fragmentOtaUpdateText) {
    this.rootView = rootView;
    this.fragmentOtaUpdateCancelBtn = fragmentOtaUpdateCancelBtn;
    this.fragmentOtaUpdateHeader = fragmentOtaUpdateHeader;
    this.fragmentOtaUpdateLayoutPercent = fragmentOtaUpdateLayoutPercent;
    this.fragmentOtaUpdateProgressPercent = fragmentOtaUpdateProgressPercent;
    this.fragmentOtaUpdateProgressTitle = fragmentOtaUpdateProgressTitle;
    this.fragmentOtaUpdateText = fragmentOtaUpdateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no container, and its XML layout_*
    // values are not applied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the layout root itself. attachToParent is honoured by
    // the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ota_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order: cancel button, header, percent view, percent text, progress title,
    // body text. id is overwritten before each, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.fragment_ota_update_cancel_btn;
      TextView fragmentOtaUpdateCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateCancelBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ota_update_header;
      TextView fragmentOtaUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateHeader == null) {
        break missingId;
      }

      id = R.id.fragment_ota_update_layout_percent;
      CustomPercentView fragmentOtaUpdateLayoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateLayoutPercent == null) {
        break missingId;
      }

      id = R.id.fragment_ota_update_progress_percent;
      TextView fragmentOtaUpdateProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateProgressPercent == null) {
        break missingId;
      }

      id = R.id.fragment_ota_update_progress_title;
      TextView fragmentOtaUpdateProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateProgressTitle == null) {
        break missingId;
      }

      id = R.id.fragment_ota_update_text;
      TextView fragmentOtaUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaUpdateText == null) {
        break missingId;
      }

      return new FragmentOtaUpdateBinding((ConstraintLayout) rootView, fragmentOtaUpdateCancelBtn,
          fragmentOtaUpdateHeader, fragmentOtaUpdateLayoutPercent, fragmentOtaUpdateProgressPercent,
          fragmentOtaUpdateProgressTitle, fragmentOtaUpdateText);
    }
    // Example: if the percent view and the progress title are both missing, the percent view is
    // checked first, so the message names R.id.fragment_ota_update_layout_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
