/*
 * Binds the swipe-refresh layout and RecyclerView of MyProgramFragment from its layout and
 * resolves the accent colour once from the layout's context; unbind, allowed once, clears the two
 * view fields.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MyProgramFragment_ViewBinding implements Unbinder {
  public MyProgramFragment target;

  @UiThread
  public MyProgramFragment_ViewBinding(MyProgramFragment target, View source) {
    this.target = target;

    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.fragment_myProgram_layout_swipe, "field 'layoutSwipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_myProgram_layout_rv, "field 'recyclerView'", RecyclerView.class);
    // The colour is read through ContextCompat with the inflated view's context, so it comes from
    // that context's resources.
    Context context = source.getContext();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // colorAccent holds a resolved colour value, not a view, so it is left unchanged.
    target.layoutSwipe = null;
    target.recyclerView = null;
  }
}
