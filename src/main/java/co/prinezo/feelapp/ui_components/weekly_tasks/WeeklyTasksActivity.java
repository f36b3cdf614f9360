/*
 * Shows a program of weekly modules as tabs, each listing its weekly tasks, and lets the user
 * open, annotate and mark tasks done. On create it reads the chosen module name and completion
 * flag from the intent, then fetches modules and mood boosters independently. The module response
 * fills `modules`, rebuilds the tabs and selects one. Each tab selection copies that module's
 * tasks into `weeklyTasks` and the adapter. Task clicks start a breathing screen, a web page or
 * the journal list, and edits and mood-booster completions go back to the server before the list
 * is patched or reloaded.
 */
package co.prinezo.feelapp.ui_components.weekly_tasks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskItemModel;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterBreathingActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WeeklyTasksActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, WeeklyTasksAdapter.WeeklyTaskItemClick, WeeklyTasksMenuDialogFragment.WeeklyTaskMenuDialogListener {

    /**
     * The key text says module name, and its value is compared with module titles in
     * findSelectedModuleIndex, so it carries a title rather than an id.
     */
    public static final String EXTRA_SELECTED_WEEK_ID = "extra_selected_module_name";
    /**
     * When true and there are at least two modules, findSelectedModuleIndex opens the last tab
     * instead of the named module.
     */
    public static final String EXTRA_PROGRAM_IS_COMPLETED = "extra_program_is_completed";

    @BindView(R.id.activity_weekly_tasks_txt_date)
    TextView activityWeeklyTasksTxtDate;

    @BindView(R.id.activity_weekly_tasks_tabs)
    TabLayout tabLayout;

    @BindView(R.id.activity_weekly_tasks_scroll)
    NestedScrollView scrollView;

    @BindView(R.id.activity_weekly_tasks_rv)
    RecyclerView weeklyTasksRv;

    @BindView(R.id.activity_weekly_tasks_container)
    LinearLayout linearLayout;

    /**
     * One entry per tab in the same order, so a selected tab position indexes straight into this
     * list for ids, dates and tasks.
     */
    public ArrayList<WeeklyTaskItemModel> modules = new ArrayList<>();
    /**
     * Only ids are used: a weekly task counts as a mood booster when its id equals one of these
     * ids. It stays empty until loadMoodBoosters succeeds.
     */
    public ArrayList<MoodBoosterModel> moodBoosters = new ArrayList<>();

    /**
     * Working copy of the selected tab's tasks, rebuilt on every tab selection; adapter positions
     * from click callbacks index into it.
     */
    public ArrayList<WeeklyTaskModel> weeklyTasks = new ArrayList<>();
    public WeeklyTasksAdapter adapter;
    public String selectedModuleName;
    public AlertDialog.Builder alertBuilder;
    /**
     * Tab index of the module the server flags as current; it keeps its previous value, 0 at
     * start, when no module is flagged.
     */
    public int currentModuleIndex;
    public boolean programIsCompleted;

    /*
     * ============= BUTTON HANDLERS =============
     */

    @OnClick(R.id.image_view_back_arrow)
    public void onBackArrowClicked() {
        finish();
    }

    /*
     * ============= LIFECYCLE EVENT HANDLERS =============
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_tasks);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(EXTRA_SELECTED_WEEK_ID)) {
            selectedModuleName = getIntent().getExtras().getString(EXTRA_SELECTED_WEEK_ID);
        }
        if (getIntent().hasExtra(EXTRA_PROGRAM_IS_COMPLETED)) {
            programIsCompleted = getIntent().getExtras().getBoolean(EXTRA_PROGRAM_IS_COMPLETED);
        }

        // The recycler view must be set up before loading, because the tab selection that follows
        // a successful load calls adapter.updateAll.
        setFullScreenActivity(this);
        alertBuilder = null;
        setupRecyclerView();
        // The two requests finish in either order, so isMoodBooster answers false until the
        // boosters response has arrived.
        loadWeeklyTasks();
        loadMoodBoosters();
        trackPageLoaded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the breathing screen and 1 from the web screen; both are started for a
        // result only from the last tab, so these prompts follow only that tab's tasks.
        if (requestCode == 2 && data != null) {
            // Without the breathing screen's add flag the tasks are simply reloaded and no prompt
            // is shown.
            if (data.getExtras().getBoolean("add_mood_booster")) {
                WeeklyTaskModel weeklyTaskModel = data.getExtras().getParcelable("weeklyTaskModel");
                long duration = data.getExtras().getLong("Duration in seconds");
                if (weeklyTaskModel != null) {
                    MyPopupUtils.showPopupPosNegAction(
                            this,
                            "NO_APP_ICON",
                            getString(R.string.reminder_pop_up_title),
                            getString(R.string.weekly_task_reminder_mark_as_done),
                            (dialog, which) -> {
                                trackMoodBoosterCompleted(duration, "Mark as done","Breathing exercise");
                                // The module number is the tab position plus 2, so tab 0 is
                                // reported as "Week 2" and tab 1 as "Week 3".
                                trackWeeklyTaskAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, weeklyTaskModel.getTitle(), null, "App prompt");
                                // Confirming posts the task id as a mood booster; on success every
                                // module is reloaded.
                                callAddMoodBoosterRequest(weeklyTaskModel.getId());
                            },
                            ((dialog, which) -> {
                                trackMoodBoosterCompleted(duration, "Mark as not done","Breathing exercise");
                                dialog.dismiss();
                            }),
                            true);
                }
            } else {
                loadWeeklyTasks();
            }
        } else if (requestCode == 1 && data != null) {
            WeeklyTaskModel weeklyTaskModel = data.getExtras().getParcelable("weeklyTaskModel");
            boolean isMoodBooster = isMoodBooster(weeklyTaskModel);
            // A plain task already done gets no prompt, while a mood booster is prompted for even
            // when it is already complete.
            if (weeklyTaskModel != null && (!weeklyTaskModel.isCompleted() || isMoodBooster)) {
                MyPopupUtils.showPopupPosNegAction(
                        this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.weekly_task_reminder_mark_as_done),
                        (dialog, which) -> {
                            trackWeeklyTaskAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, weeklyTaskModel.getTitle(), null, "App prompt");
                            if (isMoodBooster) {
                                // A duration of 0 leaves the duration property out of the
                                // analytics event.
                                trackMoodBoosterCompleted(0, "Mark as done",data.getExtras().getString("Mood Booster name"));
                                callAddMoodBoosterRequest(weeklyTaskModel.getId());
                            } else {
                                int selectedPosition = tabLayout.getSelectedTabPosition();
                                // Guards against no selected tab, where the position is -1, and
                                // against a tab beyond the module list before indexing modules.
                                if (selectedPosition < modules.size() && selectedPosition >= 0) {
                                    editWeeklyTask(modules.get(tabLayout.getSelectedTabPosition()).getModule().getId(), weeklyTaskModel.getId(), null, "complete");
                                } else {
                                    MyFunctionUtils.printLog(WeeklyTasksActivity.class.getCanonicalName(), "Index " + selectedPosition + " doesn't exist in exercise data", true);
                                }
                            }
                        },
                        ((dialog, which) -> {
                            if (isMoodBooster) {
                                trackMoodBoosterCompleted(0, "Mark as not done", data.getExtras().getString("Mood Booster name"));
                            }
                            dialog.dismiss();
                        }),
                        true);
            }
        }
    }

    /*
     * ============= REST API HELPERS =============
     */

    public final void loadWeeklyTasks() {
        // Each request first checks connectivity and shows the no-internet popup instead of
        // sending anything.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ArrayList<WeeklyTaskItemModel>> call = getRestApi().getWeeklyTasks();

            ProgressDialogCallback<ArrayList<WeeklyTaskItemModel>> myCall = new ProgressDialogCallback<ArrayList<WeeklyTaskItemModel>>(this) {
                @Override
                public void onFailure(@NonNull Call<ArrayList<WeeklyTaskItemModel>> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showError("GET-WEEKLY-TASKS FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ArrayList<WeeklyTaskItemModel>> call, @NonNull Response<ArrayList<WeeklyTaskItemModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("mood-app-retrofit", "GET-WEEKLY-TASKS SUCCESS");
                        ArrayList<WeeklyTaskItemModel> results = response.body();
                        // A null body leaves the old modules, tabs and list as they were.
                        if (results != null) {
                            WeeklyTasksActivity.this.modules = results;
                            // The current module index is found before the tabs are built, since
                            // tab selection and its analytics read it through isCurrentModule.
                            findCurrentModuleIndex();
                            setupTabs();
                            showContent();
                        }
                    } else {
                        showError("GET-WEEKLY-TASKS FAILED", null);
                    }
                }
            };
            // The progress dialog is shown before the call is enqueued so it covers the whole
            // request.
            myCall.showProgressDialog();
            call.enqueue(myCall);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public final void loadMoodBoosters() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ArrayList<MoodBoosterModel>> call = getRestApi().getMoodBoosters();

            call.enqueue(new NoDialogCallback<ArrayList<MoodBoosterModel>>(this) {

                @Override
                public void onFailure(
                        @NonNull Call<ArrayList<MoodBoosterModel>> call,
                        @NonNull Throwable t
                ) {
                    super.onFailure(call, t);
                    showError("GET-MOODBOOSTERS FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(
                        @NonNull Call<ArrayList<MoodBoosterModel>> call,
                        @NonNull Response<ArrayList<MoodBoosterModel>> response
                ) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        WeeklyTasksActivity.this.setMoodBoosters(response.body());
                    } else {
                        showError("GET-MOODBOOSTERS FAILED", null);
                    }
                }
            });
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public final void editWeeklyTask(
            String moduleId,
            String weeklyTaskId,
            @Nullable String notes,
            @Nullable String status
    ) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Callers fill only one of notes or status: the note dialog sends notes with a null
            // status, the mark paths send "complete" or "remove" with null notes.
            Call<WeeklyTaskModel> call = getRestApi().editWeeklyTask(moduleId, weeklyTaskId, notes, status);

            ProgressDialogCallback<WeeklyTaskModel> myCall = new ProgressDialogCallback<WeeklyTaskModel>(this) {
                @Override
                public void onFailure(@NonNull Call<WeeklyTaskModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showError("EDIT-WEEKLY-TASK FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(@NonNull Call<WeeklyTaskModel> call, @NonNull Response<WeeklyTaskModel> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("mood-app-retrofit", "EDIT-WEEKLY-TASK SUCCESSFUL");
                        WeeklyTaskModel result = response.body();
                        if (result != null) {
                            // The returned task replaces the old one with the same id in the
                            // working list and in the adapter row at the same position.
                            for (int i = 0; i < weeklyTasks.size(); i++) {
                                if (weeklyTasks.get(i).getId().equals(weeklyTaskId)) {
                                    weeklyTasks.set(i, result);
                                    adapter.updateItem(result, i);
                                    break;
                                }
                            }
                            // The same replacement in the selected module's own list keeps the
                            // change when the user leaves the tab and returns, since onTabSelected
                            // copies from modules again. The tab read here is the one selected
                            // when the response arrives.
                            for (int j = 0; j < getModules().get(tabLayout.getSelectedTabPosition()).getWeeklyTasks().size(); j++) {
                                if (getModules().get(tabLayout.getSelectedTabPosition()).getWeeklyTasks().get(j).getId().equals(weeklyTaskId)) {
                                    getModules().get(tabLayout.getSelectedTabPosition()).getWeeklyTasks().set(j, result);
                                    break;
                                }
                            }
                        }
                    } else {
                        showError("EDIT-WEEKLY-TASK FAILED", null);
                    }
                }
            };
            myCall.showProgressDialog();
            call.enqueue(myCall);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public void callAddMoodBoosterRequest(String moodBoosterId) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Map<String, String> args = new HashMap<>();
            // The server receives the task id under the form key "booster".
            args.put("booster", moodBoosterId);

            Call<ResponseBody> call = getRestApi().addMoodBooster(args);

            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onFailure(
                        @NonNull Call<ResponseBody> call, @NonNull Throwable t
                ) {
                    super.onFailure(call, t);
                    showError("POST-MOODBOOSTER FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(
                        @NonNull Call<ResponseBody> call,
                        @NonNull Response<ResponseBody> response
                ) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("mood-app-retrofit", "MOOD-BOOSTER ADDED");
                        // All modules are reloaded rather than one row patched, which removes and
                        // rebuilds every tab.
                        loadWeeklyTasks();
                    } else {
                        showError("POST-MOODBOOSTER FAILED", null);
                    }
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /*
     * ============= HELPERS =============
     */

    public final void setupRecyclerView() {
        // Starts with an empty list; rows arrive through updateAll when a tab is selected.
        adapter = new WeeklyTasksAdapter(this, new ArrayList<>(), this);

        weeklyTasksRv.setLayoutManager(new LinearLayoutManager(this));
        weeklyTasksRv.setAdapter(adapter);
        // With nested scrolling off, the surrounding NestedScrollView scrolls the whole list as
        // one page.
        weeklyTasksRv.setNestedScrollingEnabled(false);
    }

    /**
     * The tabs, date and list become visible only after the first successful module load.
     */
    public final void showContent() {
        tabLayout.setVisibility(View.VISIBLE);
        activityWeeklyTasksTxtDate.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public final void setupTabs() {
        // Old tabs are removed so a reload rebuilds the strip from the fresh module list instead
        // of appending to it.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        tabLayout.addOnTabSelectedListener(this);

        // The first color is for unselected tabs, the second for the selected one; both are the
        // same grey, the unselected one with partial alpha.
        tabLayout.setTabTextColors(Color.parseColor("#504b4a4a"), Color.parseColor("#4b4a4a"));
        for (WeeklyTaskItemModel module : getModules()) {
            tabLayout.addTab(tabLayout.newTab().setText(module.getModule().getTitle()));
        }
        // Fonts are applied after the tabs are added, because the method walks the existing tab
        // views.
        setTabFonts();
        // Selection comes last so the chosen module's tasks are loaded into the list.
        selectTab(findSelectedModuleIndex());
    }

    public final void selectTab(int position) {
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            // Posting delays the selection until the tab strip has been laid out; onTabSelected
            // then fills the list.
            tabLayout.post(tab::select);
        }
    }

    public final void setTabFonts() {
        // The first child of the TabLayout holds one view per tab, and every TextView inside each
        // tab view gets the font.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int childTabCount = vg.getChildCount();
        for (int i = 0; i < childTabCount; i++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(i);
            int tabChildCount = vgTab.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                View tabViewChild = vgTab.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(
                            ResourcesCompat.getFont(this, R.font.gotham_medium)
                    );
                }
            }
        }
    }

    /**
     * With five modules and the completion flag set this returns 4; with a single module the flag
     * is ignored and the title match decides. An empty name or no matching title gives 0.
     */
    public final int findSelectedModuleIndex() {
        List<WeeklyTaskItemModel> list = getModules();
        int lastIndex = list.size() - 1;
        if (programIsCompleted && lastIndex > 0) {
            return lastIndex;
        }
        if (!TextUtils.isEmpty(selectedModuleName)) {
            int i = 0;
            for (WeeklyTaskItemModel module : list) {
                if (selectedModuleName.equals(module.getModule().getTitle())) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    /**
     * The first module flagged as current wins; later flagged modules are ignored.
     */
    public final void findCurrentModuleIndex() {
        for (int i = 0; i < getModules().size(); i++) {
            if (getModules().get(i).getModule().isCurrentModule()) {
                currentModuleIndex = i;
                break;
            }
        }
    }

    public final boolean isCurrentModule() {
        // When no tab is selected the position is -1, which never equals a found index, so this
        // answers false.
        return currentModuleIndex == tabLayout.getSelectedTabPosition();
    }

    @NonNull
    public final ArrayList<WeeklyTaskItemModel> getModules() {
        // A null list yields a fresh empty list that is not stored, so anything added to it is
        // lost.
        return modules == null ? new ArrayList<>() : modules;
    }

    public final void updateDateText(int position) {
        // A position beyond the module list leaves the previous date text in place.
        if (position < getModules().size()) {
            activityWeeklyTasksTxtDate.setText(
                    getString(
                            R.string.start_end_date,
                            getModules().get(position).getModule().getStartDate(),
                            getModules().get(position).getModule().getEndDate()
                    )
            );
        }
    }

    /**
     * Each failure is counted in analytics under the page name, logged with its tag, and shown in
     * a notice popup without button actions; a null message falls back to the general error text.
     */
    public final void showError(String tag, String errorMessage) {
        logMixpanelErrorMessageDisplayed("Weekly Tasks");
        MyFunctionUtils.printLog("mood-app-retrofit", tag, true);
        if (errorMessage == null) {
            errorMessage = getString(R.string.popup_error_general);
        }
        MyPopupUtils.showPopupPosNegAction(
                this,
                "NOTICE",
                getString(R.string.popup_general_error_title),
                errorMessage,
                null,
                null,
                false
        );
    }

    private void setMoodBoosters(ArrayList<MoodBoosterModel> moodBoosters) {
        this.moodBoosters = moodBoosters;
    }

    /**
     * An empty booster list answers false at once; otherwise any booster with the task's id is
     * enough, so findAny is used rather than a full match.
     */
    public boolean isMoodBooster(WeeklyTaskModel weeklyTask) {
        if (moodBoosters.isEmpty()) {
            return false;
        }
        MoodBoosterModel moodBoosterModel = moodBoosters.stream()
                .filter(moodBooster -> matchesMoodBooster(weeklyTask, moodBooster))
                .findAny()
                .orElse(null);
        return moodBoosterModel != null;
    }

    public static boolean matchesMoodBooster(WeeklyTaskModel weeklyTask, MoodBoosterModel moodBooster) {
        return moodBooster.getId().equals(weeklyTask.getId());
    }

    private void scrollToTop() {
        // FOCUS_UP scrolls the view to its very top.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /*
     * ============= EVENT HANDLERS =============
     */

    /**
     * Override methods for when Tabs are selected or unselected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The container is hidden first so a module without tasks shows no list; the adapter then
        // keeps its previous rows, but they stay hidden.
        linearLayout.setVisibility(View.GONE);
        ArrayList<WeeklyTaskModel> results = getModules().get(tab.getPosition()).getWeeklyTasks();

        // A copy rather than a reference, so changes to weeklyTasks do not reach the module list;
        // editWeeklyTask updates both itself.
        weeklyTasks = new ArrayList<>();
        weeklyTasks.addAll(results);
        updateDateText(tab.getPosition());

        if (weeklyTasks.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            adapter.updateAll(weeklyTasks);
        }

//        Delay scrolling until data is loaded to adapter
        scrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the scroll runs once, after the next
                        // layout pass has measured the adapter's new rows.
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollToTop();
                    }
                });

        // Reports the module title, whether it is current, and the task count, titles and
        // completed count of the selected tab.
        trackWeeklyTasksViewed();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onWeeklyTaskItemClicked(int pos) {
        WeeklyTaskModel weeklyTaskModel = weeklyTasks.get(pos);
        if (weeklyTaskModel == null) {
            return;
        }
        // A description that is empty or equals "NONE" in any letter case counts as absent.
        boolean hasDescription = !TextUtils.isEmpty(weeklyTaskModel.getDescription()) && !weeklyTaskModel.getDescription().equalsIgnoreCase("NONE");

        // Access is checked before the description, so a locked task only shows a notice and never
        // opens its menu or action.
        if (!weeklyTaskModel.getCanAccess()) {
            MyPopupUtils.showPopupPosActionCustomLabel(this,
                    "CUSTOM_SINGLE_BUTTON",
                    getString(R.string.can_not_access_feature_popup_title),
                    getString(R.string.can_not_access_feature_popup_text), getString(R.string.btn_ok), null
            );
        } else if (hasDescription) {
            trackWeeklyTaskAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, weeklyTaskModel.getTitle(),"View description",null);
            // Tasks with a description open the menu dialog; only tasks without one start their
            // action directly.
            WeeklyTasksMenuDialogFragment.newInstance(weeklyTaskModel)
                    .show(getSupportFragmentManager(), "");
        } else {
            onStartWeeklyTaskActionClicked(weeklyTaskModel);
        }
    }

    @Override
    public void onWeeklyTaskItemDotsClicked(int pos) {
        WeeklyTaskModel model = weeklyTasks.get(pos);
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(model.getTitle());

        // Notes is always offered; the mark item appears only for tasks of the current module
        // whose completion is not "auto", labelled by the task's current state. The null left for
        // other tasks is filtered out below.
        List<String> list = Arrays.asList(
                getString(R.string.notes),
                (isCurrentModule() && !model.getCompletion().equals("auto")) ? getString(model.isCompleted() ? R.string.mark_as_not_done : R.string.mark_as_done) : null
        );
        List<String> itemsList = new ArrayList<>();
        for (String popupListItem : list) {
            if (popupListItem != null) {
                itemsList.add(popupListItem);
            }
        }

        alertBuilder.setItems(itemsList.toArray(new String[itemsList.size()]),
                (dialog, which) -> {
                    // The index refers to the filtered list, so it matches the items the dialog
                    // actually shows.
                    String item = itemsList.get(which);
                    if (item == null) {
                        return;
                    }
                    trackWeeklyTaskAction(isCurrentModule(), tabLayout.getSelectedTabPosition() + 2, model.getTitle(),item,"Menu item");
                    if (item.equals(getString(R.string.notes))) {
                        // Notes open the editable note dialog for the selected module's id and
                        // this task.
                        showNoteDialog(modules.get(tabLayout.getSelectedTabPosition()).getModule().getId(),
                                model.getId(),
                                model.getNote(),
                                model.getTitle());
                    } else if (item.equals(getString(R.string.mark_as_done)) || item.equals(getString(R.string.mark_as_not_done))) {
                        if (isMoodBooster(model)) {
                            // A mood booster is posted again under either label; it is never
                            // marked as not done.
                            callAddMoodBoosterRequest(model.getId());
                        } else {
                            // Toggles the state: a completed task is sent "remove", any other task
                            // "complete".
                            String completion = model.isCompleted() ? "remove" : "complete";
                            editWeeklyTask(modules.get(tabLayout.getSelectedTabPosition()).getModule().getId(), model.getId(), null, completion);
                        }
                    } else {
                        dialog.cancel();
                    }
                });
        alertBuilder.show();
    }

    @Override
    public void onStartWeeklyTaskActionClicked(WeeklyTaskModel weeklyTaskModel) {
        // An unknown action type does nothing; the journal case opens the journal list and then
        // falls into the default, which only breaks.
        switch (weeklyTaskModel.getLinkActionType()) {
            case "GO_TO_BREATHING":
                Bundle bundle = new Bundle();
                bundle.putString("Entry point", "Weekly Tasks");
                bundle.putString("Weekly Task name", weeklyTaskModel.getTitle());
                bundle.putParcelable("weeklyTaskModel", weeklyTaskModel);

                Intent breathingIntent = new Intent(this, MoodBoosterBreathingActivity.class);
                breathingIntent.putExtras(bundle);
                // Only tasks on the last tab are started for a result, so only they get the
                // mark-as-done prompt on return.
                if (tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
                    startActivityForResult(breathingIntent, 2);
                } else {
                    startActivity(breathingIntent);
                }
                break;
            case "GO_TO_WEB":
                Bundle extrasBundle = new Bundle();
                extrasBundle.putString("WEBVIEW_URL", weeklyTaskModel.getLink());
                extrasBundle.putString("Entry point", "Weekly Tasks");
                extrasBundle.putString("Module name", "Week " + (tabLayout.getSelectedTabPosition() + 2));
                extrasBundle.putString("Weekly Task name", weeklyTaskModel.getTitle());

                // The module label uses the same tab position plus 2 rule, so tab 0 becomes "Week
                // 2".
                Intent webviewIntent = WebviewActivity.newInstance(this, weeklyTaskModel.getLink(), "Weekly Tasks", "Week " + (tabLayout.getSelectedTabPosition() + 2), weeklyTaskModel.getTitle(), weeklyTaskModel);

                if (tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
                    startActivityForResult(webviewIntent, 1);
                } else {
                    startActivity(webviewIntent);
                }
                break;
            case "GO_TO_JOURNALS":
                MyFunctionUtils.jump(this, JournalListActivity.class, false, null);
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /*
     * ============= HELPER ACTION METHODS =============
     */

    public final void showNoteDialog(String moduleId, String weeklyTaskId, String weeklyTaskNote, String title) {
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.scrollable_dialog)
                .setTitle(title)
                .setPositiveButton(isCurrentModule() ? getString(R.string.btn_ok) : null, (dialog1, v) -> {
                    if (isCurrentModule()) {
                        // Sends the dialog's edited text as the note with a null status, which
                        // keeps the completion state as it is.
                        editWeeklyTask(moduleId, weeklyTaskId, String.valueOf(((EditText) ((AlertDialog) dialog1).findViewById(R.id.editText2)).getText()), null);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), null)
                .create();
        // The keyboard opens on its own only when the note can be edited.
        if (dialog.getWindow() != null && isCurrentModule()) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The text is filled once the dialog is shown, because the views from the dialog layout
        // exist only from then on.
        dialog.setOnShowListener((dialog2) -> {
            setNoteDialogText(weeklyTaskNote, dialog2);
        });
        dialog.show();
    }

    public static void setNoteDialogText(String weeklyTaskNote, DialogInterface dialog) {
        EditText editText = ((AlertDialog) dialog).findViewById(R.id.editText2);
        editText.setText(weeklyTaskNote);
        // The note must not be null here, since its length places the cursor after the last
        // character.
        editText.setSelection(weeklyTaskNote.length());
    }

    public final void trackWeeklyTaskAction(boolean isCurrentModule, int moduleNumber, String weeklyTaskName, @Nullable String action, @Nullable String trigger) {
        try {
            JSONObject data = new JSONObject();
            data.put("Page name", "Weekly Tasks");
            data.put("Is current module", isCurrentModule);
            data.put("Module name", "Week " + moduleNumber);
            data.put("Weekly Task name", weeklyTaskName);
            // An empty or null action or trigger is left out of the event rather than sent as an
            // empty value.
            if (!TextUtils.isEmpty(action)) {
                data.put("Action", action);
            }
            if (!TextUtils.isEmpty(trigger)) {
                data.put("Trigger", trigger);
            }
            getMixpanelAPI().track("Weekly Task action", data);
            MyFunctionUtils.printLog("mood-app-mixpanel", "Weekly Task action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("mood-app-mixpanel", "Unable to send data for Weekly Task action to mixpanel.", true);
        }
    }

    public final void trackPageLoaded() {
        try {
            JSONObject data = new JSONObject();
            data.put("Page name", "Weekly Tasks");
            getMixpanelAPI().track("Page loaded", data);
            MyFunctionUtils.printLog("mood-app-mixpanel", "Weekly Tasks page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("mood-app-mixpanel", "Unable to send data for Weekly Tasks page loaded action to mixpanel.", true);
        }
    }

    public final void trackWeeklyTasksViewed() {
        // Completed tasks are counted and titles collected from the same working list the
        // analytics event describes.
        int completed = 0;
        for (WeeklyTaskModel weeklyTaskItemModel : weeklyTasks) {
            if (weeklyTaskItemModel.isCompleted()) {
                completed++;
            }
        }
        ArrayList<String> weeklyTasksList = new ArrayList<>();
        for (WeeklyTaskModel weeklyTaskItemModel : weeklyTasks) {
            weeklyTasksList.add(weeklyTaskItemModel.getTitle());
        }
        try {
            JSONObject data = new JSONObject();
            data.put("Module name", getModules().get(tabLayout.getSelectedTabPosition()).getModule().getTitle());
            data.put("Is current module", isCurrentModule());
            data.put("Number of weekly tasks", weeklyTasks.size());
            // The titles are sent as the list's string form, for example "[Walk, Journal]".
            data.put("List of weekly tasks", weeklyTasksList.toString());
            data.put("Number of completed weekly tasks", completed);
            getMixpanelAPI().track("Weekly Tasks viewed", data);
            MyFunctionUtils.printLog("mood-app-mixpanel", "Weekly Tasks viewed action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("mood-app-mixpanel", "Unable to send data for Weekly Tasks viewed action to mixpanel.", true);
        }
    }

    public final void trackMoodBoosterCompleted(long duration, String status, @Nullable String moodBoosterName) {
        try {
            JSONObject data = new JSONObject();
            data.put("Mood Booster name", moodBoosterName);
            data.put("Status", status);
            // The trigger is fixed to "App prompt" because this is called only from the
            // mark-as-done prompts after returning from a task.
            data.put("Trigger", "App prompt");
            // The web path passes 0, so its events carry no duration; the breathing path passes
            // the duration returned by that screen.
            if (duration > 0) {
                data.put("Duration in seconds", duration);
            }
            getMixpanelAPI().track("Mood Boosters completed", data);
            MyFunctionUtils.printLog("mood-app-mixpanel", "Mood Booster completion logged to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("mood-app-mixpanel", "Unable to log Mood Boosters completion to mixpanel.", true);
        }
    }
}
