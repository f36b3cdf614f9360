/*
 * Connects the views of the inflated layout to fields of a MoodBallThanksForLoggingFragment,
 * attaches click listeners that call the fragment's handlers, and loads five drawables onto the
 * fragment using the layout's context. The constructor does all the wiring in one pass and must
 * finish before unbind is called. unbind then clears the view fields and detaches the listeners.
 * The binding keeps the fragment in target and each clickable view in its own field so that unbind
 * can reach them later. A second unbind throws because target is already null by then.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

/**
 * Clase para el binding de las vistas con MoodBallThanksForLoggingFragment
 */
public class MoodBallThanksForLoggingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, which uses that to detect a
   * repeated call.
   */
  public MoodBallThanksForLoggingFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  public View moodBoosterBtnView;
  public View goToProgramBtnView;
  public View viewJournalBtnView;
  public View messageProviderBtnView;

  @UiThread
  public MoodBallThanksForLoggingFragment_ViewBinding(final MoodBallThanksForLoggingFragment target, View source) {
    this.target = target;

      target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7_root, "field 'rootView'", ConstraintLayout.class);

    View view;

      // The description string names the field and the handler, so the exception raised for a
      // missing id says which binding failed. castView does the same for a view of the wrong type.
      view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7_needMoodBooster_btn, "field 'moodBoosterBtn' and method 'needMoodBoosterPressed'");
      target.moodBoosterBtn = Utils.castView(view, R.id.fragment_mood_ball_7_needMoodBooster_btn, "field 'moodBoosterBtn'", Button.class);
      moodBoosterBtnView = view;
      // The debouncing listener drops a further click that arrives before the current one has been
      // handled, so a quick second tap does not call needMoodBoosterPressed twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.needMoodBoosterPressed();
          }
      });
      view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7_goToProgram_btn, "field 'goToProgramBtn' and method 'goToProgramPressed'");
      target.goToProgramBtn = Utils.castView(view, R.id.fragment_mood_ball_7_goToProgram_btn, "field 'goToProgramBtn'", Button.class);
      goToProgramBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.goToProgramPressed();
          }
      });
      view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7_viewJournal_btn, "field 'viewJournalBtn' and method 'gotToJournal'");
      target.viewJournalBtn = Utils.castView(view, R.id.fragment_mood_ball_7_viewJournal_btn, "field 'viewJournalBtn'", Button.class);
      viewJournalBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.gotToJournal();
          }
      });



      target.header = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7_header, "field 'header'", TextView.class);
      target.options = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7_options, "field 'options'", TextView.class);

    // Unlike the three buttons above, this view is cast to ConstraintLayout, and its handler
    // receives the clicked view as an argument.
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7_messageProvider_btn, "field 'messageProviderBtn' and method 'onMessageProviderClick'");
    target.messageProviderBtn = Utils.castView(view, R.id.fragment_mood_ball_7_messageProvider_btn, "field 'messageProviderBtn'", ConstraintLayout.class);
    messageProviderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageProviderClick(p0);
      }
    });

      //Drawables
      Context context = source.getContext();
      // Drawables are resolved once with the layout's context and stored on the fragment. unbind
      // leaves these fields set.
      target.whiteDrawable  = ContextCompat.getDrawable(context, R.drawable.style_button_rounded_white_2);
      target.tenseDrawable  = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
      target.happyDrawable  = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
      target.sadDrawable  = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
      target.calmDrawable  = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);

  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBallThanksForLoggingFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail at once
    // with IllegalStateException instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.rootView = null;


      target.moodBoosterBtn = null;
      target.goToProgramBtn = null;
      target.viewJournalBtn = null;

      target.header = null;
      target.options = null;

  target.messageProviderBtn = null;

    // Setting each listener to null detaches the anonymous listener, which holds a reference to
    // the fragment, from the view.
    moodBoosterBtnView.setOnClickListener(null);
    moodBoosterBtnView = null;
    goToProgramBtnView.setOnClickListener(null);
    goToProgramBtnView = null;
    viewJournalBtnView.setOnClickListener(null);
    viewJournalBtnView = null;
  messageProviderBtnView.setOnClickListener(null);
  messageProviderBtnView = null;
  }
}
