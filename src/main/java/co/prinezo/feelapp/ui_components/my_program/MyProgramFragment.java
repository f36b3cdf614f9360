/*
 * Shows the user's program as one scrolling list. On resume, swipe or the error popup's action,
 * reload fetches the program over the REST API, and bindProgramData flattens the metadata, modules
 * and quests into a single mixed object list for the adapter, adding marker rows for locked and
 * unlocked modules and for empty or completed programs. Binding also writes shared preferences and
 * analytics properties, and asks the host activity for one-off celebration popups, tips, the
 * burger menu and deep-link handling. currentModulePosition is set during binding and read by the
 * scroll listener, which hides the host's bubble while that row is visible, and by the scroll
 * helpers. errorDialogShown gates both the error popup and the automatic reload in onResume until
 * the popup's action clears it.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.MyProgramMetaDataModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramModuleModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramResponseModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.ui_components.my_program.adapters.MyProgramAdapter;
import co.prinezo.feelapp.ui_components.my_program.interfaces.BubbleInteractionInterface;
import co.prinezo.feelapp.ui_components.my_program.models.MyProgramGenericClass;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings({"unchecked", "deprecation"})
public class MyProgramFragment extends BaseFragment {

    public LinearLayoutManager layoutManager;
    public MyProgramAdapter adapter;
    // Adapter index of the marker row placed before the last unlocked module after the first; it
    // keeps its previous value (initially 0) when only the first module is unlocked.
    public int currentModulePosition;
    public RecyclerView.SmoothScroller smoothScroller;
    // Set in onCreateView and by reload; loadMyProgram clears it, and starts the refresh spinner
    // in either case.
    public boolean pendingRefresh;
    // Read from the show_my_program_tips preference, defaulting to true, and cleared once the tips
    // have been shown; while true, binding keeps the list at the top instead of jumping to the
    // current module.
    public boolean showTips;

    // Host activity, cast in onAttach and set to null in onDetach; the scroll listener reports the
    // bubble's visibility through it.
    public BubbleInteractionInterface bubbleListener;

    // True from the moment the load error popup is shown until its action runs; meanwhile onResume
    // skips reloading and showLoadError opens no second popup.
    public boolean errorDialogShown;
    @SuppressWarnings("ConstantConditions")
    @BindColor(R.color.colorAccent) int colorAccent;
    @BindView(R.id.fragment_myProgram_layout_rv) RecyclerView recyclerView;
    @BindView(R.id.fragment_myProgram_layout_swipe) SwipeRefreshLayout layoutSwipe;

    //region Interface Override Methods
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time, with a message naming the context, if the host does not implement
        // the bubble interface.
        try {
            bubbleListener = (BubbleInteractionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BubbleInteractionInterface");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bubbleListener = null;
    }
    //endregion

    //region Other Override Methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so tips are pending until showTipsWhenReady stores false.
        showTips = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "show_my_program_tips", true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the error popup is up, so returning to the screen starts no new request;
        // the popup's action reloads instead.
        if (!errorDialogShown)
            reload(true);
    }
    //endregion

    //region First Run Methods
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_program,container,false);
        unbinder = ButterKnife.bind(this,view);

        // Marks the first load for loadMyProgram; later reload calls overwrite it.
        pendingRefresh = true;
        errorDialogShown = false;

        setupRecyclerView();
        setupSwipeRefresh();

        return view;
    }
    public final void setupRecyclerView() {
        // Return if context is null
        if (getContext() == null)
            return;

        // Starts empty; bindProgramData replaces the contents through updateAll once the program
        // arrives.
        ArrayList<Object> dataStream = new ArrayList<>();
        // Relief mode is read from the host when it is a BaseActivity, and is false otherwise.
        boolean isRelief = (getActivity() instanceof BaseActivity) && (((BaseActivity) getActivity()).isRelief());
        adapter = new MyProgramAdapter(getContext(), dataStream, isRelief);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // One scroller is reused by every smoothScrollToPosition call; snapping to start places
        // the target row at the top of the list.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START; // Use -1 to snap to top and 1 to snap to bottom
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Halts any fling once the first row is fully visible, so the list stops at the
                // top.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    recyclerView.stopScroll();

                // Example: with rows 3 to 8 visible and currentModulePosition 5, the bubble is
                // hidden; after scrolling so rows 10 to 15 show, it is shown again.
                if (firstVisibleItemPosition <= currentModulePosition && currentModulePosition <= lastVisibleItemPosition) {
                    bubbleListener.setBubbleVisibility(false);
                } else {
                    bubbleListener.setBubbleVisibility(true);
                }
            }
        });
    }
    // Pulling the list down runs onSwipeRefresh, which calls reload with false.
    public final void setupSwipeRefresh() {
        recyclerView.stopScroll();
        layoutSwipe.setColorSchemeColors(colorAccent);
        layoutSwipe.setOnRefreshListener(this::onSwipeRefresh);
    }
    //endregion

    //region View Binding Methods
    public final void bindProgramData(MyProgramResponseModel response) {
        // Calibration preference
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "calibration_pref", false);

        // Builds the adapter list in order: metadata first, then per module either a locked marker
        // plus the module object, or an optional unlocked marker plus the module's quests, then an
        // optional no-data marker and an optional completed marker.
        ArrayList<Object> dataStream = new ArrayList<>();
        boolean programCompletedStatus;
        boolean isTip3Pending;
        String lastSessionTimestamp;
        boolean isOrientationSectionStarted = false;
        boolean isFirstSectionStarted = false;

        MyProgramMetaDataModel metadata = response.getMetadata();
        // The program counts as completed only when the user status is exactly "completed"; this
        // drives the completed marker and the last-module celebration check.
        programCompletedStatus = (metadata.getUserStatus()).equals("completed");
        isTip3Pending = metadata.isTip3Pending();
        lastSessionTimestamp = metadata.getLastSessionTimestamp();
        // The adapter gets the timestamp before updateAll hands it the new rows.
        adapter.setLastSessionTimestamp(lastSessionTimestamp);
        // Metadata is always index 0, so a list size of 1 later means no module produced any row.
        dataStream.add(metadata);

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Program status", metadata.getUserStatus());
            ((BaseActivity) getActivity()).logMixpanelSuperProperty("Program status", metadata.getUserStatus());
        }

        ArrayList<MyProgramModuleModel> responseQuests = response.getModules();
        // uselessCounter is the module's index in the response; moduleCounter counts unlocked
        // modules minus one, so the first unlocked module gives 0.
        int uselessCounter = 0;
        int moduleCounter = -1;
        for (MyProgramModuleModel quest : responseQuests) {
            // A locked module shows as a locked marker followed by the module object itself; its
            // quests are not added.
            if (quest.getStatus().equals("locked")) {
                dataStream.add(new MyProgramGenericClass("TYPE_LOCKED_IMAGE", "",""));
                dataStream.add(quest);
            } else if (quest.getStatus().equals("unlocked")) {
                // Module 0 never gets an unlocked marker. Example: with module 0 unlocked with 3
                // quests and module 1 unlocked, rows are metadata 0, quests 1 to 3, then the
                // marker at 4, so currentModulePosition becomes 4.
                if (uselessCounter > 0) {
                    dataStream.add(new MyProgramGenericClass("TYPE_UNLOCKED_IMAGE", "",""));
                    currentModulePosition = dataStream.size() - 1;
                }

                moduleCounter++;

                // Overwritten for each unlocked module, so the preference ends with the title of
                // the last unlocked one.
                MySharedPrefUtils.setValueString(getSharedPreferences(), "ACTIVE_MODULE_NAME", quest.getTitle());
                for (MyProgramQuestModel programQuest : quest.getQuests()) {
                    // Calibration preference
                    if (programQuest.getQuestType().equals("CALIBRATION") && programQuest.isQuestCompleted()) {
                        // calibration_pref was reset to false at the start of binding, so it ends
                        // true only when a completed CALIBRATION quest sits in an unlocked module
                        // of this response.
                        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "calibration_pref", true);
                        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "calibration_tour_pref", true);
                    }
                    // SilverCloud signup preference
                    else if (programQuest.getQuestType().equals("SILVERCLOUD") && programQuest.getQuestId().equals(getString(R.string.sc_registration))) {
                        if (isAdded() && getActivity() != null) {
                            ((BaseActivity) getActivity()).logMixpanelSuperProperty("Sign up to CBT resources", programQuest.isQuestCompleted());
                            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Sign up to CBT resources", programQuest.isQuestCompleted());
                        }
                    }
                    // SilverCloud registration quest
                    else if (programQuest.getQuestType().equals("SILVERCLOUD") && programQuest.getQuestId().equals("sc-registration")) {
                        if (isAdded() && getActivity() != null) {
                            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Signed up to CBT material", programQuest.isQuestCompleted());
                        }
                    }
                    else if (programQuest.getQuestTitle().equals(getString(R.string.schedule_sessions_meeting))) {
                        if (isAdded() && getActivity() != null) {
                            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Sessions scheduled", programQuest.isQuestCompleted());
                        }
                    }
                    else if (programQuest.getQuestType().equals("FEEL_DATA_REPORT")) {
                        // Only a HomeScreenActivity host receives the quest; each matching quest
                        // is passed in turn, in module and quest order.
                        if (getActivity() instanceof HomeScreenActivity)
                            ((HomeScreenActivity) getActivity()).setLastFeelDataReport(programQuest);
                    }

                    // Only quests of unlocked modules reach here, so these flags reflect completed
                    // quests in modules 0 and 1 only while those modules are unlocked.
                    if (uselessCounter == 0) {
                        if (programQuest.isQuestCompleted() && !isOrientationSectionStarted) {
                            isOrientationSectionStarted = true;
                        }
                    } else if (uselessCounter == 1 && programQuest.isQuestCompleted() && !isFirstSectionStarted) {
                        isFirstSectionStarted = true;
                    }
                }

                // Tags each quest with its module's title and id before the quests are added to
                // the list.
                for (MyProgramQuestModel programQuest : quest.getQuests()) {
                    programQuest.setModuleName(quest.getTitle());
                    programQuest.setWeekId(quest.getId());
                }

                // Quests are added flat, in response order, without the unlocked module object
                // itself.
                dataStream.addAll(quest.getQuests());
            }
            // Runs once, on the last module. last_module_done_viewed_pref has three states: -1
            // unset, 0 seen while unfinished, 1 done. A program already completed on first load
            // goes from -1 to 1 with no popup; one first seen unfinished is set to 0, and on the
            // load where it is completed showOnCompleteLastModule runs once and the value becomes
            // 1.
            if (uselessCounter == response.getModules().size() - 1) {
                if (programCompletedStatus && MySharedPrefUtils.getValueString(getSharedPreferences(), "last_module_done_viewed_pref", "-1").equals("-1")) {
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "last_module_done_viewed_pref", "1");
                } else if (programCompletedStatus && MySharedPrefUtils.getValueString(getSharedPreferences(), "last_module_done_viewed_pref", "-1").equals("0")) {
                    if (getActivity() instanceof HomeScreenActivity)
                        ((HomeScreenActivity) getActivity()).showOnCompleteLastModule();
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "last_module_done_viewed_pref", "1");
                } else if (!MySharedPrefUtils.getValueString(getSharedPreferences(), "last_module_done_viewed_pref", "-1").equals("1")) {
                    MySharedPrefUtils.setValueString(getSharedPreferences(), "last_module_done_viewed_pref", "0");
                }
            }
            uselessCounter++;
        }
        // Same three-state scheme for the first module: it counts as well done when every quest in
        // module 0 is completed, which also holds when it has none.
        boolean wellDoneCondition = true;
        // Reads module 0's quests whatever its lock status.
        for (MyProgramQuestModel quest :  responseQuests.get(0).getQuests()) {
            if (!quest.isQuestCompleted()) {
                wellDoneCondition = false;
                break;
            }
        }
        if (wellDoneCondition && MySharedPrefUtils.getValueString(getSharedPreferences(), "well_done_viewed_pref", "-1").equals("-1")) {
            MySharedPrefUtils.setValueString(getSharedPreferences(), "well_done_viewed_pref", "1");
        } else if (wellDoneCondition && MySharedPrefUtils.getValueString(getSharedPreferences(), "well_done_viewed_pref", "-1").equals("0")) {
            if (getActivity() instanceof HomeScreenActivity)
                ((HomeScreenActivity) getActivity()).showOnCompleteFirstModule();
            MySharedPrefUtils.setValueString(getSharedPreferences(), "well_done_viewed_pref", "1");
        } else if (!MySharedPrefUtils.getValueString(getSharedPreferences(), "well_done_viewed_pref", "-1").equals("1")) {
            MySharedPrefUtils.setValueString(getSharedPreferences(), "well_done_viewed_pref", "0");
        }

        // Derived from modules 0 and 1, with later checks overriding earlier ones. Example: module
        // 0 with 4 of 4 done and unlocked module 1 with 1 of 5 done gives Module 2 started; 4 of 4
        // and 5 of 5 gives Completed. With one module, the empty second list makes Completed
        // depend on module 0 alone.
        String onboardingStatus = "Not started";
        if (response.getModules().size() >= 1) {
            ArrayList<MyProgramQuestModel> questsListZero = response.getModules().get(0).getQuests();
            int completedQuestsInListZero = 0;
            for (MyProgramQuestModel quest : questsListZero)
                if (quest.isQuestCompleted())
                    completedQuestsInListZero++;
            // A program with a single module counts as having an empty second module.
            ArrayList<MyProgramQuestModel> questsListOne = response.getModules().size() >= 2 ? response.getModules().get(1).getQuests() : new ArrayList<>();
            int completedQuestsInListOne = 0;
            for (MyProgramQuestModel quest : questsListOne)
                if (quest.isQuestCompleted())
                    completedQuestsInListOne++;
            if (completedQuestsInListZero != 0)
                onboardingStatus = "Module 1 started";
            // get(1) is evaluated only when completedQuestsInListOne is non-zero, which requires a
            // second module, so a single-module program never indexes past the end.
            if (completedQuestsInListOne != 0 && !response.getModules().get(1).getStatus().equals("locked"))
                onboardingStatus = "Module 2 started";
            if (completedQuestsInListZero == questsListZero.size() && completedQuestsInListOne == questsListOne.size())
                onboardingStatus = "Completed";
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Onboarding status", onboardingStatus);
            ((BaseActivity) getActivity()).logMixpanelSuperProperty("Onboarding status", onboardingStatus);
            // A moduleCounter of 0 means only the first module is unlocked and is reported as
            // Orientation; n of 1 or more is reported as Week n; at -1, with no unlocked module,
            // neither property is sent.
            if (moduleCounter >= 1)
                ((BaseActivity) getActivity()).logMixpanelSuperProperty("Current module", "Week " + moduleCounter);
            else if (moduleCounter == 0)
                ((BaseActivity) getActivity()).logMixpanelSuperProperty("Orientation", "Orientation");

            // Sent only when the host is a BaseActivity, after the status properties above.
            trackPageLoaded();
        }

        // Written on every bind with the same Week n text, including for 0 and -1.
        MySharedPrefUtils.setValueString(getSharedPreferences(), "Current module", "Week " + moduleCounter);

        // If the data stream is empty (only has meta data), then add a dummy object
        if (dataStream.size() == 1)
            dataStream.add(new MyProgramGenericClass("TYPE_NO_DATA", "",""));
        // The completed marker is always the last row, after any no-data marker.
        if (programCompletedStatus)
            dataStream.add(new MyProgramGenericClass("TYPE_COMPLETED_PROGRAM", "",""));

        // Replaces the adapter's rows in one call once the whole list is built.
        adapter.updateAll(dataStream, isTip3Pending, programCompletedStatus);

        // With tips pending the list is pinned to the top; otherwise, after 300 ms,
        // resetScrollToModule jumps to the current module marker.
        if (showTips) {
            scrollToModule(0);
        } else {
            final Handler hdlr = new Handler();
            hdlr.postDelayed(this::resetScrollToModule, 300);
        }
        // Tips start only when the metadata reports tip 1 pending; showTipsWhenReady then clears
        // showTips.
        if (metadata.isTip1Pending()) {
            showTipsWhenReady();
        }
    }
    //endregion

    //region Other Loading Methods
    public final void loadMyProgram(final boolean showProgressDialog) {
        // When offline the spinner stops and the method returns without a request or an error
        // popup.
        if (!MyFunctionUtils.isConnectedToNetwork(getContext())) {
            setRefreshing(false);
            return;
        }

        // Only the language part of the current locale is sent with the request.
        String locale = MyFunctionUtils.getCurrentLocale(getResources()).getLanguage();
        Call<MyProgramResponseModel> getMyProgram = getRestApi().getMyProgram(locale);
        ProgressDialogCallback<MyProgramResponseModel> myProgramCallBack = new ProgressDialogCallback<MyProgramResponseModel>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<MyProgramResponseModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);

                // If network call fails, fallback to default burger items
                if (getActivity() instanceof HomeScreenActivity) {
                    ((HomeScreenActivity) requireActivity()).setupBurgerMenu(getDefaultBurgerItems());
                }

                // The burger fallback is applied before this check; the spinner and error popup
                // below are skipped once the fragment is detached.
                if (!isAdded())
                    return;
                setRefreshing(false);

                showLoadError();
            }

            @Override
            public void onResponse(@NonNull Call<MyProgramResponseModel> call, @NonNull Response<MyProgramResponseModel> response) {
                super.onResponse(call, response);

                if (!isAdded())
                    return;

                // Firmware update checks run only outside relief mode.
                if ((getActivity() instanceof HomeScreenActivity)) {
                    boolean relief = ((HomeScreenActivity) getActivity()).isRelief();
                    if (!relief) {
                        ((HomeScreenActivity) getActivity()).checkFirmwareUpdate();
                    }
                }
                // The spinner stops for both successful and unsuccessful HTTP responses.
                setRefreshing(false);

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-MY-PROGRAM RETRIEVED");
                    MyProgramResponseModel model = response.body();
                    // A successful response with no body leaves the list as it was and shows no
                    // error.
                    if (model != null) {
                        logSessionsCompleted(model.getMetadata());
                        // Analytics are logged first, then the list is bound, then the model is
                        // stored in the shared container.
                        bindProgramData(model);
                        getMyProgramContainer().setMyProgram(model);

                        if (getActivity() instanceof HomeScreenActivity) {
                            ArrayList<String> targets = model.getMetadata().getBurgerMenuItems();
                            // An empty menu list from the server falls back to the two default
                            // items.
                            if (targets.isEmpty()) {
                                targets = getDefaultBurgerItems();
                            }
                            ((HomeScreenActivity) requireActivity()).setupBurgerMenu(targets);

                            // Try to handle deep link now that data is available
                            ((HomeScreenActivity) requireActivity()).handleDeepLink();

                            // Clean up the DEEP_LINK argument so it won't be processed again on swipe refresh
                            if (getArguments() != null) {
                                // Removing the key also means later reload calls find no DEEP_LINK
                                // and request without a progress dialog.
                                getArguments().remove("DEEP_LINK");
                            }
                        }

                        // Store sleep mode eligibility from backend features
                        MySharedPrefUtils.setValueBoolean(
                            sharedPreferences,
                            "feature_sleep_mode_eligible",
                            model.getFeatures().isSleepModeAllowed()
                        );
                        MySharedPrefUtils.setValueBoolean(
                            sharedPreferences,
                            "sleep_mode_enabled",
                            model.getFeatures().isSleepModeEnabled()
                        );

                        // Each successful load overwrites these feature flags, so a value changed
                        // on the server takes effect locally on the next refresh.
                        MySharedPrefUtils.setValueBoolean(
                                sharedPreferences,
                                "feature_wristband_hand_eligible",
                                model.getFeatures().isWristbandHandAllowed()
                        );

                        MySharedPrefUtils.setValueBoolean(
                            sharedPreferences,
                            "feature_sleep_quality_eligible",
                            model.getFeatures().isSleepQualityAllowed()
                        );

                        // Set emotion/location eligibility from backend features
                        MySharedPrefUtils.setValueBoolean(
                            sharedPreferences,
                            "feature_emotion_location_eligible",
                            model.getFeatures().isEmotionLocationAllowed()
                        );

                        // Live measurements flags (enabled and eligibility)
                        MySharedPrefUtils.setValueBoolean(
                                sharedPreferences,
                                "FEATURE_LIVE_MEASUREMENTS_ENABLED",
                                model.getFeatures().isLiveMeasurementsEnabled()
                        );
                        MySharedPrefUtils.setValueBoolean(
                                sharedPreferences,
                                "FEATURE_LIVE_MEASUREMENTS_ELIGIBLE",
                                model.getFeatures().isLiveMeasurementsAllowed()
                        );
                    }
                } else {
                    // Any unsuccessful HTTP status leads to the shared error popup.
                    showLoadError();
                }
            }
        };

        // Both branches start the spinner; pendingRefresh is cleared only when it was set.
        if (pendingRefresh) {
            setRefreshing(true);
            pendingRefresh = false;
        } else {
            setRefreshing(true);
        }

        // The request runs asynchronously; the callback above handles the result later, and the
        // progress dialog is shown only when asked for.
        if (showProgressDialog)
            myProgramCallBack.showProgressDialog();
        getMyProgram.enqueue(myProgramCallBack);
    }

    public final void logSessionsCompleted(MyProgramMetaDataModel metaData) {
        // Nothing is logged unless the host is a BaseUserMetadataActivity.
        if (getActivity() == null || !(getActivity() instanceof BaseUserMetadataActivity)) {
            return;
        }
        ((BaseUserMetadataActivity) getActivity()).logMixpanelPeopleProperty("Sessions completed", metaData.getSessionsCompleted());
        ((BaseUserMetadataActivity) getActivity()).logMixpanelSuperProperty("Sessions completed", metaData.getSessionsCompleted());
    }

    public final void showLoadError() {
        // Return if activity is not active
        if (!isAdded())
            return;

        // Only one popup at a time: the flag blocks a second popup from repeated failures and
        // stops onResume reloads until onErrorDialogAction resets it.
        if (!errorDialogShown) {
            errorDialogShown = true;
            // Disable Swipe Refresh
            setRefreshing(false);
            // Log report to Mixpanel
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).logMixpanelErrorMessageDisplayed("My program");
            }
            // Print log
            MyFunctionUtils.printLog("feel-app-retrofit", "GET-MY-PROGRAM NOT RETRIEVED", true);
            // Show error message
            MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general), this::onErrorDialogAction, null, false);
        }
    }

    // Returns a new list on each call, used when the server's menu list is empty or the request
    // fails.
    public final ArrayList<String> getDefaultBurgerItems() {
        ArrayList<String> targets = new ArrayList<>();
        targets.add("burger_item_profile");
        targets.add("burger_item_journals");
        return targets;
    }

    // A JSONException while building the event is logged as an error and no event is sent.
    public final void trackPageLoaded() {
        try {
            JSONObject data = new JSONObject();
            data.put("Page name", "My program");
            getMixpanelAPI().track("Page loaded", data);
            MyFunctionUtils.printLog("feel-app-mixpanel", "My program page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My program page loaded action to mixpanel.", true);
        }
    }

    // Marks the row in the adapter, then refetches with no progress dialog; the fetched data
    // replaces the whole list through bindProgramData.
    public void markContentComplete(int position) {
        adapter.markContentComplete(position);

        // Refresh the program without a progress dialog
        loadMyProgram(false);
    }

    // Same pattern as markContentComplete, for questionnaire rows.
    public void markQuestionnaireComplete(int position) {
        adapter.markQuestionnaireComplete(position);

        // REFRESH THE WHOLE FRAGMENT
        loadMyProgram(false);
    }

    // Same pattern as markContentComplete, for exercise rows.
    public void markExerciseComplete(int position) {
        adapter.markExerciseComplete(position);

        // Force refresh data
        loadMyProgram(false);
    }
    //endregion

    //region Action Methods
    private void onSwipeRefresh() {
        // A swipe passes false, so pendingRefresh is cleared before the request.
        reload(false);
    }

    private void onErrorDialogAction(DialogInterface dialogInterface, int i) {
        // The flag is cleared before reloading so that a new failure can open the popup again.
        errorDialogShown = false;
        reload(true);
    }
    //endregion

    //region Helper Methods
    public final boolean hasUnreadIndicators() {
        // True when any of three device notices has a timestamp in the view model and its status
        // preference is exactly "unread"; since && binds tighter than ||, each line is one
        // complete condition.
        return bleServiceViewModel.getLowBatteryInAppTimestamp().getValue() != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "battery_low_status", null) != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "battery_low_status", null).equals("unread") ||
               bleServiceViewModel.getWristbandNotWornCorrectlyTimestamp().getValue() != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "wristband_not_worn_correctly_status", null) != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "wristband_not_worn_correctly_status", null).equals("unread") ||
               bleServiceViewModel.getFirmwareUpdateAvailableTimestamp().getValue() != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_update_available_status", null) != null && MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_update_available_status", null).equals("unread");
    }

    public final void smoothScrollToPosition(int position) {
        // Animated scroll using the shared scroller, which ends with the target row at the top.
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }
    public final void scrollToModule(int position) {
        // Jumps without animation, putting the row at the top with zero offset.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void resetScrollToModule() {
        // Checks the view because this runs 300 ms after binding.
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        scrollToModule(currentModulePosition);
    }

    public void scrollToCurrentModule() {
        smoothScrollToPosition(currentModulePosition);
        // Set after the animated scroll to the current module marker has started.
        scrollPending[0] = true;
    }

    // A one-element array, so the flag can change although the field is final.
    public final boolean[] scrollPending = new boolean[]{false};

    public final void showTipsWhenReady() {
        // Each call creates its own main-thread handler, so the removal below clears only this
        // polling chain.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polling ends once the fragment is no longer added; reload on resume starts it again.
                if (!isAdded())
                    return;
                Activity activity = getActivity();
                // Polls every 100 ms until the host is HomeScreenActivity and the percent
                // container view exists, keeping the list at the top while it waits.
                if (!(activity instanceof HomeScreenActivity) || activity.findViewById(R.id.item_myProgram_layout_percent_container) == null) {
                    // View is not ready, retry after a short delay
                    scrollToModule(0);
                    handler.postDelayed(this, 100);
                } else {
                    ((HomeScreenActivity) activity).showMyProgramTips();
                    // Drops any callbacks still queued on this handler once the tips are shown.
                    handler.removeCallbacksAndMessages(null);
                    // Stored so that onCreate reads false on later launches and the tips are not
                    // repeated.
                    MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "show_my_program_tips", false);
                    showTips = false;
                }
            }
        }, 100);
    }

    public final void setRefreshing(boolean refreshing) {
        // The swipe layout may be absent outside the bound view's lifetime, so calls then do
        // nothing.
        if (layoutSwipe != null)
            layoutSwipe.setRefreshing(refreshing);
    }

    public final void reload(boolean pendingRefresh) {
        // Stored for loadMyProgram; the progress dialog is shown only while a DEEP_LINK argument
        // is present.
        this.pendingRefresh = pendingRefresh;

        // Show the progress dialog only while a deep link is pending
        boolean hasDeepLink = getArguments() != null && getArguments().containsKey("DEEP_LINK");

        // Refresh my program
        loadMyProgram(hasDeepLink);

        // If is not an instance of home screen stop and return
        if (!(getActivity() instanceof HomeScreenActivity)) {
            // Notification indicators are updated only when the host is HomeScreenActivity; the
            // request above has already been sent.
            return;
        }

        // Check the unread notification indicators
        if (hasUnreadIndicators()) {
            // Set the indicator
            ((HomeScreenActivity) getActivity()).setUnreadNotificationsIndicator(true);
        } else {
            // Otherwise check for unread notifications
            ((HomeScreenActivity) getActivity()).checkForUnreadNotifications();
        }
    }
    //endregion
}
