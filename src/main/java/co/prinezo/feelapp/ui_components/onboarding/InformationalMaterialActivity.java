/*
 * Shows a paged onboarding quest. onCreate reads the launch extras and uses the quest id to pick
 * one of two resource sets of icons, titles, subtitles and contents. setupPagers feeds these to an
 * icon pager and a content pager that share one dot indicator. Each dot change sends a page-loaded
 * analytics event, and the done button appears only on the last dot. For real content, done posts
 * a completion to the REST API and finishes on success, while back or close returns the content's
 * index, id, type and module name as the result; otherwise both simply finish.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.onboarding.fragments.InformationalMaterialContentFragment;
import co.prinezo.feelapp.ui_components.onboarding.fragments.InformationalMaterialIconFragment;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class InformationalMaterialActivity extends BaseActivity {
    ///////////////////////////// BIND VIEWS ///////////////////////////////
    @BindView(R.id.icon_view_pager)                              ViewPager2 iconPager;
    @BindView(R.id.content_view_pager)                           ViewPager2 contentPager;
    @BindView(R.id.dots)                                         TabLayout dots;
    @BindView(R.id.activity_informational_material_title)        TextView activityTitle;
    @BindView(R.id.activity_informational_material_done)         Button doneBtn;

    ///////////////////////////// VARIABLES ///////////////////////////////
    public TypedArray iconsArray;
    public String [] titles;
    public String [] subtitles;
    public String [] contents;
    /**
     * Only echoed back to the caller as CONTENT_INDEX; nothing else here reads it.
     */
    public int contentIndex;
    public String contentId;
    public String contentType;
    public String entryPoint;
    public String moduleName;
    public String questTitle;
    /**
     * True when the IS_CONTENT extra is false or absent. Then done and back skip the API call and
     * the result intent and just finish.
     */
    public boolean isNotContent;

    //////////////////////////////////// BIND ON CLICK LISTENERS /////////////////////////////////////
    @OnClick(R.id.activity_informational_material_done)
    public void completeInformationalQuest(View view) {
        if(isNotContent) {
            finish();
            return;
        }

        // No request is made offline. The user gets the no-internet popup and stays on the last
        // page, so done can be tapped again.
        if(MyFunctionUtils.isConnectedToNetwork(this)) {
            JsonObject completedRequestBody = new JsonObject();
            completedRequestBody.addProperty("content_id", contentId);
            // contentType comes straight from CONTENT_TYPE_EXTRA and is lowercased here, so a
            // content launch must supply that extra.
            completedRequestBody.addProperty("content_type", contentType.toLowerCase());
            // Epoch milliseconds taken at the tap, not at the server's reply.
            completedRequestBody.addProperty("completion_timestamp", System.currentTimeMillis());
            Call<ResponseBody> call = getRestApi().setContentCompleted(completedRequestBody);
            ProgressDialogCallback<ResponseBody> progressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    // Transport failure: the activity stays open so the user can retry done.
                    MyPopupUtils.showPopup(InformationalMaterialActivity.this, "APP_ICON_SINGLE_BUTTON", null,
                            InformationalMaterialActivity.this.getString(R.string.popup_error_general),
                            InformationalMaterialActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    // Only a 2xx status counts as completion. Analytics is sent before finish, and
                    // this path sets no result intent, unlike back and close.
                    if(response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "SET-INFORMATIONAL-MATERIAL-COMPLETED SUCCESSFUL");
                        trackMaterialCompleted();
                        InformationalMaterialActivity.this.finish();
                    } else {
                        // A non-2xx response gets the same generic error popup as a transport
                        // failure.
                        MyPopupUtils.showPopup(InformationalMaterialActivity.this, "APP_ICON_SINGLE_BUTTON", null,
                                InformationalMaterialActivity.this.getString(R.string.popup_error_general),
                                InformationalMaterialActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                    }
                }
            };
            // The dialog is shown before enqueue so it covers the whole request. Both overrides
            // call super first, so the base callback's handling runs before any popup or finish.
            progressDialogCallback.showProgressDialog();
            call.enqueue(progressDialogCallback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Back and close share this handler. It takes a View, so it is an overload separate from the
     * no-argument system back callback. For content it returns RESULT_OK with the extras the
     * launcher sent in, plus the module name; otherwise it finishes without setting a result.
     */
    @OnClick({R.id.activity_informational_material_back, R.id.activity_informational_material_close_btn})
    public void onBackPressed(View view) {
        if(!isNotContent) {
            Intent data=new Intent();
            data.putExtra("CONTENT_INDEX", contentIndex);
            data.putExtra("CONTENT_ID_EXTRA", contentId);
            data.putExtra("CONTENT_TYPE_EXTRA", contentType);
            data.putExtra("CONTENT_MODULE_NAME", moduleName);
            setResult(RESULT_OK, data);
        }

        finish();
    }


    //////////////////////////////// ACTIVITY LIFECYCLE METHODS //////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informational_material);

        // Bind views
        ButterKnife.bind(this);

        // Set full screen
        BaseActivity.setFullScreenActivity(this);

        // Read launch extras
        Bundle extras = getIntent().getExtras();

        // Get content index, id, type
        contentIndex = extras.getInt("CONTENT_INDEX");
        // These reads, and the one above, have no null check on extras, so the launching intent
        // must carry a bundle. A missing CONTENT_INDEX reads as 0.
        contentId = extras.getString("CONTENT_ID_EXTRA");
        contentType = extras.getString("CONTENT_TYPE_EXTRA");
        isNotContent = !extras.getBoolean("IS_CONTENT");

        // Set title
        if(extras.containsKey("QUEST_TITLE")) {
            // Without QUEST_TITLE the title view keeps its layout text and questTitle stays null,
            // which is then formatted as-is into the page names sent by trackPageLoaded.
            questTitle = extras.getString("QUEST_TITLE");
            activityTitle.setText(questTitle);
        }

        // Entry point feeds trackPageLoaded, and Module name feeds both the completion event and
        // the back result; each is null if absent.
        if(getIntent().getExtras() != null) {
            entryPoint = getIntent().getExtras().getString("Entry point");
            moduleName = getIntent().getExtras().getString("Module name");
        }

        // Load the pager content for the quest
        if(extras.containsKey("QUEST_ID")) {
            // Only the two handled quest ids load content. Any other id, or no id, finishes the
            // activity before setupPagers, so the pagers never get adapters.
            String questID = extras.getString("QUEST_ID");
            if(questID.equals("about_the_study_jnj")) {
                iconsArray = getResources().obtainTypedArray(R.array.about_the_study_icons);
                titles = getResources().getStringArray(R.array.about_the_study_titles);
                subtitles = getResources().getStringArray(R.array.about_the_study_subtitles);
                contents = getResources().getStringArray(R.array.about_the_study_content);
            } else {
                if(!questID.equals("orientation_content_jnj")) {
                    finish();
                    return;
                }

                iconsArray = getResources().obtainTypedArray(R.array.orientation_icons);
                titles = getResources().getStringArray(R.array.orientation_titles);
                subtitles = getResources().getStringArray(R.array.orientation_subtitles);
                contents = getResources().getStringArray(R.array.orientation_content);
            }

            // Must run after the arrays are loaded, because both adapters keep references to them
            // rather than copies.
            setupPagers();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // iconsArray comes from obtainTypedArray and must be recycled after use. Nulling it
        // prevents a second recycle, and the null check covers the paths that finished before
        // obtaining it.
        if(iconsArray != null) {
            iconsArray.recycle();
            iconsArray = null;
        }
    }


    ///////////////////////////////////// HELPER METHODS ////////////////////////////////////////
    public final void setupPagers() {
        IconPagerAdapter iconPagerAdapter = new IconPagerAdapter(this, iconsArray);
        iconPager.setAdapter(iconPagerAdapter);

        // The empty tab configuration leaves tabs without text, so they render as plain dots.
        new TabLayoutMediator(dots, iconPager,
                (tab, position) -> {

                }).attach();

        dots.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page numbers are 1-based: the tab at position 2 is reported as page 3.
                trackPageLoaded(getString(R.string.informational_material_page_name,
                        questTitle, tab.getPosition()+1));
                // With 5 dots, only position 4 shows done. Every other position hides it again, so
                // swiping back from the last page removes the button.
                if(dots.getTabCount()-1 == tab.getPosition()) {
                    doneBtn.setVisibility(View.VISIBLE);
                } else {
                    doneBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // DO NOTHING
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // DO NOTHING
            }
        });

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(this, titles, subtitles, contents);
        contentPager.setAdapter(contentPagerAdapter);

        // Attaching a second mediator to the same dots rebuilds the tabs from the content adapter,
        // so the dot count is titles.length. Both mediators stay registered, so a dot tap moves
        // both pagers and a swipe on either pager selects the matching dot. Icon and text stay on
        // the same page only while the icon array has as many entries as titles.
        new TabLayoutMediator(dots, contentPager,
                (tab, position) -> {
                }).attach();
    }

    /**
     * Sends the page name together with the entry point read in onCreate. A JSONException is only
     * logged, so analytics problems never block paging.
     */
    public final void trackPageLoaded(String pageName) {
        try {
            JSONObject mixpanelTrackLoadedProperties = new JSONObject();
            mixpanelTrackLoadedProperties.put("Entry point", entryPoint);
            mixpanelTrackLoadedProperties.put("Page name", pageName);
            getMixpanelAPI().track("Page loaded", mixpanelTrackLoadedProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Informational Materials page loaded action sent to mixpanel.");
        } catch (JSONException mixpanelException) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Informational Materials page loaded"
                    + " action to mixpanel.", true);
        }
    }

    public final void trackMaterialCompleted() {
        try {
            // Formats the day name and 24-hour time, for example Monday, 14:05. Locale.US keeps
            // the day name in English whatever the device locale.
            DateFormat dateFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.US);
            JSONObject mixpanelTrackCompletedProperties = new JSONObject();
            mixpanelTrackCompletedProperties.put("Trigger", "Done button");
            mixpanelTrackCompletedProperties.put("Module name", moduleName);
            mixpanelTrackCompletedProperties.put("About", dateFormat.format(new Date()));
            getMixpanelAPI().track("Informational materials completed", mixpanelTrackCompletedProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Informational Materials completed action sent to mixpanel.");
        } catch (JSONException mixpanelException) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Informational Materials completed"
                    + " action to mixpanel.", true);
        }
    }


    //////////////////////////////// PAGER HELPER CLASSES /////////////////////////////////////////
    public static class IconPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds the activity's TypedArray itself, so it is only valid until onDestroy recycles it.
         */
        public TypedArray icons;

        public IconPagerAdapter(@NonNull FragmentActivity fragmentActivity, TypedArray icons) {
            super(fragmentActivity);
            this.icons = icons;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // If the entry at this position is not a resource reference, the default logo drawable
            // is used instead.
            return new InformationalMaterialIconFragment(icons.getResourceId(position,
                    R.drawable.ic_feel_transparent_logo));
        }

        @Override
        public int getItemCount() {
            // The icon page count comes from the array's length, while the shared dots take their
            // count from the content adapter.
            return icons.length();
        }
    }

    public static class ContentPagerAdapter extends FragmentStateAdapter {
        /**
         * Parallel arrays indexed by page position. titles sets the count, so subtitles and
         * contents need at least as many entries or createFragment throws.
         */
        public String [] titles, subtitles, contents;

        public ContentPagerAdapter(@NonNull FragmentActivity fragmentActivity, String [] titles, String [] subtitles, String [] contents) {
            super(fragmentActivity);
            this.titles = titles;
            this.subtitles = subtitles;
            this.contents = contents;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return new InformationalMaterialContentFragment(titles[position],subtitles[position],contents[position]);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }
}
