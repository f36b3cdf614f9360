/*
 * Shows a screen in the mood-ball flow where the user picks cognitive-distortion tags. When the
 * view is created it shows a progress dialog and fetches the tag lists from the REST API. It keeps
 * the sad or the angry list, depending on the fromSadFeelings argument, and hands that list to a
 * TagsAdapter in a flexbox grid. Continue joins the selected tags into one string for the
 * inherited mood-ball handler and then opens the next behavior screen. Skip opens that screen
 * without recording anything. A failed or empty response logs an error and shows a notice popup.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.FragmentMoodBallCognitiveDistortionsBinding;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.ContentResponseModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.reusable_items.adapters.TagsAdapter;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MoodBallCognitiveDistortionsFragment extends MoodBallBaseFragment {
    public static final String ARG_IS_FROM_SAD_FEELINGS = "isFromSadFeelings";
    /**
     * Selected tags. The list is created once in onCreate, not with the view, so earlier
     * selections survive view recreation and are merged back in by showTags.
     */
    public ArrayList<String> tags;
    public Context context;
    /**
     * Defaults to false when no argument is given. False selects the angry list, the distressed
     * background and the tense behavior screen.
     */
    public boolean fromSadFeelings;
    public FragmentMoodBallCognitiveDistortionsBinding binding;

    public MoodBallCognitiveDistortionsFragment() {
    }


    /**
     * The bundle should carry ARG_IS_FROM_SAD_FEELINGS; it is attached to the fragment as given.
     */
    public static Fragment newInstance(Bundle fragmentArgs){
        Fragment fragment = new MoodBallCognitiveDistortionsFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for showTags, which builds the adapter and layout manager from it.
        this.context =context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tags = new ArrayList<>();
        if(getArguments()!= null) {
            // Bundle.getBoolean returns false when the key is absent, so a missing flag means the
            // angry variant.
            fromSadFeelings = getArguments().getBoolean(ARG_IS_FROM_SAD_FEELINGS);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMoodBallCognitiveDistortionsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // The sad variant keeps the layout's own background; only the other variant swaps in the
        // distressed drawable.
        if(!fromSadFeelings && getContext()!=null){
            binding.root.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.moodball_cognitive_distortions_distressed_bg));
        }

        Call<ContentResponseModel> getTagsCall = getRestApi().getCognitiveDistortions();
        ProgressDialogCallback<ContentResponseModel> mCallback = new ProgressDialogCallback<ContentResponseModel>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<ContentResponseModel> call,
                                   @NonNull Response<ContentResponseModel> response) {
                super.onResponse(call, response);


                if(response.isSuccessful() && response.body() != null){
                    // For example, fromSadFeelings true shows getSadDisplayList(); false shows
                    // getAngryDisplayList().
                    showTags(fromSadFeelings? response.body().getSadDisplayList() : response.body().getAngryDisplayList());

                } else {
                    // A non-2xx status and an empty body are both treated the same as a network
                    // failure.
                    reportTagsError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentResponseModel> call,
                                  @NonNull Throwable t) {
                super.onFailure(call, t);

                reportTagsError();
            }
        };



        // The dialog is shown before enqueue, so it is already visible while the request runs.
        mCallback.showProgressDialog();
        getTagsCall.enqueue(mCallback);
        bindClickListeners();

    }

    public final void bindClickListeners(){
        binding.fragmentMoodBall5BackBtn.setOnClickListener(this::onBackClicked);
        binding.fragmentMoodBall5CloseBtn.setOnClickListener(this::onCloseClicked);
        binding.fragmentMoodBall5Skip.setOnClickListener(this::onSkipClicked);
        binding.fragmentMoodBall5ContinueBtn.setOnClickListener(this::onContinueClicked);
        binding.infoIcon.setOnClickListener(this::onInfoClicked);

    }

    private void onBackClicked(View view){
        requireActivity().onBackPressed();
    }

    private void onCloseClicked(View view){
        if (mMoodBallHandler != null) {
            mMoodBallHandler.cancelEmotionLog();
        }
    }

    private void onSkipClicked(View view){
        openNextFragment();
    }

    private void onContinueClicked(View view){

        // With nothing selected, Continue only shows a notice and the user stays on this screen.
        if(tags.size()==0){
            MyPopupUtils.showPopupPosNegAction(getContext(),
                    "NOTICE",null,
                    getString(R.string.popup_mood_balls_cognitive_distortions),null,
                    null,
                    false);
        } else {
            // For example, tags ["A", "B"] becomes "A,B" and is recorded under the key
            // "CognitiveDistortions".
            String cognitiveDistortionsSelectedTags = TextUtils.join(",",tags);
            mMoodBallHandler.buildPostMomentRequest("CognitiveDistortions",cognitiveDistortionsSelectedTags);
            openNextFragment();
        }
    }

    private void onInfoClicked(View view){
        Bundle webviewArgs = new Bundle();
        // The info icon opens the cognitive-distortions exercise page in WebviewActivity, passing
        // the exercise title and the blockMixPanel flag.
        webviewArgs.putString("WEBVIEW_URL",
                "https://cbt.example/en/understanding-your-thoughts/exercises/cognitive-distortions/index.html");
        webviewArgs.putString("Exercise name", getString(R.string.cognitive_distortions));
        webviewArgs.putBoolean("blockMixPanel",true);
        MyFunctionUtils.jump(getActivity(),WebviewActivity.class,false,webviewArgs);
    }

    /**
     * Adds each selected tag that the server list lacks, so chosen tags stay visible. This mutates
     * receivedTags in place. For example, tags ["X"] and received ["A", "B"] give ["A", "B", "X"].
     * A new adapter is built on each call.
     */
    public final void showTags(ArrayList<String> receivedTags){
        // keep already selected tags in the list
        for(String tag : tags) {
            // The contains check keeps a tag from appearing twice when the server still returns
            // it.
            if (!receivedTags.contains(tag))
                receivedTags.add(tag);
        }
        // tags is passed as the adapter's selection list. onContinueClicked reads this same list,
        // so whatever the adapter records in it is what gets submitted.
        TagsAdapter tagsAdapter = new TagsAdapter(context,receivedTags,tags, true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Row direction with SPACE_AROUND lays the tags out as chips flowing across rows.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        binding.tagsRv.setLayoutManager(flexboxLayoutManager);
        binding.tagsRv.setAdapter(tagsAdapter);
    }

    public final void reportTagsError(){

        // The cast assumes the host activity extends BaseActivity. The error log line still runs
        // when this check fails; the popup does not.
        if(isAdded() && getActivity() != null)
            ((BaseActivity)getActivity()).logMixpanelErrorMessageDisplayed("Cognitive Distortions");

        // The log line runs even when the fragment is detached.
        MyFunctionUtils.printLog("demo-app-retrofit", "GET-TAGS NOT RETRIEVED", true);
        // getString throws when the fragment is not attached, so the popup is skipped in that
        // case.
        if(!isAdded())
            return;
        MyPopupUtils.showPopupPosNegAction(
                getContext(),
                "NOTICE",
                getString(R.string.popup_general_error_title),
                getString(R.string.popup_error_general),
                null,null,
                false);
    }


    /**
     * The sad variant goes to the sad behavior screen; the other variant goes to the tense one.
     */
    public final void openNextFragment(){
        mGeneralHandler.openFragment(
                R.id.mood_ball_activity_root,
                fromSadFeelings? "MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR" : "MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR",
                true
        );
    }
}
