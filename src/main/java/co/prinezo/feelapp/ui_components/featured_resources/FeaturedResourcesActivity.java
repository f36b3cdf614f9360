/*
 * Lists the featured resources held in the shared program container and, when a resource opened
 * from the list returns with content extras, offers to mark it done. On confirmation it posts the
 * completion to the REST API, records an analytics event, and on a successful response flags that
 * quest complete in the shared list and redraws its row. onCreate must run injection before
 * onResume reads the container, and onResume reloads the list and builds a new adapter every time
 * the screen comes back. The quests list and adapter fields are shared state that the network
 * callback later updates by row index.
 */
package co.prinezo.feelapp.ui_components.featured_resources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.featured_resources.adapter.FeaturedResourcesAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MyProgramContainer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FeaturedResourcesActivity extends BaseActivity {

    /**
     * Passed by the adapter as the request code when it starts the webview, and matched in
     * onActivityResult to recognise that return.
     */
    public static final int FEATURED_RESOURCE_CLOSED_RESULT_CODE = 4;

    @BindView(R.id.activity_featured_resources_list)
    RecyclerView featuredResourcesList;

    /**
     * The same list instance is handed to the adapter, so marking a quest complete here is what
     * the adapter draws; it is replaced on every resume.
     */
    public ArrayList<MyProgramQuestModel> quests;

    public FeaturedResourcesAdapter adapter;

    @Inject
    public MyProgramContainer myProgramContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_resources);
        ((FeelApplication) getApplication()).getAppComponent().inject(this);
        // Comes after setContentView because the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        setFullScreenActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume, so the list reflects whatever the container holds each time the
        // screen returns.
        this.quests = myProgramContainer.getFeaturedResources();
        // Builds a fresh adapter every time, replacing the one that completion callbacks update.
        setupRecyclerView();
    }

    @OnClick(R.id.activity_featured_resources_back_btn)
    public void onBackClicked(View view) {
        finish();
    }

    public final void setupRecyclerView() {
        adapter = new FeaturedResourcesAdapter(quests, this);
        featuredResourcesList.setLayoutManager(new LinearLayoutManager(this));
        featuredResourcesList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the content id and the type must be in the result; the adapter puts them into the
        // launch extras only for quests that are not yet completed.
        if (requestCode == FEATURED_RESOURCE_CLOSED_RESULT_CODE && data != null) {
            if (data.getExtras().containsKey("CONTENT_ID_EXTRA") && data.getExtras().containsKey("CONTENT_TYPE_EXTRA"))
                MyPopupUtils.showPopupPosNegAction(
                        this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.mark_material_done_question),
                        (dialogInterface, clickedButton) -> {
                            // The index is the row position stored when the webview was launched;
                            // by the time the user taps, onResume has already reloaded quests and
                            // rebuilt the adapter.
                            markContentCompleted(
                                    data.getExtras().getString("CONTENT_ID_EXTRA"),
                                    data.getExtras().getString("CONTENT_TYPE_EXTRA"),
                                    data.getExtras().getInt("CONTENT_INDEX"));
                            // Tracked as soon as the request is enqueued, without waiting for its
                            // response, and also when offline, since markContentCompleted returns
                            // normally after its popup.
                            sendCompletedToMixpanel(data.getExtras().getString("CONTENT_MODULE_NAME"),
                                    data.getExtras().getString("QUEST_TITLE"));
                            dialogInterface.dismiss();
                        },
                        (dialogInterface, clickedButton) -> {
                            dialogInterface.dismiss();
                        }, true);
        }
    }

    /**
     * A JSONException from building the properties is only logged, so no event is sent in that
     * case; "About" carries the time of the call.
     */
    public final void sendCompletedToMixpanel(String moduleName, String pageName) {
        try {
            JSONObject props = new JSONObject();
            props.put("Entry point", "Resources");
            props.put("Module name", moduleName);
            props.put("Page name", pageName);
            props.put("About", new Date());
            getMixpanelAPI().track("Featured resource completed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Featured resource completed action sent to mixpanel.");
        } catch (JSONException exception) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Featured resource completed action to mixpanel.", true);
        }
    }

    public final void markContentCompleted(String contentId, String contentType, int index) {
        // Without a network connection no request is made and only the no-internet popup is shown.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            JsonObject bodyParameters = new JsonObject();
            bodyParameters.addProperty("content_id", contentId);
            // contentType must not be null, because it is lowercased here.
            bodyParameters.addProperty("content_type", contentType.toLowerCase());
            // Completion time is the device clock in epoch milliseconds at the moment the request
            // is built.
            bodyParameters.addProperty("completion_timestamp", System.currentTimeMillis());

            Call<ResponseBody> call = getRestApi().setContentCompleted(bodyParameters);
            // Both overrides call super first, then add this screen's handling.
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyPopupUtils.showPopup(FeaturedResourcesActivity.this, "APP_ICON_SINGLE_BUTTON", null, getString(R.string.popup_error_general), FeaturedResourcesActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "SET-FEATURED-RESOURCE-COMPLETED SUCCESSFUL");
                        // Marks the quest in the shared list, then redraws just that row; for
                        // example, index 2 flips the third row to the completed style.
                        quests.get(index).getCompletionStatus().setComplete();
                        adapter.update(quests, index);
                    } else
                        MyPopupUtils.showPopup(FeaturedResourcesActivity.this, "APP_ICON_SINGLE_BUTTON", null, getString(R.string.popup_error_general), FeaturedResourcesActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                }
            };
            // Shown before enqueueing so the dialog is up while the request is in flight.
            callback.showProgressDialog();
            call.enqueue(callback);

        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }
}
