/*
 * Holds the views of the showcase_content_feel layout: a LinearLayout root, three TextViews and an
 * OpaqueTextView. bind reads the root twice, once as contentBox before any lookup and once as
 * rootView when constructing, so both fields refer to the same LinearLayout. It then resolves
 * tv_content, tv_dismiss, tv_skip and tv_title in that order and stops at the first one missing.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.OpaqueTextView;

public final class ShowcaseContentFeelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final OpaqueTextView tvContent;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * contentBox and rootView are separate parameters, but bind always passes the same view for
   * both.
   */
  public ShowcaseContentFeelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBox, @NonNull OpaqueTextView tvContent,
      @NonNull TextView tvDismiss, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseContentFeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseContentFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, which bind casts to
    // LinearLayout twice. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.showcase_content_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseContentFeelBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the content box.
    LinearLayout contentBox = (LinearLayout) rootView;

    // Because the contentBox cast above runs first, a root that is not a LinearLayout throws
    // ClassCastException before any child lookup.
    int id;
    // If tv_content and tv_dismiss exist but tv_skip does not, the block exits with id set to
    // tv_skip and the exception names it; tv_title is never looked up.
    missingId: {
      id = R.id.tv_content;
      OpaqueTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShowcaseContentFeelBinding((LinearLayout) rootView, contentBox, tvContent,
          tvDismiss, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
