/*
 * Connects a JournalViewActivity to its layout. The constructor looks up each required view by id,
 * casts it to the declared widget type and stores it in the activity's fields, then resolves eight
 * mood color values from the view's context. The close and back images each get a click listener
 * that calls the activity's onCloseClicked, and this binder keeps both views so unbind can detach
 * those listeners later. unbind reverses the constructor's work by clearing every view field and
 * listener; it may run only once, and a second call throws.
 */
package co.prinezo.feelapp.ui_components.journal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.journal.views.RoundedButton;
import co.prinezo.feelapp.ui_components.journal.views.ScaleButton;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;

/**
 * Implements the ButterKnife Unbinder interface, so the activity can hold this object and call
 * unbind when it is torn down.
 */
public class JournalViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public JournalViewActivity target;
  /**
   * The close image view, kept only so unbind can remove its click listener.
   */
  public View closeButton;
  /**
   * The back image view, kept for the same reason as closeButton.
   */
  public View backButton;

  @UiThread
  public JournalViewActivity_ViewBinding(JournalViewActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors must run on the main thread because they touch views and set listeners.
   */
  @UiThread
  public JournalViewActivity_ViewBinding(final JournalViewActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an IllegalStateException whose message uses the quoted
    // description when the id is absent under source or the view is not of the given class, so a
    // layout mismatch surfaces here rather than later as a null.
    target.parent = Utils.findRequiredViewAsType(source, R.id.activity_journal_parent, "field 'parent'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_journal_img_close, "field 'closeImg' and method 'onCloseClicked'");
    target.closeImg = Utils.castView(view, R.id.activity_journal_img_close, "field 'closeImg'", ImageView.class);
    closeButton = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap triggers onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The back image is wired to the same onCloseClicked handler as the close image, so both
    // controls trigger identical behavior.
    view = Utils.findRequiredView(source, R.id.activity_journal_img_back, "field 'backImg' and method 'onCloseClicked'");
    target.backImg = Utils.castView(view, R.id.activity_journal_img_back, "field 'backImg'", ImageView.class);
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The remaining views are bound without listeners, so unbind only needs to null these fields.
    target.headerAvatar = Utils.findRequiredViewAsType(source, R.id.activity_journal_img_avatar, "field 'headerAvatar'", ImageView.class);
    target.headerJournalType = Utils.findRequiredViewAsType(source, R.id.activity_journal_txt_journalType, "field 'headerJournalType'", TextView.class);
    target.headerJournalDate = Utils.findRequiredViewAsType(source, R.id.activity_journal_txt_journalDate, "field 'headerJournalDate'", TextView.class);
    target.headerJournalTime = Utils.findRequiredViewAsType(source, R.id.activity_journal_txt_journalTime, "field 'headerJournalTime'", TextView.class);
    target.headerJournalTags = Utils.findRequiredViewAsType(source, R.id.activity_journal_layout_tags, "field 'headerJournalTags'", RecyclerView.class);
    target.scaleTitle = Utils.findRequiredViewAsType(source, R.id.activity_journal_scaleTitle, "field 'scaleTitle'", TextView.class);
    target.scaleSubTitle = Utils.findRequiredViewAsType(source, R.id.activity_journal_scaleSubTitle, "field 'scaleSubTitle'", TextView.class);
    target.scaleButton = Utils.findRequiredViewAsType(source, R.id.activity_journal_scaleButton, "field 'scaleButton'", ScaleButton.class);
    target.scaleWrapper = Utils.findRequiredViewAsType(source, R.id.activity_journal_scaleWrapper, "field 'scaleWrapper'", LinearLayout.class);
    target.yourWordsTitle = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsTitle, "field 'yourWordsTitle'", TextView.class);
    target.yourWordsSubTitleEvents = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsSubTitleEvents, "field 'yourWordsSubTitleEvents'", TextView.class);
    target.yourWordsDescriptionEvents = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsDescriptionEvents, "field 'yourWordsDescriptionEvents'", TextView.class);
    target.yourWordsSubTitleThoughts = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsSubTitleThoughts, "field 'yourWordsSubTitleThoughts'", TextView.class);
    target.yourWordsDescriptionThoughts = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsDescriptionThoughts, "field 'yourWordsDescriptionThoughts'", TextView.class);
    target.yourWordsSubTitleBehavior = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsSubTitleBehavior, "field 'yourWordsSubTitleBehavior'", TextView.class);
    target.yourWordsDescriptionBehavior = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsDescriptionBehavior, "field 'yourWordsDescriptionBehavior'", TextView.class);
    target.yourWordsWrapper = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsWrapper, "field 'yourWordsWrapper'", LinearLayout.class);
    // The audio players and their progress bars form events, thoughts and behavior triples, bound
    // in the same order as the description text views above.
    target.yourWordsAudioEvents = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioEvents, "field 'yourWordsAudioEvents'", CustomAudioPlayer.class);
    target.yourWordsAudioThoughts = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioThoughts, "field 'yourWordsAudioThoughts'", CustomAudioPlayer.class);
    target.yourWordsAudioBehavior = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioBehavior, "field 'yourWordsAudioBehavior'", CustomAudioPlayer.class);
    target.yourWordsAudioEventsPb = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioEventsPb, "field 'yourWordsAudioEventsPb'", ProgressBar.class);
    target.yourWordsAudioThoughtsPb = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioThoughtsPb, "field 'yourWordsAudioThoughtsPb'", ProgressBar.class);
    target.yourWordsAudioBehaviorPb = Utils.findRequiredViewAsType(source, R.id.activity_journal_yourWordsAudioBehaviorPb, "field 'yourWordsAudioBehaviorPb'", ProgressBar.class);
    target.sensationsTitle = Utils.findRequiredViewAsType(source, R.id.activity_journal_sensationsTitle, "field 'sensationsTitle'", TextView.class);
    target.sensationsTags = Utils.findRequiredViewAsType(source, R.id.activity_journal_sensationsTags, "field 'sensationsTags'", RecyclerView.class);
    target.cognitiveDistortionsTags = Utils.findRequiredViewAsType(source, R.id.activity_journal_cognitiveDistortions_tags, "field 'cognitiveDistortionsTags'", RecyclerView.class);
    target.sensationsWrapper = Utils.findRequiredViewAsType(source, R.id.activity_journal_sensationsWrapper, "field 'sensationsWrapper'", LinearLayout.class);
    target.cognitiveDistortionsWrapper = Utils.findRequiredViewAsType(source, R.id.activity_journal_cognitiveDistortionsWrapper, "field 'cognitiveDistortionsWrapper'", LinearLayout.class);
    target.btnEditMoment = Utils.findRequiredViewAsType(source, R.id.activity_journal_editMoment, "field 'btnEditMoment'", RoundedButton.class);

    // Colors are resolved once through ContextCompat, which reads them correctly across API
    // levels, and are stored as plain ints on the activity.
    Context context = source.getContext();
    target.joyousColorFrom = ContextCompat.getColor(context, R.color.colorMoodHappy1);
    target.joyousColorTo = ContextCompat.getColor(context, R.color.colorMoodHappy2);
    target.contentColorFrom = ContextCompat.getColor(context, R.color.colorMoodCalm1);
    target.contentColorTo = ContextCompat.getColor(context, R.color.colorMoodCalm2);
    // Both sad values read the same resource, so that pair holds one identical color in each
    // field.
    target.sadColorFrom = ContextCompat.getColor(context, R.color.colorMoodSad);
    target.sadColorTo = ContextCompat.getColor(context, R.color.colorMoodSad);
    target.distressedColorFrom = ContextCompat.getColor(context, R.color.colorMoodTense1);
    target.distressedColorTo = ContextCompat.getColor(context, R.color.colorMoodTense2);
  }

  /**
   * Marked CallSuper so a subclass that extends this binder must still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    JournalViewActivity target = this.target;
    // Nulling this.target straight away turns any repeat call into this exception, while the local
    // copy lets the rest of the method finish clearing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so code that touches them
    // after unbind gets a NullPointerException.
    target.parent = null;
    target.closeImg = null;
    target.backImg = null;
    target.headerAvatar = null;
    target.headerJournalType = null;
    target.headerJournalDate = null;
    target.headerJournalTime = null;
    target.headerJournalTags = null;
    target.scaleTitle = null;
    target.scaleSubTitle = null;
    target.scaleButton = null;
    target.scaleWrapper = null;
    target.yourWordsTitle = null;
    target.yourWordsSubTitleEvents = null;
    target.yourWordsDescriptionEvents = null;
    target.yourWordsSubTitleThoughts = null;
    target.yourWordsDescriptionThoughts = null;
    target.yourWordsSubTitleBehavior = null;
    target.yourWordsDescriptionBehavior = null;
    target.yourWordsWrapper = null;
    target.yourWordsAudioEvents = null;
    target.yourWordsAudioThoughts = null;
    target.yourWordsAudioBehavior = null;
    target.yourWordsAudioEventsPb = null;
    target.yourWordsAudioThoughtsPb = null;
    target.yourWordsAudioBehaviorPb = null;
    target.sensationsTitle = null;
    target.sensationsTags = null;
    target.cognitiveDistortionsTags = null;
    target.sensationsWrapper = null;
    target.cognitiveDistortionsWrapper = null;
    target.btnEditMoment = null;

    // The anonymous listeners capture the activity, so removing them breaks that link. This must
    // happen before the fields are nulled, because the views are reachable only through them.
    closeButton.setOnClickListener(null);
    closeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
