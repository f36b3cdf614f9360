/*
 * Shows a scrolling list of mood boosters whose images load through signed URLs, and records when
 * the user completes one. onCreate logs a page-load event, fetches signed cookies and then, from
 * that callback, requests the booster list, which replaces moodBoosters and refreshes
 * MoodBoosterAdapter. The adapter appends the cookie values to each image URL, both for display
 * and for Glide preloading. A row tap opens either the breathing screen or a web view; each
 * returns through its own launcher, and a qualifying result brings up a popup whose answer is
 * logged and, on yes, sent as a completion request.
 */
package co.prinezo.feelapp.ui_components.mood_booster;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.MoodBoosterModel;
import co.prinezo.feelapp.retrofit.responses.SignedCookiesModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MoodBoosterActivity extends MoodBoosterBaseActivity {

    @BindView(R.id.loadingIndicator) ProgressBar loadingIndicator;
    @BindView(R.id.activity_mood_booster_rv) RecyclerView moodBoostersRv;

    public MoodBoosterAdapter adapter;
    public SignedCookiesModel signedCookies;
    /**
     * Starts as an immutable empty list, so getItemCount returns 0 until a response arrives; a
     * successful response replaces the whole list rather than adding to it.
     */
    public List<MoodBoosterModel> moodBoosters = Collections.emptyList();

    public ViewPreloadSizeProvider<MoodBoosterModel> previewSizeProvider;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results go to onBreathingResult.
     */
    public ActivityResultLauncher<Intent> breathingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onBreathingResult(result));
    /**
     * Registered the same way, at construction; web view results go to onWebviewResult.
     */
    public ActivityResultLauncher<Intent> webviewLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onWebviewResult(result));
    /**
     * Taken from the "Exercise name" extra and used only as the page name in the load event; null
     * when there are no extras or the extra is absent.
     */
    public String pageName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_booster);
        ButterKnife.bind(this);
        BaseActivity.setFullScreenActivity(this);

        if (getIntent().getExtras() != null)
            pageName = getIntent().getExtras().getString("Exercise name");

        // Runs before any request, so the page-load event is sent even if loading later fails.
        logPageLoaded();
        loadingIndicator.setVisibility(View.VISIBLE);

        // A new instance has no cookies yet, so this branch fetches them first and that callback
        // then loads the list.
        if (signedCookies == null) {
            fetchSignedCookies();
        } else {
            loadMoodBoosters();
        }

        // Creates the adapter on which the response callback calls notifyDataSetChanged, so it has
        // to exist before a list response is handled.
        setupRecyclerView();
    }

    @OnClick({R.id.activity_mood_booster_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mood_booster_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the list only when a network is available; otherwise it shows the no-internet popup
     * and sends nothing. A failed call and an unsuccessful status both show the general error
     * popup, and both branches of a sent call hide the indicator.
     */
    public final void loadMoodBoosters() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            getRestApi().getMoodBoosters().enqueue(new ProgressDialogCallback<ArrayList<MoodBoosterModel>>(this) {
                @Override
                public void onFailure(@NonNull Call<ArrayList<MoodBoosterModel>> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    loadingIndicator.setVisibility(View.GONE);
                    MyPopupUtils.showPopupPosNegAction(MoodBoosterActivity.this,
                            "NOTICE",
                            getString(R.string.popup_general_error_title),
                            getString(R.string.popup_error_general),
                            null,null,false);
                }

                @Override
                public void onResponse(@NonNull Call<ArrayList<MoodBoosterModel>> call, @NonNull Response<ArrayList<MoodBoosterModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        // Replacing the list and then calling notifyDataSetChanged makes the
                        // adapter rebind every row, and each bind reads signedCookies at that
                        // moment.
                        moodBoosters = response.body();
                        adapter.notifyDataSetChanged();
                    } else {
                        MyPopupUtils.showPopupPosNegAction(MoodBoosterActivity.this,
                                "NOTICE",
                                getString(R.string.popup_general_error_title),
                                getString(R.string.popup_error_general),
                                null,null,false);
                    }
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Requests the values used to sign image URLs. Any HTTP response, successful or not, goes on
     * to loadMoodBoosters, so an error status still loads the list, and the image URLs stay
     * unsigned. A transport failure only hides the indicator and logs, and the list is not
     * requested.
     */
    public final void fetchSignedCookies() {
        getRestApi().getSignedCookies().enqueue(new ProgressDialogCallback<SignedCookiesModel>(this) {
            @Override
            public void onFailure(@NonNull Call<SignedCookiesModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                loadingIndicator.setVisibility(View.GONE);
                MyFunctionUtils.printLog("feel-app-retrofit", "GET SIGNED COOKIES FAILED - " + t.getMessage(), true);
            }

            @Override
            public void onResponse(@NonNull Call<SignedCookiesModel> call, @NonNull Response<SignedCookiesModel> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()){
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET SIGNED COOKIES SUCCESS");
                    // A successful response with no body leaves signedCookies null, so
                    // buildSignedUrl returns plain URLs.
                    if (response.body() != null) signedCookies = response.body();
                } else {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET SIGNED COOKIES FAILED - \n" + response.raw(), true);
                }
                loadMoodBoosters();
            }
        });
    }

    /**
     * The preloader, added as a scroll listener, asks the adapter for models and requests up to 5
     * items ahead in the scroll direction, using sizes from previewSizeProvider.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new MoodBoosterAdapter();
        previewSizeProvider = new ViewPreloadSizeProvider<>();

        RecyclerViewPreloader<MoodBoosterModel> preloader =
                new RecyclerViewPreloader<>(this, adapter, previewSizeProvider, 5);
        moodBoostersRv.addOnScrollListener(preloader);
        moodBoostersRv.setLayoutManager(layoutManager);
        moodBoostersRv.setAdapter(adapter);
    }

    /**
     * Binds moodBoosters to rows and also acts as the Glide preload model provider, so both paths
     * build their requests from the same signed Uri.
     */
    public class MoodBoosterAdapter extends RecyclerView.Adapter<MoodBoosterViewHolder>
            implements ListPreloader.PreloadModelProvider<MoodBoosterModel> {

        // Appends the CloudFront signing parameters to the image URL
        public final Uri buildSignedUrl(String imageUrl) {
            // Without signedCookies the URL is left unsigned. The three parameters are appended
            // after any query the image URL already carries.
            if (signedCookies == null) return Uri.parse(imageUrl);
            // For example, with policy P, signature S and key pair id K, the path a/b.jpg becomes
            // a/b.jpg?Policy=P&Signature=S&Key-Pair-Id=K; appendQueryParameter encodes each value.
            return Uri.parse(imageUrl)
                    .buildUpon()
                    .appendQueryParameter("Policy", signedCookies.getCloudfrontPolicy())
                    .appendQueryParameter("Signature", signedCookies.getCloudfrontSignature())
                    .appendQueryParameter("Key-Pair-Id", signedCookies.getCloudfrontKeyPairId()).build();
        }

        @Nullable
        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(@NonNull MoodBoosterModel item) {
            // Uses the same Uri, fallback and original-size override as onBindViewHolder, so the
            // preloaded request matches the one later made for the row.
            Uri signedUrl = buildSignedUrl(item.getImage());

            return Glide.with(MoodBoosterActivity.this)
                    .load(signedUrl)
                    .override(Target.SIZE_ORIGINAL)
                    .fallback(R.drawable.mood_boosters_fallback);
        }

        @NonNull
        @Override
        public List<MoodBoosterModel> getPreloadItems(int position) {
            // Returns one model for each adapter position; position + 1 is the exclusive end
            // index.
            return moodBoosters.subList(position, position + 1);
        }

        @NonNull
        @Override
        public MoodBoosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mood_booster_list, parent, false);

            MoodBoosterViewHolder viewHolder = new MoodBoosterViewHolder(itemView);

            // Gives the size provider a row image view to measure, which the preloader then uses
            // for its request sizes.
            previewSizeProvider.setView(viewHolder.bgImage);
            return viewHolder;
        }

        private void onItemClicked(MoodBoosterModel item, View view) {
            // Only the item whose id is "brex" opens the breathing screen; every other item opens
            // its link in the web view, with its title and id passed as extras.
            if ("brex".equals(item.getId())) {
                Bundle bundle = new Bundle();
                bundle.putString("Entry point", entryPoint);
                Intent intent = new Intent(MoodBoosterActivity.this, MoodBoosterBreathingActivity.class);
                intent.putExtras(bundle);
                breathingLauncher.launch(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("WEBVIEW_URL", item.getLink());
                bundle.putString("Entry point", entryPoint);
                bundle.putString("Page name", item.getTitle());
                bundle.putBoolean("IS_MOOD_BOOSTER", true);
                bundle.putString("MOOD_BOOSTER_ID", item.getId());
                Intent intent = new Intent(MoodBoosterActivity.this, WebviewActivity.class);
                intent.putExtras(bundle);
                webviewLauncher.launch(intent);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MoodBoosterViewHolder holder, int position) {
            MoodBoosterModel moodBooster = moodBoosters.get(position);
            holder.titleText.setText(moodBooster.getTitle());

            Uri signedUrl = buildSignedUrl(moodBooster.getImage());
            Glide.with(MoodBoosterActivity.this)
                    .load(signedUrl)
                    .fallback(R.drawable.mood_boosters_fallback)
                    .override(Target.SIZE_ORIGINAL)
                    .into(holder.bgImage);

            // The listener captures this row's model, so when the holder is rebound for another
            // item it gets a new listener.
            holder.itemView.setOnClickListener(view -> onItemClicked(moodBooster, view));
        }

        @Override
        public int getItemCount() {
            return moodBoosters.size();
        }
    }

    /**
     * Looks up the two views once per holder, so binding does not search the layout again.
     */
    public static class MoodBoosterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bgImage;
        public final TextView titleText;

        public MoodBoosterViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_mood_booster_bg);
            titleText = itemView.findViewById(R.id.item_mood_booster_title);
        }
    }

    public final void logPageLoaded() {
        try {
            JSONObject props = new JSONObject();

            // Without an exercise name the page is logged as "Mood Boosters"; if building the
            // properties throws, only an error is logged and no event is tracked.
            if (pageName != null) {
                props.put("Page name", pageName);
            } else {
                props.put("Page name", "Mood Boosters");
            }

            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mood-boosters page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Mood-boosters page loaded action to mixpanel.", true);
        }
    }

    private void onBreathingResult(ActivityResult result) {
        // Asks about completion only when the screen returned RESULT_OK, set add_mood_booster to
        // true and supplied a booster id. The duration extra defaults to 0 seconds when absent.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null && data.getExtras().getBoolean("add_mood_booster")) {
                String moodBoosterId = data.getExtras().getString("MOOD_BOOSTER_ID");
                long duration = data.getExtras().getLong("Duration in seconds");
                if (moodBoosterId != null) {
                    MyPopupUtils.showPopupPosNegAction(this,
                            "NO_APP_ICON",
                            null,
                            getString(R.string.mood_booster_reminder_mark_as_done),
                            (dialog, which) -> onBreathingDone(duration, moodBoosterId, dialog, which),
                            (dialog, which) -> onBreathingNotDone(duration, dialog, which),
                            true);
                }
            }
        }
    }

    private void onWebviewResult(ActivityResult result) {
        // Needs only RESULT_OK and a booster id; the name can be null and is logged as given.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String moodBoosterId = data.getExtras().getString("MOOD_BOOSTER_ID");
                String moodBoosterName = data.getExtras().getString("Mood Booster name");
                if (moodBoosterId != null) {
                    MyPopupUtils.showPopupPosNegAction(this,
                            "NO_APP_ICON",
                            null,
                            getString(R.string.mood_booster_reminder_mark_as_done),
                            (dialog, which) -> onMoodBoosterDone(moodBoosterName, moodBoosterId, dialog, which),
                            (dialog, which) -> dismissAndLogNotDone(moodBoosterName, dialog, which),
                            true);
                }
            }
        }
    }

    /**
     * Answering yes or no both log a completion event with the breathing duration, and only yes
     * sends callAddMoodBoosterRequest for the id.
     */
    private void onBreathingDone(long duration, String moodBoosterId, DialogInterface dialog, int which) {
        logMixpanelCompletion(duration, "Mark as done", "Breathing exercise");
        callAddMoodBoosterRequest(moodBoosterId, Boolean.FALSE);
    }

    private void onBreathingNotDone(long duration, DialogInterface dialog, int which) {
        dialog.dismiss();
        logMixpanelCompletion(duration, "Mark as not done", "Breathing exercise");
    }

    private void dismissAndLogNotDone(String moodBoosterName, DialogInterface dialog, int which) {
        // Passes 0 as the duration, so logMixpanelCompletion leaves out the duration property for
        // web view boosters.
        logMixpanelCompletion(0, "Mark as not done", moodBoosterName);
        dialog.dismiss();
    }

    private void onMoodBoosterDone(String moodBoosterName, String moodBoosterId, DialogInterface dialog, int which) {
        logMixpanelCompletion(0, "Mark as done", moodBoosterName);
        callAddMoodBoosterRequest(moodBoosterId, Boolean.FALSE);
    }

    /**
     * Builds the completion event with a fixed "App prompt" trigger. The duration is added only
     * when it is positive: 45 adds "Duration in seconds" = 45, while 0 leaves the key out. If
     * building the properties throws, only an error is logged.
     */
    public final void logMixpanelCompletion(long duration, String markAsDone, String moodBoosterName) {
        try {
            JSONObject props = new JSONObject();
            props.put("Mood Booster name", moodBoosterName);
            props.put("Status", markAsDone);
            props.put("Trigger", "App prompt");
            if (duration > 0) props.put("Duration in seconds", duration);

            getMixpanelAPI().track("Mood Boosters completed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mood Booster completion logged to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to log Mood Boosters completion to mixpanel.", true);
        }
    }
}
