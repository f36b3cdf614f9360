/*
 * Shows a mixed list of program entries in a RecyclerView: a completion-percentage header, module
 * rows, quest buttons, lock images and several status cards. getItemViewType maps each object in
 * the shared items list to a view type, by its class or, for MyProgramGenericClass, by its type
 * string. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * the item back and passes it to that holder's bind method. A quest tap reads the item at the
 * holder's current position and opens the matching screen or popup, so the context must be an
 * Activity, and for several quest types a HomeScreenActivity. updateAll replaces the list and the
 * two flags that clicks read later.
 */
package co.prinezo.feelapp.ui_components.my_program.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.MyProgramMetaDataModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramModuleModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.calibration.CalibrationTourActivity;
import co.prinezo.feelapp.ui_components.cbt.CBTActivity;
import co.prinezo.feelapp.ui_components.exercises.ExercisesActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.my_program.models.MyProgramGenericClass;
import co.prinezo.feelapp.ui_components.my_program.views.CustomMyProgramButton;
import co.prinezo.feelapp.ui_components.onboarding.InformationalMaterialActivity;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingActivity;
import co.prinezo.feelapp.ui_components.profile.ProfileActivity;
import co.prinezo.feelapp.ui_components.questionnaire.QuestionnaireMenuDialogFragment;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomPercentView;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.ui_components.session.SessionActivity;
import co.prinezo.feelapp.ui_components.weekly_tasks.WeeklyTasksActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.util.ArrayList;

/**
 * Holders of many unrelated classes are returned, so the adapter is typed on the base
 * RecyclerView.ViewHolder, and binding checks the holder's class before casting.
 */
public class MyProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // view types
    private final static int TYPE_METADATA = 1;
    /**
     * The view type values only need to be distinct and different from the -1 that getItemViewType
     * returns for an item it cannot classify.
     */
    private final static int TYPE_QUEST = 2;
    private final static int TYPE_MODULE = 3;
    private final static int TYPE_LOCKED_IMAGE = 4;
    private final static int TYPE_UNLOCKED_IMAGE = 5;
    private final static int TYPE_NO_DATA = 6;
    private final static int TYPE_NO_CONNECTION = 7;
    private final static int TYPE_AVATAR = 8;
    private final static int TYPE_COMPLETED_PROGRAM = 9;

    /**
     * The theme colors and fonts are resolved once in the constructor, so each bind reuses them
     * instead of reading resources again.
     */
    public final int accentColor;
    public final int grayColor;
    public final Typeface regularFont;
    public final Typeface mediumFont;
    /**
     * Fixed at construction; when true, a tap on a calibration quest shows the not-applicable
     * popup and stops before any participant or wristband check.
     */
    public final boolean notApplicable;

    public final Context context;
    /**
     * Holds header, module, quest and generic objects together; quest clicks and the mark methods
     * index into it by adapter position, so its order must match what is on screen.
     */
    public ArrayList<Object> items;
    /**
     * Passed unchanged to SessionActivity when a sessions quest is tapped; it stays null until
     * setLastSessionTimestamp is called.
     */
    public String lastSessionTimestamp;
    /**
     * Sent to ExercisesActivity on the next exercises tap and cleared at that tap, so the tips
     * flag goes out only once for each updateAll that sets it.
     */
    public boolean exercisesTipsEnabled;
    /**
     * Sent to ExercisesActivity and WeeklyTasksActivity as the program-completed extra; only
     * updateAll changes it.
     */
    public boolean programCompleted;

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list
     * appear once the adapter is notified.
     */
    public MyProgramAdapter(Context context,
                            ArrayList<Object> items,
                            boolean notApplicable) {
        this.context = context;
        this.items = items;
        this.notApplicable = notApplicable;

        // A null theme is passed, so the colors are read from the resources as defined, without
        // theme attribute lookup.
        this.accentColor = ResourcesCompat.getColor(context.getResources(), R.color.colorAccent, null);
        this.grayColor = ResourcesCompat.getColor(context.getResources(), R.color.color_gray, null);
        this.regularFont = ResourcesCompat.getFont(context, R.font.gotham_book);
        this.mediumFont = ResourcesCompat.getFont(context, R.font.gotham_medium);
    }

    /**
     * Checks the three model classes first, then compares the generic item's type string with each
     * known label; for example a MyProgramGenericClass whose type is "TYPE_NO_DATA" yields 6 and
     * later gets a NoDataViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof MyProgramMetaDataModel) {
            return TYPE_METADATA;
        } else if (items.get(position) instanceof MyProgramQuestModel) {
            return TYPE_QUEST;
        } else if (items.get(position) instanceof MyProgramModuleModel) {
            return TYPE_MODULE;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_LOCKED_IMAGE")) {
            return TYPE_LOCKED_IMAGE;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_UNLOCKED_IMAGE")) {
            return TYPE_UNLOCKED_IMAGE;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_NO_DATA")) {
            return TYPE_NO_DATA;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_COMPLETED_PROGRAM")) {
            return TYPE_COMPLETED_PROGRAM;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_NO_CONNECTION")) {
            return TYPE_NO_CONNECTION;
        } else if (items.get(position) instanceof MyProgramGenericClass
                && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_AVATAR")) {
            return TYPE_AVATAR;
        }

        // An item that matches no case gets -1, which onCreateViewHolder sends to its default
        // branch and so to a quest holder.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Always follows the list currently held, so after updateAll the count comes from the new
        // list.
        return items.size();
    }

    /**
     * Mark the quest at the given position as complete and refresh that item.
     *
     * @param position quest position
     */
    public void markContentComplete(int position) {
        // The bounds test is the same as position < size; a null list, an out-of-range position or
        // a non-quest item leaves everything unchanged and notifies nothing.
        if (items != null && position >= 0 && position <= items.size() - 1) {
            if (!(items.get(position) instanceof MyProgramQuestModel)) {
                return;
            }

            ((MyProgramQuestModel) items.get(position)).getCompletionStatus().setComplete();
            // Only this row is rebound, which is enough because marking a content quest changes no
            // other row.
            notifyItemChanged(position);
        }
    }

    /**
     * Mark the exercise quest at the given position as complete.
     *
     * @param position quest position
     */
    public void markExerciseComplete(int position) {
        // Same checks as markContentComplete, but this one redraws every row instead of just the
        // changed one.
        if (items != null && position >= 0 && position <= items.size() - 1) {
            if (!(items.get(position) instanceof MyProgramQuestModel)) {
                return;
            }

            ((MyProgramQuestModel) items.get(position)).getCompletionStatus().setComplete();
            // Rebinding the whole list also refreshes any other row that depends on the changed
            // item.
            notifyDataSetChanged();
        }
    }

    /**
     * Mark questionnaire task as complete.
     *
     * @param position quest position
     */
    public void markQuestionnaireComplete(int position) {
        // Uses the same bounds and type checks as the other mark methods and also rebinds the
        // whole list after setting the quest complete.
        if (items != null && position >= 0 && position <= items.size() - 1) {
            if (!(items.get(position) instanceof MyProgramQuestModel)) {
                return;
            }

            ((MyProgramQuestModel) items.get(position)).getCompletionStatus().setComplete();
            notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the holder's class; for generic items the type string is checked again,
     * because locked and unlocked items share LockViewHolder and only the string tells which state
     * to draw.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PercentViewHolder) {
            ((PercentViewHolder) holder).bindPercent((MyProgramMetaDataModel) items.get(position));
        } else if (holder instanceof QuestViewHolder) {
            ((QuestViewHolder) holder).bindQuest((MyProgramQuestModel) items.get(position));
        } else if (holder instanceof ModuleViewHolder) {
            ((ModuleViewHolder) holder).bindModule((MyProgramModuleModel) items.get(position));
        } else if (holder instanceof LockViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_UNLOCKED_IMAGE")) {
            ((LockViewHolder) holder).setLocked(false);
        } else if (holder instanceof LockViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_LOCKED_IMAGE")) {
            ((LockViewHolder) holder).setLocked(true);
        } else if (holder instanceof NoDataViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_NO_DATA")) {
            ((NoDataViewHolder) holder).tintBackground();
        } else if (holder instanceof CompletedProgramViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_COMPLETED_PROGRAM")) {
            ((CompletedProgramViewHolder) holder).tintBackground();
        } else if (holder instanceof NoConnectionViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_NO_CONNECTION")) {
            ((NoConnectionViewHolder) holder).tintBackground();
        } else if (holder instanceof AvatarViewHolder && ((MyProgramGenericClass) items.get(position)).getType().equals("TYPE_AVATAR")) {
            ((AvatarViewHolder) holder).bindAvatar("");
        }
    }

    /**
     * Each view type gets its own layout and holder, except where noted below; the layout is
     * inflated with attachToRoot false so RecyclerView adds it itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_METADATA:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_percent, parent, false);
                return new PercentViewHolder(v);
            case TYPE_QUEST:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_quest, parent, false);
                return new QuestViewHolder(v);
            case TYPE_MODULE:
                // Modules reuse the quest layout because ModuleViewHolder looks up the same button
                // id; it just sets no click handling on it.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_quest, parent, false);
                return new ModuleViewHolder(v);
            case TYPE_LOCKED_IMAGE:
            // Both lock states share one layout and holder; the state is applied at bind time by
            // setLocked.
            case TYPE_UNLOCKED_IMAGE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_lock, parent, false);
                return new LockViewHolder(v);
            case TYPE_NO_DATA:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_nodata, parent, false);
                return new NoDataViewHolder(v);
            case TYPE_COMPLETED_PROGRAM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_completed_program, parent, false);
                return new CompletedProgramViewHolder(v);
            case TYPE_NO_CONNECTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_noconnection, parent, false);
                return new NoConnectionViewHolder(v);
            case TYPE_AVATAR:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_avatar, parent, false);
                return new AvatarViewHolder(v);
            default:
                // Reached for the -1 that getItemViewType returns for an unrecognized item.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myprogram_quest, parent, false);
                return new QuestViewHolder(v);
        }
    }

    /**
     * An utility method for extracting the first run of numeric digits from a string, stopping at the
     * first non-numeric character that follows it.
     * <p>
     * Example usage: String numericText = "123abc";
     * numericText = extractDigits(numericText);
     * <p>
     * will output: 123
     *
     * @param str the String
     * @return the first run of digits found in the string, or an empty string
     */
    public final String extractDigits(String str) {
        // Null and empty input both give an empty string, which hasPositiveNumber treats as no
        // number.
        if (str == null || str.isEmpty()) {
            return "";
        }

        // Non-digits before the first digit are skipped; once a digit has been seen, the first
        // non-digit ends the scan. For example "Week 12 of 20" gives "12", and "abc" gives "".
        boolean found = false;
        StringBuilder out = new StringBuilder();

        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                out.append(c);
                found = true;
            } else if (found) {
                // Stop searching when we have found digits followed by a non-digit.
                break;
            }
        }
        // Digits are returned as text, leading zeros included; "007" stays "007" and is only
        // turned into a number by the caller.
        return out.toString();
    }

    /**
     * Check if an Exercises quest is complete or not
     *
     * @param questModel current {@link MyProgramQuestModel} question
     * @return boolean indicating if quest is complete or not
     */
    public final boolean isExerciseComplete(MyProgramQuestModel questModel) {
        // A quest of any other type, or a null quest, is reported as not complete.
        if (questModel != null && questModel.getQuestType().equals("EXERCISES")) {
            if (questModel.getTotalSubQuests() > 0) {
                // With sub-quests, completion means the counts match; for example 3 completed of 3
                // is complete and 2 of 3 is not.
                return questModel.getCompletedSubQuests() == questModel.getTotalSubQuests();
            } else {
                // With no sub-quests the details text decides: "5 done" counts as complete, while
                // "0 done" or text without digits does not.
                return hasPositiveNumber(questModel.getQuestDetails());
            }
        }

        return false;
    }

    /**
     * Check if a Weekly tasks quest is complete or not
     *
     * @param questModel current {@link MyProgramQuestModel} question
     * @return boolean indicating if quest is complete or not
     */
    public final boolean isWeeklyTasksComplete(MyProgramQuestModel questModel) {
        // Same rule as isExerciseComplete, applied only to weekly task quests.
        if (questModel != null && questModel.getQuestType().equals("WEEKLY_TASKS")) {
            if (questModel.getTotalSubQuests() > 0) {
                // For example 4 completed of 4 is complete; 1 of 4 is not.
                return questModel.getCompletedSubQuests() == questModel.getTotalSubQuests();
            } else {
                return hasPositiveNumber(questModel.getQuestDetails());
            }
        }

        return false;
    }

    /**
     * Utility method used to check if a string has a positive number inside it.
     *
     * @param str String text
     * @return boolean indicating if string text contains a positive number
     */
    public final boolean hasPositiveNumber(String str) {
        // Only the first run of digits in the text counts.
        str = extractDigits(str);

        // Text without digits gives an empty string here and is reported as having no positive
        // number.
        if (str.equals("")) {
            return false;
        }

        try {
            // A run too long for an int, such as "99999999999", throws NumberFormatException and
            // is reported as false instead of crashing the bind.
            int number = Integer.parseInt(str);
            return number > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Updates data items.
     *
     * @param items              items
     * @param exercisesTips      should appear?
     * @param isProgramCompleted is the program completed?
     */
    public void updateAll(ArrayList<Object> items, boolean exercisesTips, boolean isProgramCompleted) {
        // Both flags are set before the list is swapped and redrawn, so any later click reads the
        // values given with this data.
        exercisesTipsEnabled = exercisesTips;
        programCompleted = isProgramCompleted;
        this.items = items;
        // The whole list is rebound because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    /**
     * Binds the metadata item into a text label and a percentage drawing.
     */
    public class PercentViewHolder extends RecyclerView.ViewHolder {
        public TextView percentText;
        public CustomPercentView percentView;

        public PercentViewHolder(View view) {
            super(view);

            percentText = view.findViewById(R.id.item_myProgram_txt_percent);
            percentView = view.findViewById(R.id.item_myProgram_layout_percent);
        }

        public void bindPercent(MyProgramMetaDataModel percentModel) {
            // The completion percentage is formatted into the myProgramPercent string resource.
            String percentExtra = context.getString(R.string.myProgramPercent, percentModel.getCompletionPercentage());

            percentText.setText(percentExtra);
            percentView._setColors(grayColor, accentColor);
            // The view is given a fraction, so a completion of 45 becomes 0.45f; the gray and
            // accent colors are set first.
            percentView._setPercent(percentModel.getCompletionPercentage() / 100.0f);
        }
    }

    /**
     * Module rows only show a title; no click listener is attached, so tapping them does nothing.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        public CustomMyProgramButton moduleButton;

        public ModuleViewHolder(View view) {
            super(view);

            moduleButton = view.findViewById(R.id.item_myProgram_quest);
        }

        public void bindModule(MyProgramModuleModel questModel) {
            // Uses the same white background and regular black title as an incomplete quest, so
            // modules look like plain, untappable entries.
            moduleButton._setElevation(2);
            moduleButton._setBackgroundStyle(Color.WHITE, 4);
            moduleButton._setTitleStyle(questModel.getTitle(), regularFont, Color.BLACK);
        }
    }

    /**
     * The holder is its own click listener, set once in the constructor; clicks look up the quest
     * by position at tap time, not by the quest that was bound.
     */
    public class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomMyProgramButton questButton;

        public QuestViewHolder(View view) {
            super(view);

            questButton = view.findViewById(R.id.item_myProgram_quest);
            questButton.setOnClickListener(this);
        }

        /**
         * Exercise and weekly task quests are styled from sub-quest counts and details, the data
         * report quest and all other types from the completed flag. Holders are reused, so each
         * branch sets background, title, tick and progress again rather than relying on earlier
         * state.
         */
        public void bindQuest(final MyProgramQuestModel questModel) {
            questButton._setElevation(2);

            if (questModel.getQuestType().equals("EXERCISES")) {
                // Completion here comes from isExerciseComplete, not from the quest's own
                // completed flag.
                if (isExerciseComplete(questModel)) {
                    // Quest is complete so tint the background.
                    questButton._setBackgroundStyle(accentColor, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), mediumFont, Color.WHITE);
                    questButton._setTickVisible(false);

                    // The "completed of total" text shows only when sub-quests exist and all are
                    // done; for example 4 of 4 is drawn in white on accent.
                    if (questModel.getTotalSubQuests() != 0 && questModel.getTotalSubQuests() == questModel.getCompletedSubQuests()) {
                        String progressText = context.getString(R.string.completedOfTotal, questModel.getCompletedSubQuests(), questModel.getTotalSubQuests());
                        questButton._setProgress(true, progressText, Color.WHITE, accentColor);
                    } else {
                        questButton._setProgressGone();
                    }

                    // Complete quests show their details only if the text holds a positive number,
                    // such as "3 sessions".
                    if (hasPositiveNumber(questModel.getQuestDetails())) {
                        questButton._setDetails(true, questModel.getQuestDetails(), Color.WHITE);
                    } else {
                        questButton._setDetailsGone();
                    }
                } else {
                    // An incomplete exercise quest uses a white background and regular black
                    // title, without a tick.
                    questButton._setBackgroundStyle(Color.WHITE, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), regularFont, Color.BLACK);
                    questButton._setTickVisible(false);

                    // Progress shows while some sub-quests remain; for example 1 of 3 is drawn in
                    // accent on white.
                    if (questModel.getTotalSubQuests() != 0 && questModel.getTotalSubQuests() > questModel.getCompletedSubQuests()) {
                        String progressText = context.getString(R.string.completedOfTotal, questModel.getCompletedSubQuests(), questModel.getTotalSubQuests());
                        questButton._setProgress(true, progressText, accentColor, Color.WHITE);
                    } else {
                        questButton._setProgressGone();
                    }

                    // Non-empty details are first shown in accent color and then hidden again when
                    // they hold no positive number and the total is not negative; for example "Not
                    // started" with 0 sub-quests ends up hidden.
                    if (!"".equals(questModel.getQuestDetails())) {
                        questButton._setDetails(true, questModel.getQuestDetails(), accentColor);

                        if (!hasPositiveNumber(questModel.getQuestDetails())) {
                            if (questModel.getTotalSubQuests() >= 0) {
                                questButton._setDetailsGone();
                            }
                        }
                    } else {
                        questButton._setDetailsGone();
                    }
                }
            } else if (questModel.getQuestType().equals("WEEKLY_TASKS")) {
                // Weekly task quests follow the same styling rules as exercise quests, with
                // completion from isWeeklyTasksComplete.
                if (isWeeklyTasksComplete(questModel)) {
                    // Quest is complete so tint the background.
                    questButton._setBackgroundStyle(accentColor, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), mediumFont, Color.WHITE);
                    questButton._setTickVisible(false);

                    // For example 5 completed of 5 shows "5 of 5"-style progress text in white on
                    // accent.
                    if (questModel.getTotalSubQuests() != 0 && questModel.getTotalSubQuests() == questModel.getCompletedSubQuests()) {
                        String progressText = context.getString(R.string.completedOfTotal, questModel.getCompletedSubQuests(), questModel.getTotalSubQuests());
                        questButton._setProgress(true, progressText, Color.WHITE, accentColor);
                    } else {
                        questButton._setProgressGone();
                    }

                    if (hasPositiveNumber(questModel.getQuestDetails())) {
                        questButton._setDetails(true, questModel.getQuestDetails(), Color.WHITE);
                    } else {
                        questButton._setDetailsGone();
                    }
                } else {
                    questButton._setBackgroundStyle(Color.WHITE, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), regularFont, Color.BLACK);
                    questButton._setTickVisible(false);

                    // Progress shows only while completed is below total, for example 2 of 5.
                    if (questModel.getTotalSubQuests() != 0 && questModel.getTotalSubQuests() > questModel.getCompletedSubQuests()) {
                        String progressText = context.getString(R.string.completedOfTotal, questModel.getCompletedSubQuests(), questModel.getTotalSubQuests());
                        questButton._setProgress(true, progressText, accentColor, Color.WHITE);
                    } else {
                        questButton._setProgressGone();
                    }

                    // As with exercises, details are hidden again when they hold no positive
                    // number and the total is not negative.
                    if (!"".equals(questModel.getQuestDetails())) {
                        questButton._setDetails(true, questModel.getQuestDetails(), accentColor);

                        if (!hasPositiveNumber(questModel.getQuestDetails())) {
                            if (questModel.getTotalSubQuests() >= 0) {
                                questButton._setDetailsGone();
                            }
                        }
                    } else {
                        questButton._setDetailsGone();
                    }
                }
            } else if (questModel.getQuestType().equals("FEEL_DATA_REPORT")) {
                // Data report quests use only the completed flag; a completed one shows the tick
                // and hides both progress and date.
                if (questModel.isQuestCompleted()) {
                    questButton._setBackgroundStyle(accentColor, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), mediumFont, Color.WHITE);
                    questButton._setTickVisible(true);
                    questButton._setProgressGone();
                    questButton.setDateGone();
                } else {
                    questButton._setBackgroundStyle(Color.WHITE, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), regularFont, Color.BLACK);
                    questButton._setTickVisible(false);
                    questButton._setProgressGone();
                    // An incomplete report shows its subtitle in the quest_subtitle color only
                    // when one is set; otherwise the details are left as they were.
                    if (questModel.getQuestDetailsSpecs().getQuestSubtitle() != null) {
                        questButton._setDetails(true, questModel.getQuestDetailsSpecs().getQuestSubtitle(), context.getResources().getColor(R.color.quest_subtitle));
                    }
                }
            } else {
                // Handle date and date ranges in child view of the questButton.
                if (questModel.isQuestCompleted()) {
                    //If quest has been completed
                    questButton._setBackgroundStyle(accentColor, 4);
                    // Any quest flagged as completed gets the accent style and a tick, whatever
                    // its counts are.
                    questButton._setTitleStyle(questModel.getQuestTitle(), mediumFont, Color.WHITE);
                    questButton._setTickVisible(true);
                    questButton._setProgressGone();
                    questButton.setDateGone();
                } else if (!questModel.isQuestCompleted() && questModel.getTotalSubQuests() == 1) {
                    // An incomplete quest with exactly one sub-quest shows its details text as a
                    // date in accent color instead of a progress count.
                    questButton._setBackgroundStyle(Color.WHITE, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), regularFont, Color.BLACK);
                    questButton._setTickVisible(false);
                    questButton._setProgressGone();
                    questButton.setDate(questModel.getQuestDetails(), accentColor);
                } else if (questModel.getCompletedSubQuests() != 0 && questModel.getTotalSubQuests() != 1 && questModel.getCompletedSubQuests() == questModel.getTotalSubQuests()) {
                    // An unflagged quest whose counts are all done, with a total other than 1, is
                    // still drawn as completed; for example 2 of 2.
                    questButton._setBackgroundStyle(accentColor, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), mediumFont, Color.WHITE);
                    questButton._setTickVisible(true);
                    questButton._setProgressGone();
                    questButton.setDateGone();
                } else if (!questModel.isQuestCompleted() && questModel.getTotalSubQuests() != 1) {
                    // The remaining case is an incomplete quest with a total other than 1, shown
                    // with progress text such as 0 of 3.
                    questButton._setBackgroundStyle(Color.WHITE, 4);
                    questButton._setTitleStyle(questModel.getQuestTitle(), regularFont, Color.BLACK);
                    questButton._setTickVisible(false);
                    String progressText = context.getString(R.string.completedOfTotal, questModel.getCompletedSubQuests(), questModel.getTotalSubQuests());
                    questButton._setProgress(true, progressText, accentColor, Color.WHITE);
                    questButton.setDateGone();
                }
            }
        }

        /**
         * Records which screen started the connection flow; the context is cast to
         * HomeScreenActivity, so this only works when that activity hosts the list.
         */
        private void onWristbandDialogClick(DialogInterface dialog, int which) {
            Bundle extras = new Bundle();
            extras.putString("CAME_FROM", context.getClass().getSimpleName());
            MyFunctionUtils.jump((HomeScreenActivity) context, BleActivity.class, false, extras);
        }

        /**
         * Reads the popup's action URL when the button is pressed and opens it as a data report
         * web page.
         */
        private void onWebviewDialogClick(MyProgramQuestModel questModel, DialogInterface dialog, int which) {
            Bundle extras = new Bundle();
            extras.putString("WEBVIEW_URL", questModel.getQuestDetailsSpecs().getQuestPopup().getActionUrl());
            extras.putString("Entry point", "My program");
            extras.putString("Module name", questModel.getModuleName());
            extras.putString("Page name", questModel.getQuestTitle());
            extras.putBoolean("IS_FEEL_DATA_REPORT", true);
            MyFunctionUtils.jump((Activity) context, WebviewActivity.class, false, extras);
        }

        /**
         * Each quest type has its own branch; a quest that cannot be accessed, or that cannot be
         * found, gets the can-not-access popup at the end.
         */
        @Override
        public void onClick(View v) {
            MyProgramQuestModel questModel;
            // getLayoutPosition returns -1 while the holder has no position; such a tap, or a
            // position past the list end, leaves questModel null and leads to the can-not-access
            // popup.
            if (getLayoutPosition() >= 0 && items.size() - 1 >= getLayoutPosition()) {
                questModel = (MyProgramQuestModel) items.get(getLayoutPosition());
            } else {
                questModel = null;
            }

            // Access is checked before the quest type, so a locked quest of any type only shows
            // the popup.
            if (questModel != null && questModel.getCanAccess()) {
                switch (questModel.getQuestType()) {
                    // The content id, type and IS_CONTENT flag are only sent for quests not yet
                    // completed; CONTENT_INDEX is always sent.
                    case "INFORMATIONAL_MATERIAL_QUEST":
                        Bundle extras = new Bundle();
                        if (!questModel.isQuestCompleted()) {
                            extras.putString("CONTENT_ID_EXTRA", questModel.getQuestId());
                            extras.putString("CONTENT_TYPE_EXTRA", questModel.getQuestType());
                            extras.putBoolean("IS_CONTENT", true);
                        }
                        extras.putInt("CONTENT_INDEX", getLayoutPosition());

                        // Two fixed deep-link strings open InformationalMaterialActivity instead
                        // of a web page; both paths use request code 3.
                        if (questModel.getQuestDetails().equals("feel://deeplink/quests/about_the_study_jnj") || questModel.getQuestDetails().equals("feel://deeplink/quests/orientation_jnj")) {
                            extras.putString("QUEST_ID", questModel.getQuestId());
                            extras.putString("QUEST_TITLE", questModel.getQuestTitle());
                            extras.putString("Entry point", "My program");
                            extras.putString("Module name", questModel.getModuleName());

                            Intent informationalMaterialIntent = new Intent(context, InformationalMaterialActivity.class);
                            informationalMaterialIntent.putExtras(extras);
                            ((Activity) context).startActivityForResult(informationalMaterialIntent, 3, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());
                            break;
                        }

                        String url = questModel.getQuestDetails();
                        // An empty details string opens nothing, and the tap is silently ignored.
                        if (url.isEmpty()) {
                            return;
                        }

                        extras.putString("WEBVIEW_URL", url);
                        extras.putString("Entry point", "My program");
                        extras.putString("Module name", questModel.getModuleName());
                        extras.putString("Page name", questModel.getQuestTitle());

                        Intent webviewIntent = new Intent(context, WebviewActivity.class);
                        webviewIntent.putExtras(extras);
                        ((Activity) context).startActivityForResult(webviewIntent, 3, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());
                        break;
                    // A completed check-in shows the completed popup instead of opening the screen
                    // again.
                    case "WELLBEING_CHECKIN":
                        if (questModel.isQuestCompleted()) {
                            MyPopupUtils.showQuestCompletedPopup(context);
                            return;
                        }

                        extras = new Bundle();
                        extras.putString("Entry point", "My program");
                        extras.putString("Module name", questModel.getModuleName());
                        // The context is cast to HomeScreenActivity here, so this quest type needs
                        // that host.
                        MyFunctionUtils.jump((HomeScreenActivity) context, CheckInActivity.class, false, extras);
                        break;
                    // The checks run in order: host type, feature applicability, participant
                    // status, then wristband state; the first failing check shows its message, or
                    // just returns, and stops the rest.
                    case "CALIBRATION":
                        if (!(context instanceof HomeScreenActivity)) {
                            return;
                        }

                        // Read the participant's program status.
                        BaseActivity currentActivity = (BaseActivity) context;
                        // A missing participant status reads as "none", which passes the status
                        // check below.
                        String participantStatus = MySharedPrefUtils.getValueString(currentActivity.getSharedPreferences(), "participant_status", "none");

                        // If app feature is not applicable user won't be able to
                        // access this feature - show error.
                        if (notApplicable) {
                            MyPopupUtils.showPopupPosAction(
                                    context,
                                    "NO_APP_ICON_SINGLE_BUTTON",
                                    "",
                                    context.getString(R.string.feature_not_applicable_relief),
                                    null
                            );

                            return;
                        }

                        // If user has completed or disenrolled from the program, he/she won't be able to
                        // access this feature - show error.
                        if (participantStatus.equals("completed")
                                || participantStatus.equals("disenrolled")) {
                            MyPopupUtils.showPopupPosActionCustomLabel(
                                    context,
                                    "CUSTOM_SINGLE_BUTTON",
                                    context.getString(R.string.can_not_access_feature_popup_title),
                                    context.getString(R.string.can_not_access_feature_popup_text),
                                    context.getString(R.string.btn_ok),
                                    null
                            );

                            return;
                        }

                        // For wristband states 0 and 1, ask the user to connect the wristband first.
                        HomeScreenActivity homeScreenActivity = (HomeScreenActivity) context;
                        // States 0 and 1 ask the user to connect, 2 starts calibration, and any
                        // other value leaves the tap without effect.
                        int wristbandState = homeScreenActivity.getWristbandConnectivityStatus();
                        if (wristbandState == 0 ||
                                wristbandState == 1) {
                            // The positive button opens BleActivity through
                            // onWristbandDialogClick; the popup is shown with its last flag false.
                            MyPopupUtils.showPopupPosNegAction(
                                    context,
                                    "APP_ICON",
                                    null,
                                    context.getString(R.string.no_wristband_connection),
                                    (dialog, which) -> onWristbandDialogClick(dialog, which),
                                    null,
                                    false
                            );

                            return;
                        }

                        // Calibration is only started for wristband state 2.
                        if (wristbandState != 2) {
                            return;
                        }

                        // Calibration extras carry a different entry point from the other quest
                        // types.
                        Bundle extras1 = new Bundle();
                        extras1.putString("Entry point", "Onboarding quest");
                        // The earlier cast to BaseActivity has already succeeded by this point, so
                        // this test always passes here.
                        if (context instanceof BaseActivity) {
                            // A missing preference counts as not completed, so the tour is shown
                            // first.
                            boolean calibrationTourCompleted = MySharedPrefUtils.getValueBoolean(currentActivity.getSharedPreferences(), "calibration_tour_pref", false);

                            // Calibration tour already completed: start CalibrationActivity.
                            if (calibrationTourCompleted) {
                                MyFunctionUtils.jump((Activity) context, CalibrationActivity.class, false, extras1);
                                // Leaving the switch here keeps the tour activity from also being
                                // launched.
                                break;
                            }
                        }

                        // Calibration tour not completed yet: start CalibrationTourActivity.
                        MyFunctionUtils.jump((Activity) context, CalibrationTourActivity.class, false, extras1);
                        break;
                    // Both content types share this branch and open the details URL in a web view
                    // with request code 1.
                    case "educational_content":
                    case "SILVERCLOUD":
                        String urlEduMat = questModel.getQuestDetails();
                        if (urlEduMat.isEmpty()) {
                            return;
                        }

                        Bundle extras2 = new Bundle();
                        extras2.putString("WEBVIEW_URL", urlEduMat);
                        extras2.putString("Entry point", "My program");
                        extras2.putString("Module name", questModel.getModuleName());
                        extras2.putString("Page name", questModel.getQuestTitle());

                        // IS_EDUCATIONAL_MATERIAL and EDUCATIONAL_CONTENT_INDEX are only passed
                        // for content the user has not completed yet.
                        if (!questModel.isQuestCompleted()) {
                            extras2.putString("WEEK_ID", questModel.getWeekId());
                            extras2.putBoolean("IS_EDUCATIONAL_MATERIAL", true);
                            extras2.putInt("EDUCATIONAL_CONTENT_INDEX", getLayoutPosition());
                        }

                        // True when the title contains "register" in any letter case; for example
                        // "Register now" sets it and "Weekly reading" does not.
                        extras2.putBoolean("Register to CBT Quest", questModel.getQuestTitle().toLowerCase().contains("register"));
                        Intent eduMatIntent = new Intent(context, WebviewActivity.class);
                        eduMatIntent.putExtras(extras2);
                        ((Activity) context).startActivityForResult(eduMatIntent, 1, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());
                        break;
                    // Questionnaires use request code 2, and CONTENT_INDEX and IS_QUESTIONNAIRE
                    // are sent whether or not the quest is complete.
                    case "QUESTIONNAIRE":
                        String questionnaireUrl = questModel.getQuestDetails();
                        if (questionnaireUrl.isEmpty()) {
                            return;
                        }

                        String questDescription = questModel.getQuestDescription();
                        Bundle extras3 = new Bundle();
                        extras3.putString("WEBVIEW_URL", questionnaireUrl);
                        extras3.putString("Entry point", "My program");
                        extras3.putString("Module name", questModel.getModuleName());
                        extras3.putString("Page name", questModel.getQuestTitle());
                        extras3.putInt("CONTENT_INDEX", getLayoutPosition());
                        extras3.putBoolean("IS_QUESTIONNAIRE", true);

                        // Week and quest ids are only sent for questionnaires not yet completed.
                        if (!questModel.isQuestCompleted()) {
                            extras3.putString("WEEK_ID", questModel.getWeekId());
                            extras3.putString("QUEST_ID", questModel.getQuestId());
                        }

                        // If description is available, then open QuestionnaireMenuDialogFragment
                        // to display it to the user. Otherwise, let's open WebviewActivity and
                        // display questionnaire's content.
                        if (!TextUtils.isEmpty(questDescription)) {
                            extras3.putString("QUESTIONNAIRE_DESCRIPTION", questDescription);
                            QuestionnaireMenuDialogFragment questionnaireMenuDialogFragment =
                                    QuestionnaireMenuDialogFragment.newInstance(extras3);
                            // The dialog receives the same extras as the web view would, plus the
                            // description, and is shown with an empty tag.
                            questionnaireMenuDialogFragment.show((((AppCompatActivity) context).getSupportFragmentManager()), "");

                            ((HomeScreenActivity) context).logQuestionnaireActionToMixPanel("View description", questModel.getModuleName());
                        } else {
                            Intent questionnaireIntent = new Intent(context, WebviewActivity.class);
                            questionnaireIntent.putExtras(extras3);
                            ((Activity) context).startActivityForResult(questionnaireIntent, 2, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());

                            ((HomeScreenActivity) context).logQuestionnaireActionToMixPanel("View questionnaire", questModel.getModuleName());
                        }
                        break;
                    // Featured resources use request code 4; the content extras are only added for
                    // quests not yet completed.
                    case "FEATURED_RESOURCE":
                        Bundle bundle3 = new Bundle();
                        if (!questModel.isQuestCompleted()) {
                            bundle3.putString("CONTENT_ID_EXTRA", questModel.getQuestId());
                            bundle3.putString("CONTENT_TYPE_EXTRA", questModel.getQuestType());
                            bundle3.putBoolean("IS_CONTENT", true);
                        }
                        bundle3.putInt("CONTENT_INDEX", getLayoutPosition());

                        String featuredResourceUrl = questModel.getQuestDetails();
                        // The extras are built before this check, but an empty URL still ends the
                        // tap without opening anything.
                        if (featuredResourceUrl.isEmpty()) {
                            return;
                        }

                        bundle3.putString("WEBVIEW_URL", featuredResourceUrl);
                        bundle3.putString("Entry point", "My program");
                        bundle3.putString("Module name", questModel.getModuleName());
                        bundle3.putString("Page name", questModel.getQuestTitle());

                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtras(bundle3);
                        ((Activity) context).startActivityForResult(intent, 4, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.exit).toBundle());
                        break;
                    case "EXERCISES":
                        Bundle bundle4 = new Bundle();
                        // The tips flag is read and then cleared below, so only the first
                        // exercises tap after updateAll sends true.
                        bundle4.putBoolean("exercises_tips_arg_tag", exercisesTipsEnabled);
                        // The week id is sent under the selected module name key.
                        bundle4.putString("extra_selected_module_name", questModel.getWeekId());
                        bundle4.putBoolean("extra_program_is_completed", programCompleted);
                        exercisesTipsEnabled = false;
                        MyFunctionUtils.jump((Activity) context, ExercisesActivity.class, false, bundle4);
                        break;
                    // Weekly tasks get the week id and the program-completed flag, but no tips
                    // flag.
                    case "WEEKLY_TASKS":
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("extra_selected_module_name", questModel.getWeekId());
                        bundle5.putBoolean("extra_program_is_completed", programCompleted);
                        MyFunctionUtils.jump((Activity) context, WeeklyTasksActivity.class, false, bundle5);
                        break;
                    // A completed survey shows the completed popup; otherwise the survey URL opens
                    // with ids needed to report it.
                    case "SURVEY_QUEST":
                        if (questModel.isQuestCompleted()) {
                            MyPopupUtils.showQuestCompletedPopup(context);
                            return;
                        }

                        String questiontUrl = questModel.getQuestDetails();
                        if (questiontUrl.isEmpty()) {
                            return;
                        }

                        Uri uri = Uri.parse(questiontUrl);

                        Bundle bundle = new Bundle();
                        bundle.putString("WEBVIEW_URL", questiontUrl);
                        bundle.putString("Entry point", "My program");
                        bundle.putString("Module name", questModel.getModuleName());
                        bundle.putString("Page name", questModel.getQuestTitle());

                        bundle.putString("QUEST_ID", questModel.getQuestId());
                        bundle.putString("QUEST_TYPE", questModel.getQuestType().toLowerCase());
                        // Module id and survey index come from the URL's query parameters; a
                        // missing parameter gives null, which is stored as a null extra.
                        bundle.putString("MODULE_ID", uri.getQueryParameter("module_id"));
                        bundle.putString("SURVEY_INDEX", uri.getQueryParameter("survey_index"));
                        bundle.putInt("CONTENT_INDEX", getLayoutPosition());
                        // The context is cast to HomeScreenActivity here, as with check-ins.
                        MyFunctionUtils.jump((HomeScreenActivity) context, WebviewActivity.class, false, bundle);
                        break;
                    case "CBT":
                        // No extras are passed for this quest type.
                        MyFunctionUtils.jump((Activity) context, CBTActivity.class, false, null);
                        break;
                    case "AMH":
                        Bundle extras5 = new Bundle();
                        String actionUrl = questModel.getQuestDetails();

                        try {
                            // The second path segment picks the welcome page; for a path of
                            // "/x/about_the_program_heart" the segments are "x" and
                            // "about_the_program_heart", giving ONBOARDING_WELCOME_HEART.
                            Uri url_uri = Uri.parse(actionUrl);
                            if (url_uri.getPathSegments().get(1).equals("about_the_program_eupolis")) {
                                extras5.putString("FRAGMENT_TO_GO", "ONBOARDING_WELCOME_EU");
                            } else if (url_uri.getPathSegments().get(1).equals("about_the_program_heart")) {
                                extras5.putString("FRAGMENT_TO_GO", "ONBOARDING_WELCOME_HEART");
                            } else {
                                extras5.putString("FRAGMENT_TO_GO", "ONBOARDING_WELCOME");
                            }
                        } catch (Exception e) {
                            // Any failure, such as a null URL or a path with fewer than two
                            // segments, falls back to the plain welcome page.
                            extras5.putString("FRAGMENT_TO_GO", "ONBOARDING_WELCOME");
                        }

                        MyFunctionUtils.jump((Activity) context, OnBoardingActivity.class, false, extras5);
                        break;
                    case "MOODBALL":
                        Bundle extras6 = new Bundle();
                        extras6.putString("CAME_FROM", "Emotion quest");
                        MyFunctionUtils.jump((Activity) context, MoodBallActivity.class, false, extras6);
                        break;
                    case "SESSIONS":
                        Bundle extras7 = new Bundle();
                        // The timestamp is whatever setLastSessionTimestamp last stored, possibly
                        // null.
                        extras7.putString("SESSION_LAST_SESSION_TIMESTAMP", lastSessionTimestamp);
                        MyFunctionUtils.jump((Activity) context, SessionActivity.class, false, extras7);
                        break;
                    case "FEEL_DATA_REPORT":
                        // Without a popup the report URL opens straight away; with one, the popup
                        // is shown first.
                        if (questModel.getQuestDetailsSpecs().getQuestPopup() == null){
                            Bundle feelDataReportExtras = new Bundle();
                            feelDataReportExtras.putString("WEBVIEW_URL", questModel.getQuestDetailsSpecs().getQuestUrl());
                            feelDataReportExtras.putString("Entry point", "My program");
                            feelDataReportExtras.putString("Module name", questModel.getModuleName());
                            feelDataReportExtras.putString("Page name", questModel.getQuestTitle());
                            feelDataReportExtras.putBoolean("IS_FEEL_DATA_REPORT", true);
                            MyFunctionUtils.jump((Activity) context, WebviewActivity.class, false, feelDataReportExtras);

                        } else {
                            // When the popup has an action URL its button opens it through
                            // onWebviewDialogClick; otherwise the button has no listener.
                            if (questModel.getQuestDetailsSpecs().getQuestPopup().getActionUrl() != null) {
                                MyPopupUtils.showPopupPosActionCustomLabel(
                                        context,
                                        "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE",
                                        null,
                                        questModel.getQuestDetailsSpecs().getQuestPopup().getQuestDescription(),
                                        questModel.getQuestDetailsSpecs().getQuestPopup().getButtonLabel(),
                                        (dialog, which) -> onWebviewDialogClick(questModel, dialog, which)
                                );
                            } else {
                                MyPopupUtils.showPopupPosActionCustomLabel(
                                        context,
                                        "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE",
                                        null,
                                        questModel.getQuestDetailsSpecs().getQuestPopup().getQuestDescription(),
                                        questModel.getQuestDetailsSpecs().getQuestPopup().getButtonLabel(),
                                        null
                                );
                            }
                        }
                        // A quest type with no case here matches nothing, and the tap has no
                        // effect.
                        break;
                }
            } else {
                // Shown for quests that cannot be accessed and for taps that found no quest.
                MyPopupUtils.showPopupPosActionCustomLabel(
                        context,
                        "CUSTOM_SINGLE_BUTTON",
                        context.getString(R.string.can_not_access_feature_popup_title),
                        context.getString(R.string.can_not_access_feature_popup_text),
                        context.getString(R.string.btn_ok),
                        null
                );
            }
        }
    }

    /**
     * The no-data card is tinted with the accent color on every bind.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public CardView noDataLayout;

        public NoDataViewHolder(View view) {
            super(view);

            noDataLayout = view.findViewById(R.id.item_myProgram_layout_noData);
        }

        public void tintBackground() {
            noDataLayout.setCardBackgroundColor(accentColor);
        }
    }

    /**
     * The no-connection card is clickable, but a tap only writes a log entry.
     */
    public class NoConnectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView noConnectionLayout;

        public NoConnectionViewHolder(View view) {
            super(view);

            noConnectionLayout = view.findViewById(R.id.item_myProgram_layout_noConnection);
            noConnectionLayout.setOnClickListener(this);
        }

        public void tintBackground() {
            noConnectionLayout.setCardBackgroundColor(accentColor);
        }

        @Override
        public void onClick(View v) {
            MyFunctionUtils.printLog("feel-app-general", "No wristband connection click", false);
        }
    }
    
    /**
     * The completed-program card is only tinted; it takes no clicks.
     */
    public class CompletedProgramViewHolder extends RecyclerView.ViewHolder{
        public CardView completedLayout;
        
        public CompletedProgramViewHolder(View view){
            super(view);
            
            completedLayout = view.findViewById( R.id.item_myProgram_layout_completedProgram );
        }
        
        public void tintBackground(){
            completedLayout.setCardBackgroundColor(accentColor);
        }
    }

    /**
     * Tapping the avatar opens ProfileActivity with no extras.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView avatarImage;

        public AvatarViewHolder(View view) {
            super(view);

            avatarImage = view.findViewById(R.id.item_myProgram_avatar);
            avatarImage.setOnClickListener(this);
        }


        /**
         * Null or empty URLs return at once; any other value is only logged, and the image is not
         * changed.
         */
        public void bindAvatar(String avatarImageUrl) {
            if (avatarImageUrl == null || avatarImageUrl.equals("")) {
                return;
            }

            MyFunctionUtils.printLog("feel-app-general", "Has Avatar", false);
        }

        @Override
        public void onClick(View v) {
            MyFunctionUtils.jump((Activity) context, ProfileActivity.class, false, null);
        }
    }

    /**
     * One holder serves both lock states, so setLocked must reset every property the other state
     * changes.
     */
    public class LockViewHolder extends RecyclerView.ViewHolder {
        public ImageView lockImage;

        public LockViewHolder(View view) {
            super(view);

            lockImage = view.findViewById(R.id.item_myProgram_imgLock);
        }

        /**
         * The locked state clears the background, elevation and padding that an earlier unlocked
         * bind may have left on this reused view.
         */
        public void setLocked(boolean isLocked) {
            if (isLocked) {
                lockImage.setBackground(null);
                lockImage.setElevation(0);
                lockImage.setPadding(0, 0, 0, 0);
                lockImage.setImageResource(R.drawable.ic_locked);
            } else {
                double accentLockImageSize = 10.5;
                float dpi = context.getResources().getDisplayMetrics().density;
                // 10.5 dp is turned into pixels and rounded; at density 2.0 this gives (int) 21.5
                // = 21 px, at density 3.0 it gives 32 px.
                int accentLockPadding = (int) (dpi * accentLockImageSize + .5);
                lockImage.setPadding(accentLockPadding, accentLockPadding, accentLockPadding, accentLockPadding);
                lockImage.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.accent_circle_bg, null));
                lockImage.setImageResource(R.drawable.ic_unlocked_plain);
                // 5 dp of elevation is rounded the same way; at density 2.0 it is (int) 10.5 = 10
                // px.
                lockImage.setElevation((int) (5 * dpi + .5f));
            }
        }
    }

    /**
     * Only stores the value; it is read when a sessions quest is next tapped, and no rebind is
     * triggered.
     */
    public void setLastSessionTimestamp(String lastSessionTimestamp) {
        this.lastSessionTimestamp = lastSessionTimestamp;
    }
}
