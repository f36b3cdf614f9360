/*
 * Binds the header, body text and image views of a tour page fragment from its inflated view, and
 * clears those fields on unbind.
 */
package co.prinezo.feelapp.ui_components.cbt.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CBTTourPageFragment_ViewBinding implements Unbinder {
  public CBTTourPageFragment target;

  @UiThread
  public CBTTourPageFragment_ViewBinding(CBTTourPageFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing from source or the view found has
    // another type, so item_cbt_tour must contain all three views.
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.item_cbt_tour_header, "field 'headerTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_cbt_tour_text, "field 'textTv'", TextView.class);
    target.graphImgView = Utils.findRequiredViewAsType(source, R.id.item_cbt_tour_graph, "field 'graphImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBTTourPageFragment target = this.target;
    // The fragment guards its own call, but a direct second unbind still throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the next bind, so code touching them
    // after onDestroyView must expect null.
    target.headerTv = null;
    target.textTv = null;
    target.graphImgView = null;
  }
}
