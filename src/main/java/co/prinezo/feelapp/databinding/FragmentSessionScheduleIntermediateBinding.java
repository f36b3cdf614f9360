/*
 * Holds typed references to the views of the fragment_session_schedule_intermediate layout, so
 * callers avoid repeated id lookups. The static inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind resolves each required child id in a fixed order and
 * either builds an instance through the constructor or throws, naming the first id it could not
 * find. Every field is final and set once in the constructor, so an instance always refers to a
 * single view tree, and getRoot exposes the ScrollView at the top of that tree.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, whose only contract is getRoot; bind returns an instance only after
 * every child lookup has found a view, so an instance never holds a partial set of references.
 */
public final class FragmentSessionScheduleIntermediateBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ScrollView after the child
   * lookups succeed, so the layout's root must be a ScrollView for an instance to exist.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final Group fragmentSessionScheduleIntermediateIntroGroup;

  @NonNull
  public final Group fragmentSessionScheduleIntermediateWeeklyGroup;

  @NonNull
  public final TextView fragmentSessionScheduleIntermediateWeeklySubtitle;

  @NonNull
  public final TextView fragmentSessionScheduleInternFirstSessionDate;

  @NonNull
  public final TextView fragmentSessionScheduleInternFirstSessionDuration;

  @NonNull
  public final TextView fragmentSessionScheduleInternFirstSessionDurationTitle;

  @NonNull
  public final TextView fragmentSessionScheduleInternFirstSessionTime;

  @NonNull
  public final ImageView fragmentSessionScheduleInternImg1;

  @NonNull
  public final ImageView fragmentSessionScheduleInternImg2;

  @NonNull
  public final ImageView fragmentSessionScheduleInternImgBack;

  @NonNull
  public final TextView fragmentSessionScheduleInternSkippedWeeks;

  @NonNull
  public final TextView fragmentSessionScheduleInternStep;

  /**
   * Typed as FloatingActionButton, so callers can use the Material button API such as show and
   * hide without casting.
   */
  @NonNull
  public final FloatingActionButton fragmentSessionScheduleInternWeekInfo;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionDay;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionDuration;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionDurationTitle;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionRepeat;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionRepeatTitle;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionStart;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionStartTitle;

  @NonNull
  public final TextView fragmentSessionScheduleInternWeeklySessionTime;

  @NonNull
  public final TextView fragmentSessionsIntermediateChangeFirstSession;

  @NonNull
  public final TextView fragmentSessionsIntermediateChangeWeeklySession;

  @NonNull
  public final TextView fragmentSessionsIntermediateWeeklyDesc;

  @NonNull
  public final TextView fragmentSessionsScheduleContinue;

  @NonNull
  public final TextView fragmentSessionsScheduleInterSubtitleIntro;

  @NonNull
  public final TextView fragmentSessionsScheduleInterTimeTimezone;

  /**
   * A distinct view with its own id, separate from the field above; setting text on one does not
   * change the other.
   */
  @NonNull
  public final TextView fragmentSessionsScheduleInterTimeTimezone2;

  @NonNull
  public final TextView fragmentSessionsScheduleIntermediateConfirm;

  /**
   * CardView fields give callers the card API, such as setCardBackgroundColor, directly.
   */
  @NonNull
  public final CardView fragmentSessionsScheduleIntermediateIntroCard;

  @NonNull
  public final CardView fragmentSessionsScheduleIntermediateWeeklyCard;

  @NonNull
  public final TextView fragmentSessionsScheduleWeeklyDesc;

  /**
   * line through line4 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final ImageView startIcon;

  public FragmentSessionScheduleIntermediateBinding(@NonNull ScrollView rootView,
      @NonNull ImageView calendarIcon, @NonNull ImageView clockIcon,
      @NonNull Group fragmentSessionScheduleIntermediateIntroGroup,
      @NonNull Group fragmentSessionScheduleIntermediateWeeklyGroup,
      @NonNull TextView fragmentSessionScheduleIntermediateWeeklySubtitle,
      @NonNull TextView fragmentSessionScheduleInternFirstSessionDate,
      @NonNull TextView fragmentSessionScheduleInternFirstSessionDuration,
      @NonNull TextView fragmentSessionScheduleInternFirstSessionDurationTitle,
      @NonNull TextView fragmentSessionScheduleInternFirstSessionTime,
      @NonNull ImageView fragmentSessionScheduleInternImg1,
      @NonNull ImageView fragmentSessionScheduleInternImg2,
      @NonNull ImageView fragmentSessionScheduleInternImgBack,
      @NonNull TextView fragmentSessionScheduleInternSkippedWeeks,
      @NonNull TextView fragmentSessionScheduleInternStep,
      @NonNull FloatingActionButton fragmentSessionScheduleInternWeekInfo,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionDay,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionDuration,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionDurationTitle,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionRepeat,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionRepeatTitle,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionStart,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionStartTitle,
      @NonNull TextView fragmentSessionScheduleInternWeeklySessionTime,
      @NonNull TextView fragmentSessionsIntermediateChangeFirstSession,
      @NonNull TextView fragmentSessionsIntermediateChangeWeeklySession,
      @NonNull TextView fragmentSessionsIntermediateWeeklyDesc,
      @NonNull TextView fragmentSessionsScheduleContinue,
      @NonNull TextView fragmentSessionsScheduleInterSubtitleIntro,
      @NonNull TextView fragmentSessionsScheduleInterTimeTimezone,
      @NonNull TextView fragmentSessionsScheduleInterTimeTimezone2,
      @NonNull TextView fragmentSessionsScheduleIntermediateConfirm,
      @NonNull CardView fragmentSessionsScheduleIntermediateIntroCard,
      @NonNull CardView fragmentSessionsScheduleIntermediateWeeklyCard,
      @NonNull TextView fragmentSessionsScheduleWeeklyDesc, @NonNull View line, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull ImageView repeatIcon,
      @NonNull ImageView startIcon) {
    // Assignments follow parameter order. Many parameters share the TextView type, so two swapped
    // arguments at a call site would still compile and point fields at the wrong views; bind
    // therefore passes them in exactly this order.
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.clockIcon = clockIcon;
    this.fragmentSessionScheduleIntermediateIntroGroup = fragmentSessionScheduleIntermediateIntroGroup;
    this.fragmentSessionScheduleIntermediateWeeklyGroup = fragmentSessionScheduleIntermediateWeeklyGroup;
    this.fragmentSessionScheduleIntermediateWeeklySubtitle = fragmentSessionScheduleIntermediateWeeklySubtitle;
    this.fragmentSessionScheduleInternFirstSessionDate = fragmentSessionScheduleInternFirstSessionDate;
    this.fragmentSessionScheduleInternFirstSessionDuration = fragmentSessionScheduleInternFirstSessionDuration;
    this.fragmentSessionScheduleInternFirstSessionDurationTitle = fragmentSessionScheduleInternFirstSessionDurationTitle;
    this.fragmentSessionScheduleInternFirstSessionTime = fragmentSessionScheduleInternFirstSessionTime;
    this.fragmentSessionScheduleInternImg1 = fragmentSessionScheduleInternImg1;
    this.fragmentSessionScheduleInternImg2 = fragmentSessionScheduleInternImg2;
    this.fragmentSessionScheduleInternImgBack = fragmentSessionScheduleInternImgBack;
    this.fragmentSessionScheduleInternSkippedWeeks = fragmentSessionScheduleInternSkippedWeeks;
    this.fragmentSessionScheduleInternStep = fragmentSessionScheduleInternStep;
    this.fragmentSessionScheduleInternWeekInfo = fragmentSessionScheduleInternWeekInfo;
    this.fragmentSessionScheduleInternWeeklySessionDay = fragmentSessionScheduleInternWeeklySessionDay;
    this.fragmentSessionScheduleInternWeeklySessionDuration = fragmentSessionScheduleInternWeeklySessionDuration;
    this.fragmentSessionScheduleInternWeeklySessionDurationTitle = fragmentSessionScheduleInternWeeklySessionDurationTitle;
    this.fragmentSessionScheduleInternWeeklySessionRepeat = fragmentSessionScheduleInternWeeklySessionRepeat;
    this.fragmentSessionScheduleInternWeeklySessionRepeatTitle = fragmentSessionScheduleInternWeeklySessionRepeatTitle;
    this.fragmentSessionScheduleInternWeeklySessionStart = fragmentSessionScheduleInternWeeklySessionStart;
    this.fragmentSessionScheduleInternWeeklySessionStartTitle = fragmentSessionScheduleInternWeeklySessionStartTitle;
    this.fragmentSessionScheduleInternWeeklySessionTime = fragmentSessionScheduleInternWeeklySessionTime;
    this.fragmentSessionsIntermediateChangeFirstSession = fragmentSessionsIntermediateChangeFirstSession;
    this.fragmentSessionsIntermediateChangeWeeklySession = fragmentSessionsIntermediateChangeWeeklySession;
    this.fragmentSessionsIntermediateWeeklyDesc = fragmentSessionsIntermediateWeeklyDesc;
    this.fragmentSessionsScheduleContinue = fragmentSessionsScheduleContinue;
    this.fragmentSessionsScheduleInterSubtitleIntro = fragmentSessionsScheduleInterSubtitleIntro;
    this.fragmentSessionsScheduleInterTimeTimezone = fragmentSessionsScheduleInterTimeTimezone;
    this.fragmentSessionsScheduleInterTimeTimezone2 = fragmentSessionsScheduleInterTimeTimezone2;
    this.fragmentSessionsScheduleIntermediateConfirm = fragmentSessionsScheduleIntermediateConfirm;
    this.fragmentSessionsScheduleIntermediateIntroCard = fragmentSessionsScheduleIntermediateIntroCard;
    this.fragmentSessionsScheduleIntermediateWeeklyCard = fragmentSessionsScheduleIntermediateWeeklyCard;
    this.fragmentSessionsScheduleWeeklyDesc = fragmentSessionsScheduleWeeklyDesc;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.repeatIcon = repeatIcon;
    this.startIcon = startIcon;
  }

  /**
   * Narrowing the return type from View to ScrollView lets callers use ScrollView methods such as
   * smoothScrollTo on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object on every call, namely the view bind was given.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. With no parent, the root's layout_
   * attributes are not turned into LayoutParams, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentSessionScheduleIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which keeps the parent.addView branch
    // below from running.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the future container, so the root's LayoutParams are built from the
   * layout_ attributes for that container type, and optionally attach in the same call.
   */
  @NonNull
  public static FragmentSessionScheduleIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent, if given, is still
    // used to build the root's LayoutParams, and LayoutInflater then returns the new root itself
    // rather than the parent. bind needs that root, because it searches beneath whatever view it
    // receives.
    View root = inflater.inflate(R.layout.fragment_session_schedule_intermediate, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because it is dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as an externally supplied view, so
    // both paths share one set of checks.
    return bind(root);
  }

  @NonNull
  public static FragmentSessionScheduleIntermediateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. Each step overwrites it just before its own lookup.
    int id;
    // The labeled block gives one shared exit. A failed lookup breaks out to the error code after
    // the block, while full success returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      // Each step follows the same pattern: record the id, look up the child under rootView, and
      // break on null. ViewBindings.findChildViewById returns null rather than throwing when no
      // view carries the id.
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first absence. If calendar_icon is present but
      // clock_icon is not, id equals R.id.clock_icon at the break and no later id is checked, so
      // one call reports at most one missing view.
      id = R.id.clock_icon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to the declared variable type. A view that has
      // this id but is not a Group fails here with ClassCastException instead of producing null.
      id = R.id.fragment_session_schedule_intermediate_intro_group;
      Group fragmentSessionScheduleIntermediateIntroGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleIntermediateIntroGroup == null) {
        break missingId;
      }

      id = R.id.fragment_session_schedule_intermediate_weekly_group;
      Group fragmentSessionScheduleIntermediateWeeklyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleIntermediateWeeklyGroup == null) {
        break missingId;
      }

      id = R.id.fragment_session_schedule_intermediate_weekly_subtitle;
      TextView fragmentSessionScheduleIntermediateWeeklySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleIntermediateWeeklySubtitle == null) {
        break missingId;
      }

      // The R.id constant and the Java field name are independent. Changing this id in the layout
      // requires changing the reference here, while the field name can stay as it is.
      id = R.id.fragment_sessionScheduleIntern_firstSessionDate;
      TextView fragmentSessionScheduleInternFirstSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternFirstSessionDate == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_firstSessionDuration;
      TextView fragmentSessionScheduleInternFirstSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternFirstSessionDuration == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_firstSessionDurationTitle;
      TextView fragmentSessionScheduleInternFirstSessionDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternFirstSessionDurationTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_firstSessionTime;
      TextView fragmentSessionScheduleInternFirstSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternFirstSessionTime == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_img1;
      ImageView fragmentSessionScheduleInternImg1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternImg1 == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_img2;
      ImageView fragmentSessionScheduleInternImg2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternImg2 == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_img_back;
      ImageView fragmentSessionScheduleInternImgBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternImgBack == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_skipped_weeks;
      TextView fragmentSessionScheduleInternSkippedWeeks = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternSkippedWeeks == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_step;
      TextView fragmentSessionScheduleInternStep = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternStep == null) {
        break missingId;
      }

      // The same inferred cast applies here: the view with this id must be a FloatingActionButton,
      // or this line throws before the null check runs.
      id = R.id.fragment_sessionScheduleIntern_week_info;
      FloatingActionButton fragmentSessionScheduleInternWeekInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeekInfo == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionDay;
      TextView fragmentSessionScheduleInternWeeklySessionDay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionDay == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionDuration;
      TextView fragmentSessionScheduleInternWeeklySessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionDuration == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionDurationTitle;
      TextView fragmentSessionScheduleInternWeeklySessionDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionDurationTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionRepeat;
      TextView fragmentSessionScheduleInternWeeklySessionRepeat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionRepeat == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionRepeatTitle;
      TextView fragmentSessionScheduleInternWeeklySessionRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionRepeatTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionStart;
      TextView fragmentSessionScheduleInternWeeklySessionStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionStart == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionStartTitle;
      TextView fragmentSessionScheduleInternWeeklySessionStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionStartTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleIntern_weeklySessionTime;
      TextView fragmentSessionScheduleInternWeeklySessionTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleInternWeeklySessionTime == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_intermediate_change_first_session;
      TextView fragmentSessionsIntermediateChangeFirstSession = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsIntermediateChangeFirstSession == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_intermediate_change_weekly_session;
      TextView fragmentSessionsIntermediateChangeWeeklySession = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsIntermediateChangeWeeklySession == null) {
        break missingId;
      }

      // Two separate ids lead into similar field names in this area; each lookup uses its own R.id
      // constant, so the two views stay distinct even though their names differ only slightly.
      id = R.id.fragment_sessions_intermediate_weekly_desc;
      TextView fragmentSessionsIntermediateWeeklyDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsIntermediateWeeklyDesc == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_schedule_continue;
      TextView fragmentSessionsScheduleContinue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleContinue == null) {
        break missingId;
      }

      id = R.id.fragment_sessionsScheduleInter_subtitle_intro;
      TextView fragmentSessionsScheduleInterSubtitleIntro = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleInterSubtitleIntro == null) {
        break missingId;
      }

      id = R.id.fragment_sessionsScheduleInter_time_timezone;
      TextView fragmentSessionsScheduleInterTimeTimezone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleInterTimeTimezone == null) {
        break missingId;
      }

      id = R.id.fragment_sessionsScheduleInter_time_timezone2;
      TextView fragmentSessionsScheduleInterTimeTimezone2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleInterTimeTimezone2 == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_schedule_intermediate_confirm;
      TextView fragmentSessionsScheduleIntermediateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleIntermediateConfirm == null) {
        break missingId;
      }

      // Card lookups follow the same rule as the others: a missing card stops bind here, and none
      // of the later lines or icons are examined.
      id = R.id.fragment_sessions_schedule_intermediate_intro_card;
      CardView fragmentSessionsScheduleIntermediateIntroCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleIntermediateIntroCard == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_schedule_intermediate_weekly_card;
      CardView fragmentSessionsScheduleIntermediateWeeklyCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleIntermediateWeeklyCard == null) {
        break missingId;
      }

      id = R.id.fragment_sessions_schedule_weekly_desc;
      TextView fragmentSessionsScheduleWeeklyDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionsScheduleWeeklyDesc == null) {
        break missingId;
      }

      // For line through line4 the variable is plain View, so any view class with these ids passes
      // the cast and only a missing id stops bind.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every earlier step also found its view,
      // since any null would already have left the block.
      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The root is cast only now, after all child lookups. A root that is not a ScrollView but
      // has every child fails with ClassCastException rather than the missing-id message.
      // Arguments are listed in the constructor's parameter order.
      return new FragmentSessionScheduleIntermediateBinding((ScrollView) rootView, calendarIcon,
          clockIcon, fragmentSessionScheduleIntermediateIntroGroup,
          fragmentSessionScheduleIntermediateWeeklyGroup,
          fragmentSessionScheduleIntermediateWeeklySubtitle, fragmentSessionScheduleInternFirstSessionDate,
          fragmentSessionScheduleInternFirstSessionDuration,
          fragmentSessionScheduleInternFirstSessionDurationTitle,
          fragmentSessionScheduleInternFirstSessionTime, fragmentSessionScheduleInternImg1,
          fragmentSessionScheduleInternImg2, fragmentSessionScheduleInternImgBack,
          fragmentSessionScheduleInternSkippedWeeks, fragmentSessionScheduleInternStep,
          fragmentSessionScheduleInternWeekInfo, fragmentSessionScheduleInternWeeklySessionDay,
          fragmentSessionScheduleInternWeeklySessionDuration,
          fragmentSessionScheduleInternWeeklySessionDurationTitle,
          fragmentSessionScheduleInternWeeklySessionRepeat,
          fragmentSessionScheduleInternWeeklySessionRepeatTitle,
          fragmentSessionScheduleInternWeeklySessionStart,
          fragmentSessionScheduleInternWeeklySessionStartTitle,
          fragmentSessionScheduleInternWeeklySessionTime,
          fragmentSessionsIntermediateChangeFirstSession,
          fragmentSessionsIntermediateChangeWeeklySession, fragmentSessionsIntermediateWeeklyDesc,
          fragmentSessionsScheduleContinue, fragmentSessionsScheduleInterSubtitleIntro,
          fragmentSessionsScheduleInterTimeTimezone, fragmentSessionsScheduleInterTimeTimezone2,
          fragmentSessionsScheduleIntermediateConfirm, fragmentSessionsScheduleIntermediateIntroCard,
          fragmentSessionsScheduleIntermediateWeeklyCard, fragmentSessionsScheduleWeeklyDesc, line,
          line2, line3, line4, repeatIcon, startIcon);
    }
    // Reached only through a break. getResourceName turns the saved id into package:type/entry
    // form, for example co.prinezo.feelapp:id/clock_icon in the earlier case, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first absent view. A layout variant in a qualified resource folder
    // that omits any required id fails here when it is bound, rather than later at first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
