/*
 * Shows the user's journal entries in a scrolling list that loads from the REST API ten at a time,
 * using the creation timestamp of the last loaded entry as the starting point of the next request.
 * onCreate binds the views, sends the page-loaded event, builds the RecyclerView with an endless
 * scroll listener and then asks for the first page with a progress dialog. The scroll listener
 * reads the shared fields loading, lastPageReached and canLoadMore to decide whether to call
 * loadJournals again. The add button opens the mood ball for a result, and an entry it returns is
 * placed at the top of the list without reloading.
 */
package co.prinezo.feelapp.ui_components.journal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.journal.adapters.JournalsAdapter;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.utilities.EndlessRecyclerViewScrollListener;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JournalListActivity extends BaseActivity {

    /**
     * Result codes expected from MoodBallActivity for request code 1: KILL closes this list, and
     * KEEP_ALIVE carries the new entry under the "JOURNAL_INFO" extra.
     */
    public static final int LOG_EMOTION_KILL_RESULT_CODE = -167;
    public static final int LOG_EMOTION_KEEP_ALIVE_RESULT_CODE = -168;

    @BindView(R.id.activity_journalSearch_rv)
    RecyclerView journalsRv;

    @BindView(R.id.add_emotion)
    ImageButton addEmotion;

    @BindView(R.id.activity_journalSearch_empty_list_tv)
    TextView emptyListTv;

    public JournalsAdapter adapter;
    /**
     * A null lastTimestamp asks the server for the first page; entryPoint comes from the "Entry
     * point" intent extra and is only sent with the page-loaded event.
     */
    public String lastTimestamp = null, entryPoint;
    /**
     * lastPageReached and loading are what the scroll listener reports through isLastPage and
     * isLoading; canLoadMore set to false makes the next onLoadMore skip its request once and set
     * it back to true.
     */
    public boolean lastPageReached = false, loading = false, canLoadMore = true;
    public EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Running total of entries added from server pages, reported with every "Journal history
     * retrieved" event.
     */
    public int entryCount;

    @OnClick(R.id.activity_journalSearch_back)
    public void onBackArrowClicked() {
        onBackPressed();
    }


    /**
     * Passed to the adapter as its click callback, so tapping a row opens the detail screen with
     * that entry as a parcelable.
     */
    private void openJournalView(JournalModel journal) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("JOURNAL_INFO", journal);
        MyFunctionUtils.jump(this, JournalViewActivity.class, false, bundle);
    }

    /**
     * Takes a View so it can be used as a click listener reference; request code 1 is the one
     * onActivityResult checks.
     */
    private void openMoodBall(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("CAME_FROM", "My Journal");
        Intent tempIntent = new Intent(this, MoodBallActivity.class);
        tempIntent.putExtras(bundle);
        startActivityForResult(tempIntent, 1);
    }

    public final void showLoadError() {
        logMixpanelErrorMessageDisplayed("Journal list");
        MyFunctionUtils.printLog("feel-app-retrofit", "GET-JOURNALS NOT RETRIEVED", true);
        MyPopupUtils.showPopupPosNegAction(JournalListActivity.this,
                "NOTICE",
                getString(R.string.popup_general_error_title),
                getString(R.string.popup_error_general),
                null,
                null,
                false
        );
    }

    /**
     * The adapter starts empty and the scroll listener shares the same layout manager, which it
     * uses to judge when the end of the list is near.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new JournalsAdapter(
                this,
                new ArrayList<>(),
                this::openJournalView
        );
        journalsRv.setLayoutManager(layoutManager);
        journalsRv.setAdapter(adapter);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // After prependJournal clears canLoadMore, this single trigger sends no request
                // and only re-arms loading for the next one.
                if (getCanLoadMore()) {
                    Log.w("feel-app", "onLoadMore");
                    // loading is raised before the request so isLoading holds off more triggers
                    // until the callback or the no-network branch clears it.
                    setLoading(true);
                    //Make a server request
                    loadJournals(lastTimestamp, false);
                } else
                    setCanLoadMore(true);
            }

            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

        };
        //AddScrollListener on RecyclerView
        journalsRv.addOnScrollListener(scrollListener);
    }

    /**
     * entryCount is cumulative, so after two full pages the event reports 20, not 10.
     */
    public final void trackJournalHistoryLoaded() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Number of entries", entryCount);
            getMixpanelAPI().track("Journal history retrieved", properties);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Journal " + entryCount + " entries loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Journal " + entryCount + " entries loaded action to mixpanel.", true);
        }
    }

    public final void trackJournalListPageLoaded() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Entry point", entryPoint);
            properties.put("Page name", "Journal list");
            getMixpanelAPI().track("Page loaded", properties);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Journal list page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Journal list page loaded action to mixpanel.", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the mood ball request is handled; any other result code leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode == LOG_EMOTION_KILL_RESULT_CODE)
                finish();
            if (resultCode == LOG_EMOTION_KEEP_ALIVE_RESULT_CODE) {
                if (data != null) {
                    JournalModel journal = data.getParcelableExtra("JOURNAL_INFO");
                    if (journal != null)
                        prependJournal(journal);
                }
            }
        }
    }

    /**
     * ButterKnife.bind must run before setupRecyclerView and the listener setup, since both use
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_list);
        ButterKnife.bind(this);
        entryCount = 0;
        setFullScreenActivity(this);

        //Get data from previous intent
        entryPoint = getIntent().getStringExtra("Entry point");

        trackJournalListPageLoaded();

        addEmotion.setOnClickListener(this::openMoodBall);

        setupRecyclerView();
        // lastTimestamp is still null here, so this fetches the first page, and it is the only
        // call that shows the progress dialog.
        loadJournals(lastTimestamp, true);
    }

    private boolean getCanLoadMore() {
        return canLoadMore;
    }

    /**
     * These setters return the value they assign so they can be used inside the anonymous listener
     * and callback.
     */
    private boolean setCanLoadMore(boolean canLoadMore) {
        return this.canLoadMore = canLoadMore;
    }

    private boolean setLoading(boolean loading) {
        return this.loading = loading;
    }

    private String setLastTimestamp(String lastTimestamp) {
        return this.lastTimestamp = lastTimestamp;
    }

    private boolean setLastPageReached(boolean lastPageReached) {
        return this.lastPageReached = lastPageReached;
    }

    private JournalsAdapter getAdapter() {
        return adapter;
    }

    private int addToEntryCount(int value) {
        entryCount += value;
        return entryCount;
    }

    /**
     * Does nothing while the adapter is null; otherwise hides the empty text, scrolls to the top
     * and makes the next load trigger skip its request.
     */
    public final void prependJournal(@NonNull JournalModel journal) {
        if (adapter != null) {
            adapter.unShift(journal);
            emptyListTv.setVisibility(View.GONE);
            canLoadMore = false;
            journalsRv.smoothScrollToPosition(0);
        }
    }

    public final void loadJournals(String time, boolean showProgress) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // The page size of 10 here must match the size check in onResponse, which marks the
            // last page.
            Call<ArrayList<JournalModel>> journalsCall = getRestApi().getJournals(10, time, 1);

            ProgressDialogCallback<ArrayList<JournalModel>> callback = new ProgressDialogCallback<ArrayList<JournalModel>>(this) {

                @Override
                public void onFailure(@NonNull Call<ArrayList<JournalModel>> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    // Clearing loading on failure lets a later scroll retry, since lastPageReached
                    // is left unchanged.
                    setLoading(false);
                    showLoadError();
                }

                @Override
                public void onResponse(@NonNull Call<ArrayList<JournalModel>> call, @NonNull Response<ArrayList<JournalModel>> response) {
                    super.onResponse(call, response);
                    setLoading(false);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-JOURNALS RETRIEVED");

                        ArrayList<JournalModel> model = response.body();
                        // A null body and an empty list both fall to the else branch and end
                        // paging.
                        if (model != null && model.size() != 0) {
                            emptyListTv.setVisibility(View.GONE);
                            if (getAdapter() != null) {
                                // A short page such as 7 entries marks the end; a full page of
                                // exactly 10 leaves paging open, so the next request may come back
                                // empty and end it then.
                                if (model.size() < 10)
                                    setLastPageReached(true);

                                getAdapter().insertData(model);
                                // The last entry's create timestamp becomes the time argument of
                                // the next request.
                                setLastTimestamp(model.get(model.size() - 1).getCreateTimestamp());
                                addToEntryCount(model.size());
                                trackJournalHistoryLoaded();
                            }
                        } else {
                            setLastPageReached(true);
                            // The empty text appears only if nothing was ever loaded, so an empty
                            // final page keeps earlier entries on screen.
                            if (getAdapter() == null || getAdapter().getItemCount() == 0)
                                emptyListTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An unsuccessful HTTP status shows the error popup but keeps paging open,
                        // so scrolling can try again.
                        showLoadError();
                    }
                }
            };

            if (showProgress)
                callback.showProgressDialog();
            journalsCall.enqueue(callback);
        } else {
            // Without a network no request is sent; loading is cleared so the scroll listener may
            // trigger again later.
            setLoading(false);
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }
}
