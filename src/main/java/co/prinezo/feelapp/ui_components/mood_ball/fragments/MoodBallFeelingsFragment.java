/*
 * Drives the second mood-entry step: it shows the feeling tags for the mood chosen earlier, lets
 * the user select them or add custom ones, and passes the selection on. The mood tag from the
 * arguments or saved state picks a background, a feelings category and the next screen's tag in
 * setupView. loadTags then fetches tag content and fills the list for that category. On continue,
 * the selected display texts are mapped back to their values and sent to the mood ball handler as
 * one comma-separated "Tags" entry, and the scale fragment for the same mood opens.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.ContentResponseModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.reusable_items.adapters.TagsAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MoodBallFeelingsFragment extends MoodBallBaseFragment {

    /**
     * Set in onCreate from "FRAGMENT_TAG_ARG"; it becomes "" when the key is absent, and it is
     * written back in onSaveInstanceState.
     */
    public String moodTag;

    @BindView(R.id.fragment_mood_ball_2_root)
    ConstraintLayout rootView;
    @BindView(R.id.fragment_mood_ball_2_rv)
    RecyclerView feelingTagsRv;
    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;
    @BindDrawable(R.drawable.style_mood_happy_background_gradient)
    Drawable happyDrawable;
    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;
    @BindDrawable(R.drawable.style_mood_calm_background_gradient)
    Drawable calmDrawable;

    /**
     * Kept from onAttach and used to build the adapter, the layout manager and the add-tag dialog.
     */
    public Context context;
    /**
     * Set by setupView, for example "MOOD_BALL_SCALE_SAD" for "MOOD_BALL_SAD", and opened when
     * continue succeeds.
     */
    public String scaleFragmentTag;
    public TagsAdapter tagsAdapter;
    public ArrayList<String> selectedFeelings;
    /**
     * Size of the category's display list at load time; continue subtracts it from the adapter's
     * item count to get the number of custom tags.
     */
    public int predefinedTagsCount = 0;
    /**
     * One of the four "*_FEELINGS" keys chosen by setupView; loadTags and getSelectedTagValues
     * both switch on it to pick the same category.
     */
    public String feelingsCategory;

    /**
     * Last tag response received in loadTags; getSelectedTagValues reads its inner lists to
     * translate display text into values.
     */
    public ContentResponseModel content;

    /**
     * Only the mood tag goes into the arguments; onCreate reads it back under the same key.
     */
    public static MoodBallFeelingsFragment newInstance(String tag){
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG", tag);
        MoodBallFeelingsFragment fragment = new MoodBallFeelingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each selected display text is matched against the category's inner models, and on a match
     * the model's value is kept. A text that matches nothing is kept as typed once the loop
     * reaches the last index. For example, with the list [Joy→joy, Calm→calm, Hope→hope], the
     * selection ["Calm", "Tired"] gives ["calm", "Tired"]. Output order follows the order of
     * selectedFeelings.
     */
    public final ArrayList<String> getSelectedTagValues(){
        ArrayList<String> selectedFeelingsValues = new ArrayList<>();
        ArrayList<ContentResponseModel.ContentInnerModel> contentInnerModelArrayList;
        // Unknown categories fall back to the happy list. "TENSE_FEELINGS" reads the angry list,
        // which matches the list loadTags shows for tense.
        switch (feelingsCategory){
            case "HAPPY_FEELINGS":
                contentInnerModelArrayList = content.getHappy();
                break;

            case "SAD_FEELINGS":
                contentInnerModelArrayList = content.getSad();
                break;

            case "TENSE_FEELINGS":
                contentInnerModelArrayList = content.getAngry();
                break;

            case "CALM_FEELINGS":
                contentInnerModelArrayList = content.getCalm();
                break;

            default:
                contentInnerModelArrayList = content.getHappy();
                break;
        }

        // Predefined tags are sent by value, custom tags as typed
        for(String selectedFeeling : selectedFeelings){
            // If the category list is empty this loop never runs, so the selection is added as
            // typed here.
            if(contentInnerModelArrayList.isEmpty()) selectedFeelingsValues.add(selectedFeeling);
            for(int i=0; i< contentInnerModelArrayList.size(); i++){
                if(contentInnerModelArrayList.get(i).getDisplay().equals(selectedFeeling)) {
                    selectedFeelingsValues.add(contentInnerModelArrayList.get(i).getValue());
                    break;
                }else if(i == contentInnerModelArrayList.size() -1) selectedFeelingsValues.add(selectedFeeling);
            }
        }

        return selectedFeelingsValues;
    }

    /**
     * The request is asynchronous, so content, tagsAdapter and predefinedTagsCount stay unset
     * until the callback runs. A successful response with a null body shows nothing and no error.
     */
    public final void loadTags(){
        if(MyFunctionUtils.isConnectedToNetwork(getContext())){
            // The language for the tags is fixed to "en".
            Call<ContentResponseModel> call = getRestApi().getTags("en");
            ProgressDialogCallback<ContentResponseModel> callback = new ProgressDialogCallback<ContentResponseModel>(getContext()) {
                @Override
                public void onResponse(@NonNull Call<ContentResponseModel> call, @NonNull Response<ContentResponseModel> response) {
                    super.onResponse(call, response);
                    if(response.isSuccessful()){
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-TAGS RETRIEVED");
                        content = response.body();

                        if(content != null){
                            switch(feelingsCategory){
                                case "HAPPY_FEELINGS":
                                    // The list is built before predefinedTagsCount is read from
                                    // the same getter.
                                    setupTagsList(content.getHappyDisplayList());
                                    predefinedTagsCount = content.getHappyDisplayList().size();
                                    break;

                                case "SAD_FEELINGS":
                                    setupTagsList(content.getSadDisplayList());
                                    predefinedTagsCount = content.getSadDisplayList().size();
                                    break;

                                case "TENSE_FEELINGS":
                                    setupTagsList(content.getAngryDisplayList());
                                    predefinedTagsCount = content.getAngryDisplayList().size();
                                    break;

                                case "CALM_FEELINGS":
                                    setupTagsList(content.getCalmDisplayList());
                                    predefinedTagsCount = content.getCalmDisplayList().size();
                                    break;
                            }
                        }
                    }else{
                        showLoadError();
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ContentResponseModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showLoadError();
                }
            };

            // The progress dialog is shown before the call is queued, so it is already visible
            // when the callback arrives.
            callback.showProgressDialog();
            call.enqueue(callback);

        }
        else MyPopupUtils.showNoInternetPopup(getContext(), (dialog, which) -> onNoInternetDismissed(dialog, which));
    }

    private void onNoInternetDismissed(DialogInterface dialog, int which) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * The isAdded check matters because the callback can arrive after the fragment is detached,
     * and getString needs an attached fragment.
     */
    public final void showLoadError(){
        if (getActivity() != null && isAdded()) {
            ((BaseActivity)getActivity()).logMixpanelErrorMessageDisplayed("Feelings");
            MyFunctionUtils.printLog("feel-app-retrofit", "GET-TAGS NOT RETRIEVED", true);

            // Dismissing the popup runs onLoadErrorDismissed, which goes back, since the screen
            // has no tags to show.
            MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general), (dialog, which) -> onLoadErrorDismissed(dialog, which), null, false);
        }
    }

    private void onLoadErrorDismissed(DialogInterface dialog, int which) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * Tags the user already selected are appended when the list does not yet contain them, so they
     * stay visible after a reload. The adapter gets the same selectedFeelings list that continue
     * and getSelectedTagValues read later. Tags are laid out left to right in rows with space
     * around each one.
     */
    public final void setupTagsList(ArrayList<String> customTags){
        //Add tags that already existed (have been added previously)
        for(String selectedTag : selectedFeelings){
            if(!customTags.contains(selectedTag)) customTags.add(selectedTag);
        }

        tagsAdapter = new TagsAdapter(context, customTags, selectedFeelings, true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        feelingTagsRv.setLayoutManager(flexboxLayoutManager);
        feelingTagsRv.setAdapter(tagsAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state takes priority over the original arguments, so the mood survives
        // recreation.
        if (savedInstanceState != null) checkFragmentArguments(savedInstanceState);
        else {
            checkFragmentArguments(getArguments());
        }

        // The selection starts empty on every creation; only moodTag is saved across recreation.
        selectedFeelings = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_ball_2_feelings, container, false);
        // Views must be bound before setupView touches rootView and the drawables, and setupView
        // must run before loadTags, because the callback switches on feelingsCategory.
        unbinder = ButterKnife.bind(this, view);
        setupView();
        loadTags();
        return view;
    }

    private void checkFragmentArguments(@Nullable Bundle arguments){
        if(arguments != null && arguments.containsKey("FRAGMENT_TAG_ARG")){
            moodTag = arguments.getString("FRAGMENT_TAG_ARG");
        }else moodTag = "";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FRAGMENT_TAG_ARG", this.moodTag);
    }

    @OnClick({R.id.fragment_mood_ball_2_close_btn,
            R.id.fragment_mood_ball_2_back_btn,
            R.id.fragment_mood_ball_2_add_tag,
            R.id.fragment_mood_ball_2_continue_btn})
    public void onViewClicked(View view) {
        // Clicks do nothing until both handlers are set.
        if(mGeneralHandler != null && mMoodBallHandler != null)
            switch (view.getId()) {
                case R.id.fragment_mood_ball_2_close_btn:
                    if(mMoodBallHandler != null) mMoodBallHandler.cancelEmotionLog();
                    break;

                case R.id.fragment_mood_ball_2_back_btn:
                    if (getActivity() != null) getActivity().onBackPressed();
                    break;

                case R.id.fragment_mood_ball_2_add_tag:
                    if(getActivity() == null) return;

                    MoodBallEditTextDialog.newInstance(this.context, moodTag, R.string.mood_ball_feelings_dialog_title)
                            .show(getActivity().getSupportFragmentManager(), "MOOD_BALL_DIALOG_FEELING");
                    break;

                case R.id.fragment_mood_ball_2_continue_btn:

                    // The counter is updated before the empty check, so it is sent even when
                    // navigation is blocked. For example, 12 adapter items and 10 predefined tags
                    // give 2.
                    mMoodBallHandler.setCustomTagsCounter(tagsAdapter == null ? 0 : tagsAdapter.getItemCount() - predefinedTagsCount);

                    // With nothing selected, only a notice is shown and the screen stays.
                    if(selectedFeelings.size() == 0)
                        MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", null, getString(R.string.popup_mood_balls_feelings), null, null, false);


                    else {
                        ArrayList<String> selectedTags = getSelectedTagValues();
                        // For example, the values ["joy", "Tired"] become "joy,Tired".
                        String commaSeparatedTags = TextUtils.join(",",selectedTags);
                        mMoodBallHandler.buildPostMomentRequest("Tags", commaSeparatedTags);
                        mGeneralHandler.openFragment(R.id.mood_ball_activity_root, scaleFragmentTag, true);
                    }
                    break;
            }
    }

    /**
     * A mood tag that matches no case, such as "" from missing arguments, leaves the background,
     * scaleFragmentTag and feelingsCategory unchanged.
     */
    public final void setupView(){
        switch(moodTag){
            case "MOOD_BALL_TENSE":
                rootView.setBackground(tenseDrawable);
                this.scaleFragmentTag = "MOOD_BALL_SCALE_TENSE";
                feelingsCategory = "TENSE_FEELINGS";
                break;

            case "MOOD_BALL_HAPPY":
                rootView.setBackground(happyDrawable);
                this.scaleFragmentTag = "MOOD_BALL_SCALE_HAPPY";
                feelingsCategory = "HAPPY_FEELINGS";
                break;

            case "MOOD_BALL_SAD":
                rootView.setBackground(sadDrawable);
                this.scaleFragmentTag = "MOOD_BALL_SCALE_SAD";
                feelingsCategory = "SAD_FEELINGS";
                break;

            case "MOOD_BALL_CALM":
                rootView.setBackground(calmDrawable);
                this.scaleFragmentTag = "MOOD_BALL_SCALE_CALM";
                feelingsCategory = "CALM_FEELINGS";
                break;
        }
    }

    /**
     * Requires that setupTagsList has already created tagsAdapter.
     */
    public void onNewTagAdded(String tag) {
        tagsAdapter.addItem(tag);
    }
}
