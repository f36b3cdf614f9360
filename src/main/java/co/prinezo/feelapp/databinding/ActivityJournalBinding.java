/*
 * Gives typed, final references to the views of the activity_journal layout so callers need no
 * per-view lookups. Either inflate overload inflates the layout and hands the resulting root to
 * bind. Bind searches that root's subtree for each required id in a fixed order and passes the
 * found views to the constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming its resource entry, so a binding only comes out of bind when every
 * view was found. The outermost view must be a ConstraintLayout, and it is stored both as rootView
 * and as activityJournalParent.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.journal.views.RoundedButton;
import co.prinezo.feelapp.ui_components.journal.views.ScaleButton;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;

public final class ActivityJournalBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, returned by getRoot; when built by bind it is the very
   * object passed in, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three RecyclerView fields are only located by bind; bind attaches no adapter or layout
   * manager to any of them.
   */
  @NonNull
  public final RecyclerView activityJournalCognitiveDistortionsTags;

  @NonNull
  public final TextView activityJournalCognitiveDistortionsTitle;

  @NonNull
  public final LinearLayout activityJournalCognitiveDistortionsWrapper;

  @NonNull
  public final RoundedButton activityJournalEditMoment;

  @NonNull
  public final ImageView activityJournalImgAvatar;

  @NonNull
  public final ImageView activityJournalImgBack;

  @NonNull
  public final ImageView activityJournalImgClose;

  @NonNull
  public final ConstraintLayout activityJournalLayoutHeader;

  @NonNull
  public final RecyclerView activityJournalLayoutTags;

  @NonNull
  public final LinearLayout activityJournalLayoutTitles;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and rootView refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activityJournalParent;

  @NonNull
  public final ScaleButton activityJournalScaleButton;

  @NonNull
  public final TextView activityJournalScaleSubTitle;

  @NonNull
  public final TextView activityJournalScaleTitle;

  @NonNull
  public final LinearLayout activityJournalScaleWrapper;

  @NonNull
  public final RecyclerView activityJournalSensationsTags;

  @NonNull
  public final TextView activityJournalSensationsTitle;

  @NonNull
  public final LinearLayout activityJournalSensationsWrapper;

  @NonNull
  public final TextView activityJournalTxtJournalDate;

  @NonNull
  public final TextView activityJournalTxtJournalTime;

  @NonNull
  public final TextView activityJournalTxtJournalType;

  /**
   * Each of the three CustomAudioPlayer fields has a ProgressBar field with the same name plus Pb.
   * Bind requires all six, so a layout missing any player or bar fails even if that section is
   * never shown.
   */
  @NonNull
  public final CustomAudioPlayer activityJournalYourWordsAudioBehavior;

  @NonNull
  public final ProgressBar activityJournalYourWordsAudioBehaviorPb;

  @NonNull
  public final CustomAudioPlayer activityJournalYourWordsAudioEvents;

  @NonNull
  public final ProgressBar activityJournalYourWordsAudioEventsPb;

  @NonNull
  public final CustomAudioPlayer activityJournalYourWordsAudioThoughts;

  @NonNull
  public final ProgressBar activityJournalYourWordsAudioThoughtsPb;

  @NonNull
  public final TextView activityJournalYourWordsDescriptionBehavior;

  @NonNull
  public final TextView activityJournalYourWordsDescriptionEvents;

  @NonNull
  public final TextView activityJournalYourWordsDescriptionThoughts;

  @NonNull
  public final TextView activityJournalYourWordsSubTitleBehavior;

  @NonNull
  public final TextView activityJournalYourWordsSubTitleEvents;

  @NonNull
  public final TextView activityJournalYourWordsSubTitleThoughts;

  @NonNull
  public final TextView activityJournalYourWordsTitle;

  @NonNull
  public final LinearLayout activityJournalYourWordsWrapper;

  public ActivityJournalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityJournalCognitiveDistortionsTags,
      @NonNull TextView activityJournalCognitiveDistortionsTitle,
      @NonNull LinearLayout activityJournalCognitiveDistortionsWrapper,
      @NonNull RoundedButton activityJournalEditMoment, @NonNull ImageView activityJournalImgAvatar,
      @NonNull ImageView activityJournalImgBack, @NonNull ImageView activityJournalImgClose,
      @NonNull ConstraintLayout activityJournalLayoutHeader,
      @NonNull RecyclerView activityJournalLayoutTags,
      @NonNull LinearLayout activityJournalLayoutTitles, @NonNull ConstraintLayout activityJournalParent,
      @NonNull ScaleButton activityJournalScaleButton, @NonNull TextView activityJournalScaleSubTitle,
      @NonNull TextView activityJournalScaleTitle, @NonNull LinearLayout activityJournalScaleWrapper,
      @NonNull RecyclerView activityJournalSensationsTags,
      @NonNull TextView activityJournalSensationsTitle,
      @NonNull LinearLayout activityJournalSensationsWrapper,
      @NonNull TextView activityJournalTxtJournalDate,
      @NonNull TextView activityJournalTxtJournalTime,
      @NonNull TextView activityJournalTxtJournalType,
      @NonNull CustomAudioPlayer activityJournalYourWordsAudioBehavior,
      @NonNull ProgressBar activityJournalYourWordsAudioBehaviorPb,
      @NonNull CustomAudioPlayer activityJournalYourWordsAudioEvents,
      @NonNull ProgressBar activityJournalYourWordsAudioEventsPb,
      @NonNull CustomAudioPlayer activityJournalYourWordsAudioThoughts,
      @NonNull ProgressBar activityJournalYourWordsAudioThoughtsPb,
      @NonNull TextView activityJournalYourWordsDescriptionBehavior,
      @NonNull TextView activityJournalYourWordsDescriptionEvents,
      @NonNull TextView activityJournalYourWordsDescriptionThoughts,
      @NonNull TextView activityJournalYourWordsSubTitleBehavior,
      @NonNull TextView activityJournalYourWordsSubTitleEvents,
      @NonNull TextView activityJournalYourWordsSubTitleThoughts,
      @NonNull TextView activityJournalYourWordsTitle,
      @NonNull LinearLayout activityJournalYourWordsWrapper) {
    this.rootView = rootView;
    this.activityJournalCognitiveDistortionsTags = activityJournalCognitiveDistortionsTags;
    this.activityJournalCognitiveDistortionsTitle = activityJournalCognitiveDistortionsTitle;
    this.activityJournalCognitiveDistortionsWrapper = activityJournalCognitiveDistortionsWrapper;
    this.activityJournalEditMoment = activityJournalEditMoment;
    this.activityJournalImgAvatar = activityJournalImgAvatar;
    this.activityJournalImgBack = activityJournalImgBack;
    this.activityJournalImgClose = activityJournalImgClose;
    this.activityJournalLayoutHeader = activityJournalLayoutHeader;
    this.activityJournalLayoutTags = activityJournalLayoutTags;
    this.activityJournalLayoutTitles = activityJournalLayoutTitles;
    this.activityJournalParent = activityJournalParent;
    this.activityJournalScaleButton = activityJournalScaleButton;
    this.activityJournalScaleSubTitle = activityJournalScaleSubTitle;
    this.activityJournalScaleTitle = activityJournalScaleTitle;
    this.activityJournalScaleWrapper = activityJournalScaleWrapper;
    this.activityJournalSensationsTags = activityJournalSensationsTags;
    this.activityJournalSensationsTitle = activityJournalSensationsTitle;
    this.activityJournalSensationsWrapper = activityJournalSensationsWrapper;
    this.activityJournalTxtJournalDate = activityJournalTxtJournalDate;
    this.activityJournalTxtJournalTime = activityJournalTxtJournalTime;
    this.activityJournalTxtJournalType = activityJournalTxtJournalType;
    this.activityJournalYourWordsAudioBehavior = activityJournalYourWordsAudioBehavior;
    this.activityJournalYourWordsAudioBehaviorPb = activityJournalYourWordsAudioBehaviorPb;
    this.activityJournalYourWordsAudioEvents = activityJournalYourWordsAudioEvents;
    this.activityJournalYourWordsAudioEventsPb = activityJournalYourWordsAudioEventsPb;
    this.activityJournalYourWordsAudioThoughts = activityJournalYourWordsAudioThoughts;
    this.activityJournalYourWordsAudioThoughtsPb = activityJournalYourWordsAudioThoughtsPb;
    this.activityJournalYourWordsDescriptionBehavior = activityJournalYourWordsDescriptionBehavior;
    this.activityJournalYourWordsDescriptionEvents = activityJournalYourWordsDescriptionEvents;
    this.activityJournalYourWordsDescriptionThoughts = activityJournalYourWordsDescriptionThoughts;
    this.activityJournalYourWordsSubTitleBehavior = activityJournalYourWordsSubTitleBehavior;
    this.activityJournalYourWordsSubTitleEvents = activityJournalYourWordsSubTitleEvents;
    this.activityJournalYourWordsSubTitleThoughts = activityJournalYourWordsSubTitleThoughts;
    this.activityJournalYourWordsTitle = activityJournalYourWordsTitle;
    this.activityJournalYourWordsWrapper = activityJournalYourWordsWrapper;
  }

  /**
   * Satisfies ViewBinding by handing back the same view that bind received, so a caller can attach
   * the whole tree at once, for instance with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater creates no LayoutParams for the layout root, so the root's
    // layout size attributes are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies LayoutParams and the returned View is the layout root rather than the parent; the
    // addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_journal, parent, false);
    // A true flag needs a non-null parent: with a null parent, addView is invoked on null and a
    // NullPointerException is thrown before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a required view is missing, the layout stays added
    // to the parent while bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityJournalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code below the block can name it.
    int id;
    // Each lookup assigns id first and breaks out of this block on null, skipping the return;
    // control reaches the code after the block only through such a break. Lookups run in the order
    // written, so when several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.activity_journal_cognitiveDistortions_tags;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its result type comes from the variable it is assigned to, so a view that
      // exists under the id but has another class raises ClassCastException here instead of taking
      // the missing-id path.
      RecyclerView activityJournalCognitiveDistortionsTags = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalCognitiveDistortionsTags == null) {
        break missingId;
      }

      id = R.id.activity_journal_cognitiveDistortionsTitle;
      TextView activityJournalCognitiveDistortionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalCognitiveDistortionsTitle == null) {
        break missingId;
      }

      id = R.id.activity_journal_cognitiveDistortionsWrapper;
      LinearLayout activityJournalCognitiveDistortionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalCognitiveDistortionsWrapper == null) {
        break missingId;
      }

      // RoundedButton here and ScaleButton below are project view classes; the layout must declare
      // these classes or subclasses under the ids, for the type reason noted on the first lookup.
      id = R.id.activity_journal_editMoment;
      RoundedButton activityJournalEditMoment = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalEditMoment == null) {
        break missingId;
      }

      id = R.id.activity_journal_img_avatar;
      ImageView activityJournalImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalImgAvatar == null) {
        break missingId;
      }

      id = R.id.activity_journal_img_back;
      ImageView activityJournalImgBack = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalImgBack == null) {
        break missingId;
      }

      id = R.id.activity_journal_img_close;
      ImageView activityJournalImgClose = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalImgClose == null) {
        break missingId;
      }

      // Nested containers such as this header are required too, not only the leaf views; removing
      // a wrapper from the layout makes bind fail even if its former children are still found.
      id = R.id.activity_journal_layout_header;
      ConstraintLayout activityJournalLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalLayoutHeader == null) {
        break missingId;
      }

      id = R.id.activity_journal_layout_tags;
      RecyclerView activityJournalLayoutTags = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalLayoutTags == null) {
        break missingId;
      }

      id = R.id.activity_journal_layout_titles;
      LinearLayout activityJournalLayoutTitles = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalLayoutTitles == null) {
        break missingId;
      }

      // Because findChildViewById skips the root itself, the root cannot be fetched by id and is
      // taken directly. This is a cast, not a search, so there is no null check; a root that is
      // not a ConstraintLayout throws ClassCastException here, after the ten lookups above have
      // already succeeded.
      ConstraintLayout activityJournalParent = (ConstraintLayout) rootView;

      id = R.id.activity_journal_scaleButton;
      ScaleButton activityJournalScaleButton = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalScaleButton == null) {
        break missingId;
      }

      id = R.id.activity_journal_scaleSubTitle;
      TextView activityJournalScaleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalScaleSubTitle == null) {
        break missingId;
      }

      id = R.id.activity_journal_scaleTitle;
      TextView activityJournalScaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalScaleTitle == null) {
        break missingId;
      }

      id = R.id.activity_journal_scaleWrapper;
      LinearLayout activityJournalScaleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalScaleWrapper == null) {
        break missingId;
      }

      id = R.id.activity_journal_sensationsTags;
      RecyclerView activityJournalSensationsTags = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSensationsTags == null) {
        break missingId;
      }

      id = R.id.activity_journal_sensationsTitle;
      TextView activityJournalSensationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSensationsTitle == null) {
        break missingId;
      }

      id = R.id.activity_journal_sensationsWrapper;
      LinearLayout activityJournalSensationsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalSensationsWrapper == null) {
        break missingId;
      }

      // The date, time and type text views have no optional handling; each must exist under its
      // exact id for the binding to be built.
      id = R.id.activity_journal_txt_journalDate;
      TextView activityJournalTxtJournalDate = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalTxtJournalDate == null) {
        break missingId;
      }

      id = R.id.activity_journal_txt_journalTime;
      TextView activityJournalTxtJournalTime = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalTxtJournalTime == null) {
        break missingId;
      }

      id = R.id.activity_journal_txt_journalType;
      TextView activityJournalTxtJournalType = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalTxtJournalType == null) {
        break missingId;
      }

      // Each audio player is checked immediately before its progress bar, so a layout missing both
      // the events player and its bar reports the player's id,
      // activity_journal_yourWordsAudioEvents.
      id = R.id.activity_journal_yourWordsAudioBehavior;
      CustomAudioPlayer activityJournalYourWordsAudioBehavior = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioBehavior == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsAudioBehaviorPb;
      ProgressBar activityJournalYourWordsAudioBehaviorPb = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioBehaviorPb == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsAudioEvents;
      CustomAudioPlayer activityJournalYourWordsAudioEvents = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioEvents == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsAudioEventsPb;
      ProgressBar activityJournalYourWordsAudioEventsPb = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioEventsPb == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsAudioThoughts;
      CustomAudioPlayer activityJournalYourWordsAudioThoughts = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioThoughts == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsAudioThoughtsPb;
      ProgressBar activityJournalYourWordsAudioThoughtsPb = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsAudioThoughtsPb == null) {
        break missingId;
      }

      // Descriptions and subtitles are each checked in the order behavior, events, thoughts. A
      // layout lacking both the behavior description and the thoughts subtitle therefore reports
      // only activity_journal_yourWordsDescriptionBehavior.
      id = R.id.activity_journal_yourWordsDescriptionBehavior;
      TextView activityJournalYourWordsDescriptionBehavior = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsDescriptionBehavior == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsDescriptionEvents;
      TextView activityJournalYourWordsDescriptionEvents = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsDescriptionEvents == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsDescriptionThoughts;
      TextView activityJournalYourWordsDescriptionThoughts = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsDescriptionThoughts == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsSubTitleBehavior;
      TextView activityJournalYourWordsSubTitleBehavior = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsSubTitleBehavior == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsSubTitleEvents;
      TextView activityJournalYourWordsSubTitleEvents = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsSubTitleEvents == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsSubTitleThoughts;
      TextView activityJournalYourWordsSubTitleThoughts = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsSubTitleThoughts == null) {
        break missingId;
      }

      id = R.id.activity_journal_yourWordsTitle;
      TextView activityJournalYourWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsTitle == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 34 child views were found and the return below
      // is reached.
      id = R.id.activity_journal_yourWordsWrapper;
      LinearLayout activityJournalYourWordsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityJournalYourWordsWrapper == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many are TextView or
      // LinearLayout, so swapping two of the same type would still compile but wire fields to the
      // wrong views. The root appears twice, first as rootView and later as activityJournalParent.
      return new ActivityJournalBinding((ConstraintLayout) rootView,
          activityJournalCognitiveDistortionsTags, activityJournalCognitiveDistortionsTitle,
          activityJournalCognitiveDistortionsWrapper, activityJournalEditMoment,
          activityJournalImgAvatar, activityJournalImgBack, activityJournalImgClose,
          activityJournalLayoutHeader, activityJournalLayoutTags, activityJournalLayoutTitles,
          activityJournalParent, activityJournalScaleButton, activityJournalScaleSubTitle,
          activityJournalScaleTitle, activityJournalScaleWrapper, activityJournalSensationsTags,
          activityJournalSensationsTitle, activityJournalSensationsWrapper,
          activityJournalTxtJournalDate, activityJournalTxtJournalTime,
          activityJournalTxtJournalType, activityJournalYourWordsAudioBehavior,
          activityJournalYourWordsAudioBehaviorPb, activityJournalYourWordsAudioEvents,
          activityJournalYourWordsAudioEventsPb, activityJournalYourWordsAudioThoughts,
          activityJournalYourWordsAudioThoughtsPb, activityJournalYourWordsDescriptionBehavior,
          activityJournalYourWordsDescriptionEvents, activityJournalYourWordsDescriptionThoughts,
          activityJournalYourWordsSubTitleBehavior, activityJournalYourWordsSubTitleEvents,
          activityJournalYourWordsSubTitleThoughts, activityJournalYourWordsTitle,
          activityJournalYourWordsWrapper);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, e.g.
    // "co.prinezo.feelapp:id/activity_journal_img_back" when the back image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every normal return of bind meets its @NonNull contract
    // and the message tells which id broke the layout. If the id had no entry in these resources,
    // getResourceName above would throw Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
