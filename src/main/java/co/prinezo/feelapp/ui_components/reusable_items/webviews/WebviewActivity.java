/*
 * Shows a web page or PDF inside a WebView, configured by intent extras, and reports the visit
 * back to the caller and to Mixpanel. onCreate reads the extras and picks the title. It then
 * either fetches signed cookies from the API through fetchSignedCookiesAndLoad, for URLs naming a
 * content host, or calls loadUrlWithCookies directly. loadUrlWithCookies installs cookies, a
 * WebViewClient that limits navigation and counts pages, a PDF viewer rewrite and the auth header.
 * Back navigation walks WebView history before clearing it and setting a result chosen from the
 * extras flags, and onDestroy reports the time measured from startTime.
 */
package co.prinezo.feelapp.ui_components.reusable_items.webviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.ActivityWebviewBinding;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.requests.SurveyModel;
import co.prinezo.feelapp.retrofit.responses.SignedCookiesModel;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseModel;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WebviewActivity extends BaseActivity {

    /**
     * Intent extra key; when present and true, onCreate stops before sending any of its Mixpanel
     * events.
     */
    public static final String BLOCK_MIXPANEL = "blockMixPanel";
    /** The hosts of the app's own content, which get the signed cookies and the bearer token. */
    private static final List<String> CONTENT_HOSTS = Arrays.asList("materials.example", "cdn.example");
    /**
     * Incremented in onPageStarted, so the first page brings it to 0 and it counts the pages after
     * the first one; it stays -1 only while no page has started, which onDestroy uses to skip the
     * viewed event.
     */
    public int pagesViewed = -1;
    /**
     * Set in onCreate right after loading starts; getMinutesSpent measures from it, and it stays 0
     * if onCreate returns early on a null URL.
     */
    public long startTime;
    public String entryPoint;
    public String moduleName;
    public String exerciseName;
    public ExerciseModel exerciseModel;
    public String weeklyTaskName;
    public WeeklyTaskModel weeklyTaskModel;
    public String title;
    public String pageName;
    /**
     * Both read from extras in onCreate; registerToCbtQuest adds the onboarding quest event and
     * blockMixPanel suppresses all onCreate events.
     */
    public boolean registerToCbtQuest, blockMixPanel;
    public String weekId, contentId, contentType;
    /**
     * Flags that select which result intent onBackPressed builds; isQuestionnaire also changes
     * what a survey close URL does.
     */
    public boolean isEducationalMaterial, isQuestionnaire, isContent;
    /**
     * Filled with Bundle.getInt, so a missing extra becomes 0, never null.
     */
    public Integer educationalContentIndex, contentIndex;
    public boolean isFeelDataReport;
    public boolean isMoodBooster;
    public String moodBoosterId;
    public String questId, questType, moduleId, surveyIndex;

    /**
     * View binding inflated in onCreate; every WebView call below goes through it, so none may run
     * before onCreate.
     */
    public ActivityWebviewBinding binding;

    /**
     * Builds the launch intent for an exercise; the model is passed back as the result on back
     * press when not null.
     */
    public static Intent newInstance(Context context, String url, String entryPoint, String moduleName, String exerciseName,
                                     @Nullable ExerciseModel exerciseModel){
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("Entry point", entryPoint);
        intent.putExtra("Module name", moduleName);
        intent.putExtra("Exercise name", exerciseName);
        intent.putExtra("exerciseModel", exerciseModel);
        return intent;
    }

    /**
     * Same as the exercise builder but for a weekly task, whose model comes back under
     * "weeklyTaskModel".
     */
    public static Intent newInstance(Context context, String url, String entryPoint, String moduleName, String weeklyTaskName,
                              @Nullable WeeklyTaskModel weeklyTaskModel){
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("Entry point", entryPoint);
        intent.putExtra("Module name", moduleName);
        intent.putExtra("Weekly Task name", weeklyTaskName);
        intent.putExtra("weeklyTaskModel", weeklyTaskModel);
        return intent;
    }

    /**
     * An intent with only the flag that makes onCreate skip the connectivity receiver; with no URL
     * extra, onCreate loads nothing.
     */
    public static Intent noConnectivityReceiverInstance(@NonNull Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("cancelConnectivityReceiver", true);
        return intent;
    }

    /**
     * Posts the quest, type, module and survey index to the API behind a progress dialog; it runs
     * when a survey close URL is caught and the page is not a questionnaire.
     */
    public final void submitSurvey() {
        SurveyModel model = new SurveyModel(questId, questType, moduleId, surveyIndex);
        Call<ResponseBody> call = getRestApi().completeSurvey(model);
        ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(this) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                showSurveyError();
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Only an HTTP success counts; a failed status shows the same error popup as a
                // network failure.
                if(response.isSuccessful()) {
                    trackPhq9Completed();

                    // Only the onboarding module also stamps the completion date as a Mixpanel
                    // people property.
                    if (moduleId.equals("onboarding_phase_block"))
                        getMixpanelAPI().getPeople().set("PHQ-9 onboarding completion date", new Date());

                    finish();
                } else {
                    showSurveyError();
                }
            }
        };
        // The dialog is shown before enqueueing so it covers the whole request; the callback's
        // super calls handle it when the request ends.
        callback.showProgressDialog();
        call.enqueue(callback);
    }

    /**
     * Single-button popup whose OK closes the activity through onErrorDialogOk, so a failed survey
     * submission never leaves the user on the page.
     */
    public final void showSurveyError() {
        MyPopupUtils.showPopup(this, "APP_ICON_SINGLE_BUTTON", null,
                getString(R.string.complete_survey_popup_error),
                getString(R.string.btn_ok), null, this::onErrorDialogOk,
                null, false, null);
    }

    /**
     * Back button handler; it disables JavaScript first, then defers to onBackPressed, which may
     * still just go back one page when history allows.
     */
    private void clearAndExit(View view){
        // Clear webview history and cache before returning
        binding.webView.clearHistory();
        binding.webView.clearCache(true);
        binding.webView.getSettings().setJavaScriptEnabled(false);

        onBackPressed();
    }

    private void onErrorDialogOk(DialogInterface dialogInterface, int which) {
        finish();
    }

    /**
     * Whole minutes plus the leftover seconds in quarter steps. For 150 s: 2 minutes, 30 leftover
     * seconds, giving 2.5; for 125 s the 5 leftover seconds are below 15, giving 2.0.
     */
    public double getMinutesSpent() {
        int secondsAbsoluteCountoff = 15;

        long millisecondsSpent = System.currentTimeMillis() - startTime;
        long minutesSpent = TimeUnit.MILLISECONDS.toMinutes(millisecondsSpent); // get minutes
        // Total seconds minus the whole minutes in seconds leaves 0 to 59 seconds for the quarter
        // choice.
        long secondsSpent = TimeUnit.MILLISECONDS.toSeconds(millisecondsSpent) - TimeUnit.MINUTES.toSeconds(minutesSpent); // get seconds that do not fit in the minute
        double minutesSpentFinal = minutesSpent;

        // Round the remaining seconds down to a quarter of a minute
        if(secondsSpent >= secondsAbsoluteCountoff && secondsSpent < 30){
            minutesSpentFinal += .25;
        } else if(secondsSpent >= 30 && secondsSpent < 45){
            minutesSpentFinal += .5;
        } else if(secondsSpent >= 45){
            minutesSpentFinal += .75;
        }

        return minutesSpentFinal;
    }

    /**
     * Asks the API for signed cookie values and only loads the page when the call succeeds with a
     * body; on failure, an error status or an empty body, it only logs and nothing is shown.
     */
    public final void fetchSignedCookiesAndLoad(String url) {
        Call<SignedCookiesModel> call = getRestApi().getSignedCookies();

        ProgressDialogCallback<SignedCookiesModel> callback = new ProgressDialogCallback<SignedCookiesModel>(this) {
            @Override
            public void onFailure(@NonNull Call<SignedCookiesModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);

                MyFunctionUtils.printLog("feel-app-retrofit", "GET LOCALIZED POLICIES FAILED - " + t.getMessage(), true);
            }

            @Override
            public void onResponse(@NonNull Call<SignedCookiesModel> call,
                                   @NonNull Response<SignedCookiesModel> response) {
                super.onResponse(call, response);

                if(response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit","GET LOCALIZED POLICIES SUCCESS");
                    // A success with no body leaves the WebView empty, just like a failure.
                    if (response.body() != null){
                        SignedCookiesModel signedCookiesModel = response.body();
                        WebviewActivity.this.loadUrlWithCookies(url, signedCookiesModel);
                    }

                }else{
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET LOCALIZED POLICIES FAILED - \n" + response.raw(), true);
                }
            }
        };

        callback.showProgressDialog();
        call.enqueue(callback);
    }

    /**
     * Loads url into the WebView; with a non-null model it first sets cookies for each content
     * host and appends the same values to PDF links. With no network it only shows the no-internet
     * popup and loads nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadUrlWithCookies(String url, @Nullable SignedCookiesModel signedCookiesModel) {
        if(!MyFunctionUtils.isConnectedToNetwork(this)){
            // Display no internet popup if no connection is available
            MyPopupUtils.showNoInternetPopup(this, null);
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.acceptCookie();

            if (signedCookiesModel != null){
                // The three CloudFront signed-cookie values are set for both content hosts before
                // loading, so the first request already carries them.
                for (String contentHost : CONTENT_HOSTS) {
                    String contentUrl = "https://" + contentHost + "/";
                    cookieManager.setCookie(contentUrl, "CloudFront-Policy=" + signedCookiesModel.getCloudfrontPolicy());
                    cookieManager.setCookie(contentUrl, "CloudFront-Signature=" + signedCookiesModel.getCloudfrontSignature());
                    cookieManager.setCookie(contentUrl, "CloudFront-Key-Pair-Id=" + signedCookiesModel.getCloudfrontKeyPairId());
                }
                // Third-party cookies are accepted only when signed cookies were set, so content
                // embedded from the other host can send them too.
                cookieManager.setAcceptThirdPartyCookies(binding.webView, true);
            }

            // The loader shown here is hidden in onPageFinished or onReceivedError.
            postShowLoader();
            if(isFeelDataReport)
                binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Host of the URL as passed in, taken before any PDF rewrite; onPageStarted compares
            // each page against it before writing the token.
            final String reportHost = Uri.parse(url).getHost();
            binding.webView.setWebViewClient(new WebViewClient() {
                // Counts reloads of the embedded PDF; it returns to 0 once a PDF renders or the
                // retries run out, so each PDF gets up to 10 reloads.
                public int pdfRetryCount = 0;

                @Override
                public void onPageFinished(WebView view, String url) {
                    /* PDF urls are shown in the Google Docs viewer, which may report the page
                     * as finished before the document is rendered, so the loader is hidden here.
                     * While the PDF content is still empty, the page is reloaded a limited
                     * number of times.
                     */
                    if(url.contains(".pdf") &&  url.endsWith("&embedded=true")){
                        // Example: a viewer page that reports height 0 is reloaded; after the
                        // tenth reload the loader is hidden even if the PDF is still blank.
                        if(view.getContentHeight() == 0 && pdfRetryCount < 10){ // it's a pdf and the content is invisible (e.g. content height is 0)
                            view.loadUrl(url); // reload
                            pdfRetryCount++;
                            MyFunctionUtils.printLog("feel-app-general", "Loading pdf retry #" + pdfRetryCount);
                        } else {
                            hideLoader();
                            pdfRetryCount = 0;
                        }
                    } else {
                        hideLoader();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // PDF reloads also start pages and so add to this count.
                    pagesViewed++;
                    // Only for data reports, and only on a page whose host matches the original
                    // URL's host, ignoring case.
                    if (isFeelDataReport && reportHost != null
                            && reportHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                        JSONObject secondStorage = new JSONObject();
                        JSONObject payload = new JSONObject();
                        JSONObject token = new JSONObject();
                        try {
                            token.put("token", MySharedPrefUtils.getValueString(getSharedPreferences(), "bearer_token_pref", ""));
                            payload.put("accessToken", token);
                            secondStorage.put("users", payload);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON shape is users.accessToken.token; a JSONException leaves the
                        // missing parts out but the item is still written.
                        view.evaluateJavascript("window.localStorage.setItem('feel','" + secondStorage.toString() + "');", null);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any load error hides the WebView and stops JavaScript; the popup appears
                    // only when there is no network.
                    binding.webView.setVisibility(View.GONE);
                    binding.webView.getSettings().setJavaScriptEnabled(false);

                    hideLoader();
                    // check connection - if no connection, show popup
                    if(!MyFunctionUtils.isConnectedToNetwork(WebviewActivity.this)){
                        MyPopupUtils.showNoInternetPopup(WebviewActivity.this, null);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The survey close URLs end the screen: a questionnaire goes back through
                    // onBackPressed, any other survey is submitted, and the close page itself is
                    // never loaded.
                    if(url.contains("surveymonkey.com/r/close-window") || url.contains("surveymonkey.com/survey-thanks")) {
                        if(isQuestionnaire) onBackPressed();
                        else {
                            submitSurvey();
                        }
                        return true;
                    }
                    // block loading of any page outside the allowed hosts: scheme and host must
                    // match one of these exactly
                    Uri page = Uri.parse(url);
                    // Returning true cancels the navigation, so only these five scheme and host
                    // pairs load; ports, paths and subdomains are not considered, so www or port
                    // variants are blocked.
                    String origin = page.getScheme() + "://" + page.getHost();
                    return !origin.equals("http://materials.example") &&
                            !origin.equals("https://materials.example") &&
                            !origin.equals("https://samhsa.gov") &&
                            !origin.equals("https://store.samhsa.gov") &&
                            !origin.equals("https://www.surveymonkey.com");
                }

                // HTTP error statuses are only logged; the page stays visible and the loader is
                // hidden when the page finishes.
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    MyFunctionUtils.printLog("feel-app-general", "onReceivedHttpError: errorResponse = " + statusCode);
                }

            });
            binding.webView.setWebChromeClient(new CustomWebChromeClient(this));

            // Read even when no header will be sent; an absent preference gives an empty token.
            String bearerToken = MySharedPrefUtils.getValueString(getSharedPreferences(), "bearer_token_pref", "");
            Map<String, String> extraHeaders = new HashMap<>();
            // Kept so the header rule below can tell whether the URL was rewritten for the PDF
            // viewer.
            String requestedUrl = url;

            // Render PDFs through the Google Docs viewer
            if(url.contains(".pdf")){
                // With signed cookies, the three values are added as query parameters too, because
                // the viewer fetches the file on its own rather than through this WebView's
                // cookies.
                String urlToLoad = (signedCookiesModel != null)
                        ? url + "?Policy=" + signedCookiesModel.getCloudfrontPolicy() + "&Signature=" + signedCookiesModel.getCloudfrontSignature() + "&Key-Pair-Id=" + signedCookiesModel.getCloudfrontKeyPairId()
                        : url;
                try {
                    // The whole PDF address is URL-encoded into the viewer's url parameter, and
                    // the trailing "&embedded=true" is what onPageFinished looks for to spot a
                    // viewer page.
                    url = "https://docs.google.com/viewer?url=" + URLEncoder.encode(urlToLoad, "UTF-8") + "&embedded=true";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // The Authorization header goes only with a URL on a content host loaded as
            // requested. A PDF rewritten to the viewer address, or a page on any other host, is
            // sent without the bearer token. If encoding failed, the URL is unchanged and still
            // gets the header.
            if (url.equals(requestedUrl) && CONTENT_HOSTS.contains(Uri.parse(url).getHost())) {
                extraHeaders.put("Authorization", "Bearer " + bearerToken);
            }

            // The header map may be empty, in which case only the cookies set above travel with
            // the request.
            binding.webView.loadUrl(url, extraHeaders);
        }

    }

    @Override
    public void onBackPressed() {
        // Data reports always leave on back press instead of walking WebView history.
        if(binding.webView.canGoBack() && !isFeelDataReport)
            binding.webView.goBack();
        else{
            // Clear webview history and cache before returning
            binding.webView.clearHistory();
            binding.webView.clearCache(true);
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.setVisibility(View.GONE);

            // Each matching branch calls setResult, and the last call wins. If several flags are
            // set, content outranks mood booster, which outranks questionnaire, educational
            // material, weekly task and exercise in turn.
            if(exerciseModel != null){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("exerciseModel", exerciseModel);
                setResult(RESULT_OK, returnIntent);
            }

            if(weeklyTaskModel != null){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("weeklyTaskModel", weeklyTaskModel);
                setResult(RESULT_OK, returnIntent);
            }

            if(!TextUtils.isEmpty(weekId) && isEducationalMaterial){
                // Return the time spent on the educational content
                Intent returnIntent = new Intent();
                returnIntent.putExtra("EDUCATIONAL_MATERIAL_MINS_SPENT_EXTRA", getMinutesSpent());
                returnIntent.putExtra("WEEK_ID", weekId);
                returnIntent.putExtra("IS_EDUCATIONAL_MATERIAL", true);
                returnIntent.putExtra("MODULE_NAME", moduleName);
                returnIntent.putExtra("EDUCATIONAL_CONTENT_INDEX", educationalContentIndex);
                setResult(RESULT_OK, returnIntent);
            }

            if(!TextUtils.isEmpty(weekId) && isQuestionnaire){
                // Return which questionnaire was visited
                Intent returnIntent = new Intent();
                returnIntent.putExtra("WEEK_ID", weekId);
                returnIntent.putExtra("MODULE_NAME", moduleName);
                returnIntent.putExtra("CONTENT_INDEX", contentIndex);
                returnIntent.putExtra("QUEST_ID", questId);
                setResult(RESULT_OK, returnIntent);
            }

            if(isMoodBooster) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Mood Booster name", pageName);
                returnIntent.putExtra("MOOD_BOOSTER_ID", moodBoosterId);
                setResult(RESULT_OK, returnIntent);
            }

            if(isContent){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("CONTENT_ID_EXTRA", contentId);
                returnIntent.putExtra("CONTENT_TYPE_EXTRA", contentType);
                returnIntent.putExtra("CONTENT_INDEX", contentIndex);
                returnIntent.putExtra("CONTENT_MODULE_NAME", moduleName);
                returnIntent.putExtra("QUEST_TITLE",title);
                setResult(RESULT_OK, returnIntent);
            }


            // The result set above is delivered to the caller when the activity finishes.
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Reads every extra, sets the title, starts loading, then sends the Mixpanel events unless
     * blocked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stays empty when there are no extras, so the empty string goes to loadUrlWithCookies;
        // only a missing WEBVIEW_URL key inside existing extras gives null.
        String url = "";
        if(getIntent().getExtras() != null){
            url = getIntent().getExtras().getString("WEBVIEW_URL");

            entryPoint = getIntent().getExtras().getString("Entry point");
            moduleName = getIntent().getExtras().getString("Module name");
            exerciseName = getIntent().getExtras().getString("Exercise name");
            weeklyTaskName = getIntent().getExtras().getString("Weekly Task name");
            pageName = getIntent().getExtras().getString("Page name");
            registerToCbtQuest = getIntent().getExtras().getBoolean("Register to CBT Quest");
            // Missing key and false value both mean Mixpanel events are sent.
            blockMixPanel =  getIntent().getExtras().containsKey(BLOCK_MIXPANEL) &&
                    getIntent().getExtras().getBoolean(BLOCK_MIXPANEL);

            exerciseModel = getIntent().getExtras().getParcelable("exerciseModel");
            weeklyTaskModel = getIntent().getExtras().getParcelable("weeklyTaskModel");

            weekId = getIntent().getExtras().getString("WEEK_ID");
            isEducationalMaterial = getIntent().getExtras().getBoolean("IS_EDUCATIONAL_MATERIAL");
            isQuestionnaire = getIntent().getExtras().getBoolean("IS_QUESTIONNAIRE");
            educationalContentIndex = getIntent().getExtras().getInt("EDUCATIONAL_CONTENT_INDEX");
            contentIndex = getIntent().getExtras().getInt("CONTENT_INDEX");

            // Skip the connectivity receiver when requested by the caller
            if(getIntent().hasExtra("cancelConnectivityReceiver") &&
                    getIntent().getExtras().getBoolean("cancelConnectivityReceiver")){
                // Must run here, before the base class would register the receiver on a later
                // lifecycle step.
                skipRegisteringConnectivityReceiver();
            }

            isFeelDataReport = getIntent().getExtras().getBoolean("IS_FEEL_DATA_REPORT", false);
            moodBoosterId = getIntent().getExtras().getString("MOOD_BOOSTER_ID");
            isMoodBooster = getIntent().getExtras().getBoolean("IS_MOOD_BOOSTER", false);
            questId = getIntent().getExtras().getString("QUEST_ID");
            questType = getIntent().getExtras().getString("QUEST_TYPE");
            moduleId = getIntent().getExtras().getString("MODULE_ID");
            surveyIndex = getIntent().getExtras().getString("SURVEY_INDEX");

            isContent = getIntent().getExtras().getBoolean("IS_CONTENT");
            contentId = getIntent().getExtras().getString("CONTENT_ID_EXTRA");
            contentType = getIntent().getExtras().getString("CONTENT_TYPE_EXTRA");
        }

        // Title priority is exercise name, then weekly task name, then page name, which may itself
        // be null.
        if(exerciseName != null ) {
            title = exerciseName;
        } else if(weeklyTaskName != null ) {
            title = weeklyTaskName;
        } else {
            title = pageName;
        }

        binding.title.setText(title);

        setFullScreenActivity(this);

        if(url == null) return;
        // content hosts need signed CloudFront cookies from the API
        if (url.contains("materials.example") || url.contains("cdn.example")) {
            // A substring test, so any URL whose text contains either host name waits for the
            // cookie call before loading.
            fetchSignedCookiesAndLoad(url);
        }else{
            loadUrlWithCookies(url, null);
        }

        // Set after the load request, so the measured time starts when loading begins, not when
        // the page appears.
        startTime = System.currentTimeMillis();

        setBackButtonListener();

        // If the MixPanel logging is blocked, exit method
        if (blockMixPanel) return;

        // Page loaded and last active are sent for every unblocked visit; the quest and mood
        // booster events only when their flags are set.
        trackPageLoaded();

        logMixpanelPeopleLastActive();

        if(registerToCbtQuest){
            trackOnboardingQuestStarted();
        }

        if(isMoodBooster){
            trackMoodBoosterStarted();
        }

    }

    /**
     * The material viewed event needs an entry point, a module name and at least one started page;
     * the WebView is destroyed last so nothing uses it afterwards.
     */
    @Override
    public void onDestroy() {
        double minutesSpent = getMinutesSpent();
        if(entryPoint != null && moduleName != null && pagesViewed != -1)
            trackMaterialViewed(minutesSpent);
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assigning document.location to itself makes the page navigate to its own address again
        // before the WebView is paused.
        binding.webView.loadUrl("javascript:document.location=document.location");
        binding.webView.onPause();
        // pauseTimers is global to all WebViews in the process, so onResume must call resumeTimers
        // to undo it.
        binding.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        binding.webView.resumeTimers();

    }

    /**
     * Sends "Page loaded" with the current title; a JSONException only logs and the event is not
     * sent.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("Page name", title);
            getMixpanelAPI().track ("Page loaded", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel","Web View page loaded action sent to mixpanel.");
        }
        catch(JSONException e) {
            // error logging
            MyFunctionUtils.printLog("feel-app-mixpanel","Unable to send data for Web View page loaded action to mixpanel.", true);
        }
    }

    /**
     * Always sends entry point, module name, page count and duration, and adds only the names that
     * are not null.
     */
    public final void trackMaterialViewed(double duration) {
        try {
            JSONObject eventProperties = new JSONObject();

            eventProperties.put("Entry point", entryPoint);
            eventProperties.put("Module name", moduleName);

            if(exerciseName != null){
                eventProperties.put("Exercise name", exerciseName);
            }

            if(weeklyTaskName != null){
                eventProperties.put("Weekly Task name", weeklyTaskName);
            }

            if(pageName != null){
                eventProperties.put("Page name", pageName);
            }

            // The count excludes the first page, so a visit that never left its first page reports
            // 0.
            eventProperties.put("Pages viewed", pagesViewed);
            eventProperties.put("Duration (minutes)", duration);

            getMixpanelAPI().track ("CBT Material viewed", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel","CBT Material viewed action sent to mixpanel.");
        }
        catch(JSONException e) {
            // error logging
            MyFunctionUtils.printLog("feel-app-mixpanel","Unable to send data for CBT Material viewed action to mixpanel.", true);
        }
    }

    /**
     * Sent after a successful survey submission, with the current time as the "About" property.
     */
    public final void trackPhq9Completed(){
        try {
            JSONObject eventProperties = new JSONObject();

            eventProperties.put("Entry point", entryPoint);
            eventProperties.put("Module name", moduleName);
            // A Date is stored as an object in the JSONObject; its text form is produced by the
            // JSON library when serialized.
            eventProperties.put("About", new Date());

            getMixpanelAPI().track ("PHQ-9 questionnaire completed", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel","PHQ-9 questionnaire completed action sent to mixpanel.");
        }
        catch(JSONException e) {
            // error logging
            MyFunctionUtils.printLog("feel-app-mixpanel","Unable to send data for PHQ-9 questionnaire completed action to mixpanel.", true);
        }
    }

    /**
     * The quest name is a fixed text, sent only when onCreate found registerToCbtQuest set.
     */
    public final void trackOnboardingQuestStarted(){
        try {
            JSONObject eventProperties = new JSONObject();

            String questName = "Sign up to CBT resources";
            eventProperties.put("Quest name", questName);

            getMixpanelAPI().track ("Onboarding quest started", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel","Onboarding quest started action sent to mixpanel.", false);
        }
        catch(JSONException e) {
            // error logging
            MyFunctionUtils.printLog("feel-app-mixpanel","Unable to send data for Onboarding quest started action to mixpanel.", true);
        }
    }

    /**
     * Uses pageName as the booster name, the same value onBackPressed returns for a mood booster.
     */
    public final void trackMoodBoosterStarted(){
        try {
            JSONObject eventProperties = new JSONObject();

            eventProperties.put("Entry point", entryPoint);
            eventProperties.put("Mood Booster name", pageName);

            getMixpanelAPI().track ("Mood Booster started", eventProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel","Mood Booster start event logged to mixpanel.", false);
        }
        catch(JSONException e) {
            // error logging
            MyFunctionUtils.printLog("feel-app-mixpanel","Unable to log Mood Booster start event to mixpanel.", true);
        }
    }

    /**
     * This SetBackButtonListener method handles click action of Back button
     */
    public final void setBackButtonListener(){
        // Wires the toolbar back button to clearAndExit, so it follows the same
        // history-then-result path as the system back key.
        binding.backBtn.setOnClickListener(this::clearAndExit);
    }

}
