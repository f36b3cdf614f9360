/*
 * Looks up the activity's three views and its back arrow in a root view, stores them in the
 * activity's fields and routes back-arrow clicks to onBackArrowClicked; unbind later undoes these
 * links.
 */
package co.prinezo.feelapp.ui_components.journal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class JournalListActivity_ViewBinding implements Unbinder {
  public JournalListActivity target;

  public View backArrowView;

  /**
   * Uses the window's decor view as the root, so every bound id must be in the activity's content.
   */
  @UiThread
  public JournalListActivity_ViewBinding(JournalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalListActivity_ViewBinding(final JournalListActivity target, View source) {
    this.target = target;

    View view;
    target.journalsRv = Utils.findRequiredViewAsType(source, R.id.activity_journalSearch_rv, "field 'journalsRv'", RecyclerView.class);
    target.addEmotion = Utils.findRequiredViewAsType(source, R.id.add_emotion, "field 'addEmotion'", ImageButton.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, R.id.activity_journalSearch_empty_list_tv, "field 'emptyListTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_journalSearch_back, "method 'onBackArrowClicked'");
    backArrowView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling
    // onBackArrowClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalListActivity target = this.target;
    // Clearing target first makes a second unbind throw; removing the listener drops its reference
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journalsRv = null;
    target.addEmotion = null;
    target.emptyListTv = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
