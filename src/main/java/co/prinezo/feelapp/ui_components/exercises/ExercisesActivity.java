/*
 * Shows a program's exercises in one tab per module and lets the user open, start, annotate or
 * mark them done, reporting each step to Mixpanel. loadExercises fetches the module list, then
 * findCurrentModuleIndex, setupTabs and a deferred tab selection lead to onTabSelected, which
 * splits that module's exercises into the assigned and other lists, each shown by its own
 * ExercisesAdapter. Item taps and menu choices come back through the adapter callbacks and end in
 * editExercise or callAddMoodBoosterRequest; the first patches the local lists and the cached
 * module, the second reloads everything. Mood boosters load separately and only decide how an
 * exercise is marked done. Breathing and web screens started from the last tab return results that
 * trigger a mark-as-done prompt.
 */
package co.prinezo.feelapp.ui_components.exercises;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.MoodBoosterModel;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseItemModel;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterBreathingActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.TipHandler;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * The two adapters are built with this activity as their ExerciseItemClick listener, so taps on
 * either list arrive here together with the list they came from.
 */
public class ExercisesActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ExercisesAdapter.ExerciseItemClick,
        ExercisesMenuDialogFragment.ExerciseMenuDialogListener {

    /**
     * Boolean extra read by handleIntent; when true, the tips sequence may run for the current
     * module once its list is laid out.
     */
    public static final String EXERCISES_TIPS_ARG_TAG = "exercises_tips_arg_tag";
    public static final String EXTRA_PROGRAM_IS_COMPLETED = "extra_program_is_completed";
    /**
     * The value is a module title, compared exactly with each module's title in
     * findSelectedTabPosition to choose the opening tab.
     */
    public static final String EXTRA_SELECTED_WEEK_ID = "extra_selected_module_name";

    /**
     * One entry per module, in tab order, so a tab position indexes straight into this list; a
     * successful load replaces it as a whole.
     */
    public ArrayList<ExerciseItemModel> exerciseItems = new ArrayList<>();
    /**
     * Filled asynchronously by loadMoodBoosters; until it arrives isMoodBooster returns false, so
     * a booster is handled as an ordinary exercise.
     */
    public ArrayList<MoodBoosterModel> moodBoosters = new ArrayList<>();
    /**
     * The assigned and other lists hold the selected module's exercises split by type; positions
     * reported by the adapters index into these lists, so they must stay in the same order as the
     * adapters' data.
     */
    public ArrayList<ExerciseModel> assignedExercises = new ArrayList<>();
    public ArrayList<ExerciseModel> otherExercises = new ArrayList<>();
    /**
     * Tab position of the module flagged as current; stays 0 if no module is ever flagged, and
     * keeps its old value on reload if none is flagged.
     */
    public int currentModuleIndex;
    public String selectedModuleName;
    /**
     * When true, the last tab opens instead of the one named by selectedModuleName.
     */
    public boolean programIsCompleted;
    /**
     * Set from the intent and cleared once the tips sequence starts, so tips run at most once per
     * request.
     */
    public boolean showTips;
    public String entryPoint;

    @BindView(R.id.activity_exercise_txt_date)TextView activityExerciseTxtDate;
    @BindView(R.id.activity_exercise_scroll)NestedScrollView scrollView;
    @BindView(R.id.activity_exercise_tabs)TabLayout tabLayout;
    @BindView(R.id.activity_exercise_assigned_rv)RecyclerView assignedExercisesRv;
    @BindView(R.id.activity_exercise_assigned_container)LinearLayout assignedLinearLayout;
    @BindView(R.id.activity_exercise_assigned_title)TextView assignedTitle;
    @BindView(R.id.activity_exercise_other_title)TextView otherTitle;
    @BindView(R.id.activity_exercise_other_rv) RecyclerView otherExercisesRv;
    @BindView(R.id.activity_exercise_other_container)LinearLayout otherLinearLayout;
    public ExercisesAdapter assignedAdapter;
    public ExercisesAdapter otherAdapter;
    /**
     * Rebuilt on every dots click, each time with the menu of the exercise tapped.
     */
    public AlertDialog.Builder itemDialogBuilder;


    /**
     * The toolbar arrow and the system back button both just finish this screen.
     */
    @OnClick(R.id.toolbar_back_arrow_btn)public void onBackArrowClicked(){finish();}

    @Override
    public void onBackPressed() {
        // finish() is called directly, so the back press is not passed on to the superclass.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before setupRecyclerViews because it uses them, and both adapters must
        // exist before the exercise response calls onTabSelected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);
        ButterKnife.bind(this);
        // Both extras are read before loadExercises, so they are already set when its response
        // chooses the opening tab.
        if (getIntent().hasExtra(EXTRA_SELECTED_WEEK_ID)) {
            selectedModuleName = getIntent().getExtras().getString(EXTRA_SELECTED_WEEK_ID);
        }
        if(getIntent().hasExtra(EXTRA_PROGRAM_IS_COMPLETED)) {
            programIsCompleted = getIntent().getExtras().getBoolean(EXTRA_PROGRAM_IS_COMPLETED);
        }
        BaseActivity.setFullScreenActivity(this);
        itemDialogBuilder = null;
        setupRecyclerViews();
        loadExercises();
        loadMoodBoosters();
        // A missing extra leaves entryPoint null, and org.json's put with a null value drops the
        // key, so the page-loaded event is sent without an entry point.
        entryPoint = getIntent().getStringExtra("Entry point");
        trackPageLoaded();
        // Retrofit delivers the response after onCreate returns, so showTips is already set by the
        // time onTabSelected checks it.
        handleIntent();
    }

    /**
     * Sends a "Page loaded" event; a JSON error is only logged and the event is skipped.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject trackProperties = new JSONObject();
            trackProperties.put("Entry point", entryPoint);
            trackProperties.put("Page name", "Exercises");
            getMixpanelAPI().track("Page loaded", trackProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Exercises page loaded action sent to mixpanel.", false);
        }
        catch(JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Exercises page loaded action to mixpanel.", true);
        }
    }

    /**
     * Reads the module title from the selected tab, so it is called only after onTabSelected has
     * rebuilt both lists for that tab; completed counts are taken from each list separately.
     */
    public final void trackExercisesViewed() {
        int numberOfCompletedAssignedExercises = 0;
        for(ExerciseModel exercise : assignedExercises) {
            if(exercise.isCompleted()) {
                numberOfCompletedAssignedExercises++;
            }
        }
        int numberOfCompletedOtherExercises = 0;
        for(ExerciseModel exercise : otherExercises) {
            if(exercise.isCompleted()) {
                numberOfCompletedOtherExercises++;
            }
        }
        try {
            JSONObject trackProperties = new JSONObject();
            ExerciseItemModel exerciseItem =  getExerciseItems().get(tabLayout.getSelectedTabPosition());
            trackProperties.put("Module name", exerciseItem.getModule().getTitle());
            trackProperties.put("Is current module", isCurrentModule());
            trackProperties.put("Number of assigned exercises", assignedExercises.size());
            trackProperties.put("Number of other exercises", otherExercises.size());
            trackProperties.put("List of assigned exercises", assignedExercises.toString());
            trackProperties.put("List of other exercises", otherExercises.toString());
            trackProperties.put("Number of assigned completed exercises", numberOfCompletedAssignedExercises);
            trackProperties.put("Number of other completed exercises", numberOfCompletedOtherExercises);
            getMixpanelAPI().track("Exercises viewed", trackProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Exercises viewed action sent to mixpanel.", false);
        }
        catch(JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for EExercises viewed action to mixpanel.", true);
        }
    }

    /**
     * The duration is added only when positive, so callers pass 0 to leave it out.
     */
    public final void trackMoodBoosterCompleted(long duration, String status, String eventName) {
        try {
            JSONObject trackProperties = new JSONObject();
            trackProperties.put("Mood Booster name", eventName);
            trackProperties.put("Status", status);
            trackProperties.put("Trigger", "App prompt");
            // Example: the web-view result path passes 0 and sends no duration; the breathing path
            // passes the seconds it received.
            if(duration > 0) {
                trackProperties.put("Duration in seconds", duration);
            }
            getMixpanelAPI().track("Mood Boosters completed", trackProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mood Booster completion logged to mixpanel.", false);
        }
        catch(JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to log Mood Boosters completion to mixpanel.", true);
        }
    }

    /**
     * showTips is overwritten only when the key is present, so a later intent without it keeps the
     * earlier value.
     */
    public final void handleIntent() {
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(EXERCISES_TIPS_ARG_TAG)) {
            showTips = getIntent().getExtras().getBoolean(EXERCISES_TIPS_ARG_TAG, false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * Runs without a progress dialog; success replaces moodBoosters, and a failed response or call
     * shows the error popup.
     */
    public final void loadMoodBoosters() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ArrayList<MoodBoosterModel>> call = getRestApi().getMoodBoosters();
            NoDialogCallback<ArrayList<MoodBoosterModel>> callback =
                    new NoDialogCallback<ArrayList<MoodBoosterModel>>(this) {
                        @Override
                        public void onResponse(@NonNull Call<ArrayList<MoodBoosterModel>> call,
                                               @NonNull Response<ArrayList<MoodBoosterModel>> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                moodBoosters = response.body();
                            } else {
                                showError("GET-MOODBOOSTERS FAILED", null);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ArrayList<MoodBoosterModel>> call,
                                              @NonNull Throwable t) {
                            super.onFailure(call, t);
                            showError("GET-MOODBOOSTERS FAILED", t.getLocalizedMessage());
                        }
                    };

            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    @NonNull
    public final ArrayList<ExerciseItemModel> getExerciseItems() {
        // Returns a fresh empty list when the field is null, so callers can loop over it safely,
        // but anything written to that list is lost.
        return exerciseItems == null ? new ArrayList<>() : exerciseItems;
    }

    /**
     * Shows a progress dialog, then fetches every module; it also runs again after a mood booster
     * is added and after a breathing result that adds none, rebuilding all tabs each time.
     */
    public final void loadExercises() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ArrayList<ExerciseItemModel>> call = getRestApi().getExercises();
            ProgressDialogCallback<ArrayList<ExerciseItemModel>> callback =
                    new ProgressDialogCallback<ArrayList<ExerciseItemModel>>(this) {
                        @Override
                        public void onResponse(@NonNull Call<ArrayList<ExerciseItemModel>> call, @NonNull Response<ArrayList<ExerciseItemModel>> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                MyFunctionUtils.printLog("feel-app-retrofit", "GET-EXERCISES SUCCESS");
                                ArrayList<ExerciseItemModel> loadedItems = response.body();
                                // A null body leaves the earlier modules and tabs as they were and
                                // shows no error.
                                if (loadedItems == null) return;
                                exerciseItems = loadedItems;
                                // The current module index must be known before setupTabs, because
                                // selecting a tab calls onTabSelected, which compares against
                                // currentModuleIndex.
                                findCurrentModuleIndex();
                                setupTabs();
                                showContent();
                            } else {
                                showError("GET-EXERCISES FAILED", null);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ArrayList<ExerciseItemModel>> call, @NonNull Throwable t) {
                            super.onFailure(call, t);
                            showError("GET-EXERCISES FAILED", t.getLocalizedMessage());
                        }

                    };

            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * The first module flagged as current wins; example: flags [false, true, true] give index 1,
     * and no flag leaves the earlier value.
     */
    public final void findCurrentModuleIndex() {
        for (int i = 0; i < getExerciseItems().size(); i++) {
            ExerciseItemModel item = getExerciseItems().get(i);
            if (item.getModule().isCurrentModule()) {
                currentModuleIndex = i;
                break;
            }
        }
    }

    /**
     * Both lists start empty and are filled in onTabSelected; nested scrolling is off so the lists
     * scroll with the outer NestedScrollView, and a null item animator makes rebinds and
     * single-item updates appear without change animations.
     */
    public final void setupRecyclerViews() {
        assignedAdapter = new ExercisesAdapter(this, new ArrayList<>(), this);
        assignedExercisesRv.setLayoutManager(new LinearLayoutManager(this));
        assignedExercisesRv.setAdapter(assignedAdapter);
        assignedExercisesRv.setNestedScrollingEnabled(false);
        assignedExercisesRv.setItemAnimator(null);

        otherAdapter = new ExercisesAdapter(this, new ArrayList<>(), this);
        otherExercisesRv.setLayoutManager(new LinearLayoutManager(this));
        otherExercisesRv.setAdapter(otherAdapter);
        otherExercisesRv.setNestedScrollingEnabled(false);
        otherExercisesRv.setItemAnimator(null);
    }

    public final void setupTabs() {
        // On reload the old tabs are removed before the fresh module list is added.
        if(tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        tabLayout.addOnTabSelectedListener(this);
        // Both colours share one RGB value; the unselected one carries an 0x50 alpha prefix, so it
        // is a faded version of the selected colour.
        tabLayout.setTabTextColors(Color.parseColor("#504b4a4a"), Color.parseColor("#4b4a4a"));
        for (ExerciseItemModel moduleItem : getExerciseItems()) {
            // Adding the first tab to an empty TabLayout selects it, and the listener is already
            // attached, so onTabSelected runs for tab 0 here; selecting tab 0 again later counts
            // as a reselect, which is ignored.
            tabLayout.addTab(tabLayout.newTab().setText(moduleItem.getModule().getTitle()));
        }
        // Runs after the tabs exist, because it walks their views.
        applyTabFonts();
        selectTabDeferred(findSelectedTabPosition());
    }

    // A completed program opens on the last module, otherwise on the requested one or the first.
    public final int findSelectedTabPosition() {
        // A single-module program has lastPosition 0 and falls through to the name match; example:
        // a completed program with 5 modules opens tab 4. The name match is exact and
        // case-sensitive, the first match wins, and no match gives 0.
        int lastPosition = getExerciseItems().size() - 1;
        if (programIsCompleted && lastPosition > 0) {
            return lastPosition;
        }
        if (!TextUtils.isEmpty(selectedModuleName)) {
            int position = 0;
            for (ExerciseItemModel item : getExerciseItems()) {
                if(selectedModuleName.equals(item.getModule().getTitle())) {
                    return position;
                }
                position++;
            }
        }
        return 0;
    }

    /**
     * An out-of-range position gives a null tab and nothing is selected; posting runs select()
     * after the current work on the UI thread, once the new tabs are in place.
     */
    public final void selectTabDeferred(final int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tabLayout.post(tab::select);
        }
    }

    /**
     * Expects the TabLayout's first child to hold one view group per tab, and sets the font on
     * every TextView directly inside each tab view.
     */
    public final void applyTabFonts() {
        ViewGroup tabsRoot = (ViewGroup) tabLayout.getChildAt(0);
        int i = 0, childCount = tabsRoot.getChildCount();
        while (i < childCount) {
            ViewGroup tabView = (ViewGroup) tabsRoot.getChildAt(i);
            int ii = 0, grandChildCount = tabView.getChildCount();
            while (ii < grandChildCount) {
                View grandChild = tabView.getChildAt(ii);
                if (grandChild instanceof TextView) {
                    ((TextView) grandChild).setTypeface(ResourcesCompat.getFont(this, R.font.gotham_medium));
                }
                ii++;
            }
            i++;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        otherLinearLayout.setVisibility(View.GONE);
        assignedLinearLayout.setVisibility(View.GONE);

        ArrayList<ExerciseModel> exercises = getExerciseItems().get(tab.getPosition()).getExercises();
        // New list objects are built on each selection; only an exact "assigned" type goes to the
        // assigned list, and every other type goes to the other list.
        assignedExercises = new ArrayList<>();
        otherExercises = new ArrayList<>();

        for (ExerciseModel exercise : exercises) {
            if (exercise.getType().equals("assigned")) assignedExercises.add(exercise);
            else otherExercises.add(exercise);
        }
        updateDateText(tab.getPosition());

        // Each non-empty list is made visible and handed to its adapter.
        if (assignedExercises.size() > 0) {
            showExerciseList(assignedLinearLayout, assignedExercisesRv,
                    assignedAdapter, assignedExercises);
        }
        if (otherExercises.size() > 0) {
            showExerciseList(otherLinearLayout, otherExercisesRv,
                    otherAdapter, otherExercises);
        }
        // The scroll reset waits for the next layout so fullScroll works on the new content
        // height; the listener removes itself so it runs once per selection.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollToTop();
                    }
                }
        );
        // Tips start only when the selected tab is the current module and its text matches that
        // module's title.
        if (isCurrentModule() && Objects.equals(tab.getText(), exerciseItems.get(currentModuleIndex).getModule().getTitle())) {
            showTipsWhenReady();
        }
        // Tracking runs last so the counts reflect the lists just built.
        trackExercisesViewed();
    }

    public final void updateDateText(int position) {
        // Positions past the loaded modules are skipped; the text is the start_end_date string
        // filled with the module's start and end dates.
        if (position < getExerciseItems().size()) {
            activityExerciseTxtDate.setText(getString(R.string.start_end_date,
                    getExerciseItems().get(position).getModule().getStartDate(),
                    getExerciseItems().get(position).getModule().getEndDate()));
        }
    }

    private void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * No selection gives position -1, which never matches; this flag decides whether notes can be
     * saved, whether the mark-done option appears and what the adapters are told.
     */
    public final boolean isCurrentModule() {
        return currentModuleIndex == tabLayout.getSelectedTabPosition();
    }

    public final void showExerciseList(LinearLayout layout, RecyclerView rv,
                                  ExercisesAdapter adapter, ArrayList<ExerciseModel> exercises) {
        // Removing the adapter and layout manager before adding them back makes the list drop its
        // old rows and lay everything out again; the adapter also receives whether this module is
        // current.
        layout.setVisibility(View.VISIBLE);
        rv.setAdapter(null);
        rv.setLayoutManager(null);

        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setExercises(exercises, isCurrentModule());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onExerciseItemClicked(int position, boolean isAssigned) {
        // Locked exercises only show the can-not-access popup; a description other than empty or
        // "NONE" opens the menu dialog fragment; anything else starts the exercise at once.
        ExerciseModel exercise = (isAssigned ? assignedExercises : otherExercises).get(position);
        if(exercise == null) return;
        boolean shouldShowDescription = !TextUtils.isEmpty(exercise.getDescription())
                && !exercise.getDescription().equalsIgnoreCase("NONE");
        if(!exercise.getCanAccess()) {
            MyPopupUtils.showPopupPosActionCustomLabel(this, "CUSTOM_SINGLE_BUTTON",
                    getString(R.string.can_not_access_feature_popup_title),
                    getString(R.string.can_not_access_feature_popup_text),
                    getString(R.string.btn_ok), null);
        } else if(shouldShowDescription) {
            // The module number reported is tab position + 2, so tab 0 is logged as "Week 2".
            trackExerciseAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2,
                    exercise.getTitle(), exercise.getId().contains("custom"),
                    exercise.getType().equals("assigned"), "View description",
                    exercise.getNote().length(), null);
            ExercisesMenuDialogFragment.newInstance(exercise)
                    .show(getSupportFragmentManager(), "");
        } else {
            onStartExerciseActionClicked(exercise);
        }
    }

    @Override
    public void onExerciseItemDotsClicked(int position, boolean isAssigned) {
        // The menu always offers Notes; a mark option is added only in the current module, when
        // completion is not "auto", and not for a completed mood booster. Example: a completed
        // manual exercise in the current module offers "Mark as not done".
        ExerciseModel exercise = (isAssigned ? assignedExercises : otherExercises).get(position);
        itemDialogBuilder = new AlertDialog.Builder(this);
        itemDialogBuilder.setTitle(exercise.getTitle());
        ArrayList<String> itemMenuArgsList = new ArrayList<>();
        itemMenuArgsList.add(getString(R.string.notes));
        String markAsDoneNotDoneString = getString(exercise.isCompleted() ? R.string.mark_as_not_done : R.string.mark_as_done);
        if(exercise.isCompleted() && isMoodBooster(exercise)) {
            markAsDoneNotDoneString = null;
        }
        if(isCurrentModule() && !exercise.getCompletion().equals("auto") && markAsDoneNotDoneString != null) itemMenuArgsList.add(markAsDoneNotDoneString);

        // The chosen entry is matched by comparing its label with the string resources, so the
        // menu labels and the checks below must use the same strings.
        itemDialogBuilder.setItems(itemMenuArgsList.toArray(new String[0]), (d, index) -> {
            final String selection = itemMenuArgsList.get(index);

            if (selection == null) {
                return;
            }
            trackExerciseAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, exercise.getTitle(),
                    exercise.getId().contains("custom"), exercise.getType().equals("assigned"), selection, exercise.getNote().length(), "Menu item");
            if (selection.equals(getString(R.string.notes))) {
                showNotesDialog(getExerciseItems().get(tabLayout.getSelectedTabPosition()).getModule().getId(),
                        exercise.getId(), exercise.getNote(), exercise.getTitle());
            } else if (selection.equals(getString(R.string.mark_as_done)) ||
                    selection.equals(getString(R.string.mark_as_not_done))) {
                // A mood booster is marked by posting the booster, which reloads all modules;
                // anything else is toggled by editExercise, "remove" when already completed,
                // otherwise "complete".
                if (isMoodBooster(exercise)) {
                    callAddMoodBoosterRequest(exercise.getId());
                } else {
                    editExercise(getExerciseItems().get(tabLayout.getSelectedTabPosition()).getModule().getId(),
                            exercise.getId(), null,
                            exercise.isCompleted() ? "remove" : "complete");
                }
            } else {
                // Only Notes and the two mark labels are ever added, so this branch just closes
                // the dialog.
                d.cancel();
            }
        });
        itemDialogBuilder.show();
    }

    @Override
    public void onStartExerciseActionClicked(ExerciseModel exercise) {
        // Unknown action types do nothing; results are requested only from the last tab, code 2
        // for breathing and 1 for the web view, and only those results lead to the mark-as-done
        // prompt.
        switch (exercise.getLinkActionType()) {
            case "GO_TO_BREATHING":
                Bundle bundle = new Bundle();
                bundle.putString("Entry point", "Exercises");
                bundle.putString("Exercise name", exercise.getTitle());
                bundle.putParcelable("exerciseModel", exercise);
                Intent intent = new Intent(this, MoodBoosterBreathingActivity.class);
                intent.putExtras(bundle);
                if(tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(intent);
                }
                break;
            case "GO_TO_JOURNALS":
                // The journal list is opened without waiting for a result.
                MyFunctionUtils.jump(this, JournalListActivity.class, false, null);
                break;
            case "GO_TO_WEB":
                Bundle bundle2 = new Bundle();
                bundle2.putString("WEBVIEW_URL", exercise.getLink());
                bundle2.putString("Entry point", "Exercises");
                bundle2.putString("Module name", "Week " + (tabLayout.getSelectedTabPosition() + 2));
                bundle2.putString("Exercise name", exercise.getTitle());
                // The web screen receives the link, the entry point, the same "Week" label as the
                // analytics and the exercise itself, which it can hand back under "exerciseModel".
                Intent webviewIntent = WebviewActivity.newInstance(this, exercise.getLink(),
                        "Exercises", "Week " + (tabLayout.getSelectedTabPosition() + 2),
                        exercise.getTitle(), exercise);
                if(tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
                    startActivityForResult(webviewIntent, 1);
                } else {
                    startActivity(webviewIntent);
                }
                break;
        }
    }


    /**
     * Used both for saving notes (note set, action null) and for completion (note null, action
     * "complete" or "remove"); the returned exercise replaces the local copy, matched by id.
     */
    public final void editExercise(String weekId, String exerciseId, @Nullable String note,
                              @Nullable String action) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ExerciseModel> call = getRestApi().editExercise(weekId, exerciseId, note, action);
            ProgressDialogCallback<ExerciseModel> callback = new ProgressDialogCallback<ExerciseModel>(this) {

                @Override
                public void onResponse(@NonNull Call<ExerciseModel> call, @NonNull Response<ExerciseModel> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "EDIT-EXERCISE SUCCESSFUL");
                        ExerciseModel updatedExercise = response.body();
                        // A null body changes nothing and shows no error.
                        if (updatedExercise == null) {
                            return;
                        }
                        // The returned type decides which list is searched, and the adapter is
                        // told about that single row.
                        if (updatedExercise.getType().equals("assigned")) {
                            for (int i = 0; i < assignedExercises.size(); i++) {
                                if (assignedExercises.get(i).getId().equals(exerciseId)) {
                                    assignedExercises.set(i, updatedExercise);
                                    assignedAdapter.updateExercise(updatedExercise, i);
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < otherExercises.size(); i++) {
                                if (otherExercises.get(i).getId().equals(exerciseId)) {
                                    otherExercises.set(i, updatedExercise);
                                    otherAdapter.updateExercise(updatedExercise, i);
                                    break;
                                }
                            }
                        }
                        // The cached module of the tab selected when the response arrives is
                        // patched too, so switching tabs later shows the updated exercise.
                        for (int i = 0; i < getExerciseItems().get(tabLayout.getSelectedTabPosition()).getExercises().size(); i++) {
                            if (getExerciseItems().get(tabLayout.getSelectedTabPosition()).getExercises().get(i).getId().equals(exerciseId)) {
                                getExerciseItems().get(tabLayout.getSelectedTabPosition()).getExercises().set(i, updatedExercise);
                                break;
                            }
                        }
                    } else {
                        showError("EDIT-EXERCISE FAILED", null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ExerciseModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showError("EDIT-EXERCISE FAILED", t.getLocalizedMessage());
                }

            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Posts {"booster": id}; success reloads every module rather than patching a single row.
     */
    public void callAddMoodBoosterRequest(String boosterId) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("booster", boosterId);
            Call<ResponseBody> call = getRestApi().addMoodBooster(parameters);
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(
                    this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "MOOD-BOOSTER ADDED");
                        loadExercises();
                    } else {
                        showError("POST-MOODBOOSTER FAILED", null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call,
                                      @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showError("POST-MOODBOOSTER FAILED", t.getLocalizedMessage());
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    // Polls until the first list item is laid out, then shows the tips on it.
    public final void showTipsWhenReady() {
        // Uses the assigned list when it has items, otherwise the other list, and each check that
        // fails schedules another try 100 ms later.
        if (showTips) {
            RecyclerView rv = assignedExercises.size() > 0 ? assignedExercisesRv : otherExercisesRv;
            TextView title = assignedExercises.size() > 0 ? assignedTitle : otherTitle;

            // The Handler is created on the UI thread, so the retries run there as well.
            Handler handler = new Handler();
            RecyclerView targetList = rv;
            TextView targetTitle = title;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (targetList == null
                            || targetList.isComputingLayout()
                            || targetList.getLayoutManager() == null
                            || targetList.getLayoutManager().findViewByPosition(0) == null
                            || targetList.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_exercise_img_dots) == null) {
                        handler.postDelayed(this, 100L);
                        return;
                    }


                    // The first row and its dots icon are the two anchors passed on to the tips
                    // sequence.
                    View firstItem = targetList.getLayoutManager().findViewByPosition(0);
                    final View dots = firstItem != null ? firstItem.findViewById(R.id.item_exercise_img_dots) : null;
                    if (targetTitle != null && dots != null) {
                        showTipsSequence(targetTitle, dots);
                    }
                }
            };
            handler.postDelayed(task, 100L);
        }
    }

    public final void showContent() {
        tabLayout.setVisibility(View.VISIBLE);
        activityExerciseTxtDate.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public final void showTipsSequence(View firstItem, View dots) {
        // When the tip is already seen, only the pending seen-marking is retried and no tips are
        // shown.
        if (getTipHandler().isTipSeen(TipHandler.Tip.EXERCISES)) {
            getTipHandler().retryMarkingTipsSeenIfAny(TipHandler.Tip.EXERCISES);
            return;
        }

        ShowcaseConfig config = new ShowcaseConfig();
        config.setMaskColor(ContextCompat.getColor(this, R.color.tips_mask_color));
        config.setContentTextColor(Color.WHITE);
        config.setDismissTextColor(Color.WHITE);
        config.setDismissTextStyle(ResourcesCompat.getFont(this, R.font.gotham_light));
        config.setDelay(300L);

        // The first step is aimed at whatever view callers pass as firstItem, which is the section
        // title, with no highlight shape; the second is aimed at the dots icon.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "EXERCISE_TIPS");
        sequence.setConfig(config);
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(firstItem)
                .setDismissText(getString(R.string.tip_next))
                .setContentText(getString(R.string.exercises_tip1_text))
                .setTitleText(getString(R.string.exercises_tip1_title))
                .withoutShape()
                .setDelay(0)
                .build());

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(dots)
                .setDismissText(getString(R.string.tip_got_it))
                .setContentText(getString(R.string.exercises_tip2_text))
                .setDelay(0)
                .build());

        sequence.setOnItemDismissedListener(
                (showcaseView, position) -> onTipDismissed(showcaseView, position)
        );
        sequence.start();
        // Cleared so later tab selections do not start the tips again.
        showTips = false;
    }

    /**
     * Each dismissed step reports its own tip entry, step 0 to tips[0] and step 1 to tips[1].
     */
    private void onTipDismissed(MaterialShowcaseView showcaseView, int position) {
        switch (position) {
            case 0:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.EXERCISES.tips[0]);
                break;
            case 1:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.EXERCISES.tips[1]);
                break;
        }
    }

    public final void showNotesDialog(String weekId, String taskId, String txt, String title) {
        // For past or future modules the positive label is null, and AlertDialog leaves out a
        // button with no text, so the notes are read-only there.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.scrollable_dialog)
                .setTitle(title)
                .setPositiveButton(isCurrentModule() ? getString(R.string.btn_ok) : null,
                        (dialog2, which) -> onNotesSaved(weekId, taskId, dialog2, which))
                .setNegativeButton(getString(R.string.btn_cancel), null)
                .create();

        // The keyboard opens automatically only when the notes can be saved.
        if (dialog.getWindow() != null && isCurrentModule()) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );
        }
        // The EditText comes from the dialog's layout, so its text is set once the dialog is
        // showing.
        dialog.setOnShowListener(dialog1 -> setNotesText(txt, dialog1));
        dialog.show();
    }

    /**
     * Checks the current module again, then saves the typed text as the note with no completion
     * action.
     */
    private void onNotesSaved(String weekId, String taskId, DialogInterface dialog, int i) {
        if (isCurrentModule()) {
            String notes = String.valueOf(((EditText) ((AlertDialog) dialog).findViewById(R.id.editText2)).getText());
            editExercise(weekId, taskId, notes, null);
        }
    }

    /**
     * Places the cursor after the existing note so typing continues at its end.
     */
    public static void setNotesText(String txt, DialogInterface dialog) {
        ((EditText) ((AlertDialog) dialog).findViewById(R.id.editText2)).setText(txt);
        EditText mText = ((EditText) ((AlertDialog) dialog).findViewById(R.id.editText2));
        mText.setSelection(txt.length());

    }

    public static boolean isMatchingBooster(ExerciseModel exercise, MoodBoosterModel booster) {
        return booster.getId().equals(exercise.getId());
    }

    /**
     * An exercise counts as a mood booster when its id equals the id of any loaded booster.
     */
    public boolean isMoodBooster(ExerciseModel exercise) {
        return !moodBoosters.isEmpty() && moodBoosters.stream().filter(booster -> isMatchingBooster(exercise, booster))
                .findAny().orElse(null) != null;
    }

    /**
     * Every failure also logs a Mixpanel error event; a null message, as for an unsuccessful
     * response, falls back to the generic error text.
     */
    public final void showError(String text, String errorMsg) {
        logMixpanelErrorMessageDisplayed("Exercises");
        MyFunctionUtils.printLog("feel-app-retrofit", text, true);
        if (errorMsg == null) {
            errorMsg = getString(R.string.popup_error_general);
        }
        MyPopupUtils.showPopupPosNegAction(this, "NOTICE",
                getString(R.string.popup_general_error_title), errorMsg,
                null, null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the web view: the prompt appears for an exercise not yet completed, or
        // for any mood booster.
        if (requestCode == 1 && data != null) {
            ExerciseModel exerciseModel = data.getExtras().getParcelable("exerciseModel");
            boolean isMoodBooster = isMoodBooster(exerciseModel);
            if(exerciseModel != null && (!exerciseModel.isCompleted() || isMoodBooster)) {
                MyPopupUtils.showPopupPosNegAction(this, "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.reminder_mark_as_done), (dialog, which) -> {
                            trackExerciseAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, exerciseModel.getTitle(),
                                    exerciseModel.getId().contains("custom"), exerciseModel.getType().equals("assigned"), null, exerciseModel.getNote().length(), "App prompt");
                            if(isMoodBooster) {
                                // Duration 0 keeps the duration out of the event; the booster name
                                // comes from the returned extras.
                                trackMoodBoosterCompleted(0, "Mark as done",
                                        data.getExtras().getString("Mood Booster name"));
                                callAddMoodBoosterRequest(exerciseModel.getId());
                            } else {
                                int index = tabLayout.getSelectedTabPosition();
                                // Confirming completes the exercise in the module of the selected
                                // tab, and a position outside the loaded modules is only logged.
                                if(index < exerciseItems.size() && index >= 0) {
                                    editExercise(getExerciseItems().get(tabLayout.getSelectedTabPosition()).getModule().getId(),
                                            exerciseModel.getId(), null, "complete");
                                } else {
                                    MyFunctionUtils.printLog(ExercisesActivity.class.getCanonicalName(),
                                            "Index " + index + " doesn't exist in exercise data", true);
                                }
                            }
                        },
                        (dialog, which) -> {
                            if(isMoodBooster) {
                                trackMoodBoosterCompleted(0, "Mark as not done",
                                        data.getExtras().getString("Mood Booster name"));
                            }
                            dialog.dismiss();
                        }, true);
            }
        } else if (requestCode == 2 && data != null) {
            // Code 2 comes from the breathing screen; its add_mood_booster flag chooses between a
            // prompt to record the booster and a plain reload of the modules.
            boolean addMoodBooster = data.getExtras().getBoolean("add_mood_booster");
            if(addMoodBooster) {
                ExerciseModel exerciseModel = data.getExtras().getParcelable("exerciseModel");
                // The returned duration is sent with both the confirm and the decline event.
                long duration = data.getExtras().getLong("Duration in seconds");
                if(exerciseModel != null) {
                    MyPopupUtils.showPopupPosNegAction(this, "NO_APP_ICON",
                            getString(R.string.reminder_pop_up_title),
                            getString(R.string.reminder_mark_as_done), (dialog, which) -> {
                                trackMoodBoosterCompleted(duration, "Mark as done",
                                        "Breathing exercise");
                                trackExerciseAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, exerciseModel.getTitle(),
                                        exerciseModel.getId().contains("custom"), exerciseModel.getType().equals("assigned"), null, exerciseModel.getNote().length(), "App prompt");
                                callAddMoodBoosterRequest(exerciseModel.getId());
                            },
                            (dialog, which) -> {
                                trackMoodBoosterCompleted(duration, "Mark as not done",
                                        "Breathing exercise");
                                dialog.dismiss();
                            }, true);
                }
            } else {
                loadExercises();
            }
        }
    }

    /**
     * Keeps an EditText within maxLines by restoring the text from before the change that added a
     * line; example: with maxLines 3, typing that wraps onto a fourth line brings back the
     * three-line text with the cursor at its end.
     */
    public void setMaxLinesEdittext(EditText editText, final int maxLines) {
        if ( editText == null )
            return;

        editText.addTextChangedListener(new TextWatcher() {
            String lastValue = null;

            public void afterTextChanged(Editable s) {
                // The watcher removes itself while it edits, so its own setText does not call it
                // again, and adds itself back afterwards.
                editText.removeTextChangedListener(this);

                if (editText.getLineCount() > maxLines) {
                    editText.setText(lastValue);
                    editText.setSelection(lastValue.length());
                }

                editText.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before every change, so the last value within the limit is what
                // gets restored.
                lastValue = editText.getText().toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Callers pass tab position + 2 as moduleNumber, logged as "Week n"; action and trigger are
     * left out when null or empty, and a JSON error is only logged.
     */
    public final void trackExerciseAction(boolean isCurrentModuleParam, int moduleNumber, String exerciseName,
                                     boolean isCustom, boolean isAssigned, @Nullable String action, int noteTextLength,
                            @Nullable String trigger) {
        try {
            JSONObject trackProperties = new JSONObject();
            trackProperties.put("Page name", "Exercises");
            trackProperties.put("Is current module", isCurrentModuleParam);
            trackProperties.put("Module name", "Week " + moduleNumber);
            trackProperties.put("Exercise name", exerciseName);
            trackProperties.put("Is custom exercise", isCustom);
            trackProperties.put("Is assigned", isAssigned);
            if(!TextUtils.isEmpty(action)) {
                trackProperties.put("Action", action);
            }
            trackProperties.put("Notes text length", noteTextLength);
            if(!TextUtils.isEmpty(trigger)) {
                trackProperties.put("Trigger", trigger);
            }

            getMixpanelAPI().track("Exercise action", trackProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Exercise action sent to mixpanel.", false);
        }
        catch(JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Exercise action to mixpanel.", true);
        }
    }

}
