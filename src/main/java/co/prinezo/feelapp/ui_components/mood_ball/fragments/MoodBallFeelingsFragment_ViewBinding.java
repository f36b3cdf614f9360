/*
 * Connects MoodBallFeelingsFragment to its inflated layout using ButterKnife. The constructor
 * looks up the root layout and the tag list, and gives each of the four buttons a debouncing
 * listener that forwards to onViewClicked. It also loads the four mood gradient drawables. unbind
 * reverses the view and listener wiring.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallFeelingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public MoodBallFeelingsFragment target;

  public View closeButtonView;

  public View backButtonView;

  public View addTagView;

  public View continueButtonView;

  @UiThread
  public MoodBallFeelingsFragment_ViewBinding(final MoodBallFeelingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so layout changes fail at bind time.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_2_root, "field 'rootView'", ConstraintLayout.class);
    target.feelingTagsRv = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_2_rv, "field 'feelingTagsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_2_close_btn, "method 'onViewClicked'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has
    // finished posting, which keeps continue from opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_2_back_btn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_2_add_tag, "method 'onViewClicked'");
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_2_continue_btn, "method 'onViewClicked'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Drawables are resolved from the layout's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
    target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
    target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
    target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBallFeelingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.feelingTagsRv = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
