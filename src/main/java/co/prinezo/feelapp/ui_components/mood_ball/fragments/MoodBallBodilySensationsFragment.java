/*
 * Shows a tag picker of bodily sensations for the tense or sad branch of the mood-ball flow. The
 * fragment tag from newInstance, or from saved state, decides in setupView the background, the
 * next screen and which server list is used. loadBodilySensations then fetches the content, and
 * setupTagsList binds it to a flexbox RecyclerView whose adapter shares selectedTags. Continue
 * maps the selection to server values and passes them to the host as "BodilySensations" before
 * opening the next screen; Skip sends an empty value instead.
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

public class MoodBallBodilySensationsFragment extends MoodBallBaseFragment {

    /**
     * Read from FRAGMENT_TAG_ARG and empty when that key is missing; an empty tag matches no case
     * in setupView, which leaves nextFragmentTag and sensationType null.
     */
    public String fragmentTag;
    public TagsAdapter tagsAdapter;
    public Context context;
    /**
     * Created fresh in onCreate and handed to each new TagsAdapter; it is not written to
     * onSaveInstanceState, so a recreated fragment starts with no selection.
     */
    public ArrayList<String> selectedTags;
    public String nextFragmentTag;
    public String sensationType;

    @BindView(R.id.fragment_mood_ball_5_root)
    ConstraintLayout rootView;
    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;
    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;
    @BindView(R.id.fragment_mood_ball_5_rv)
    RecyclerView bodilySensationTagsRv;


    /**
     * Holds the last successful response; getSelectedTagValues reads its value lists, so it must
     * be loaded before Continue maps tags.
     */
    public ContentResponseModel content;

    /**
     * Set from the size of the chosen display list after setupTagsList has run on that list.
     */
    public int tagsCount = 0;

    public MoodBallBodilySensationsFragment() {
    }

    /**
     * The tag goes into the arguments so it is still available after the framework recreates the
     * fragment.
     */
    public static MoodBallBodilySensationsFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG", fragmentTag);
        MoodBallBodilySensationsFragment fragment = new MoodBallBodilySensationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the adapter, the layout manager and the tag dialog are built later, after
        // attach.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments; onSaveInstanceState writes the same
        // key, so both paths give the same tag.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle != null && bundle.containsKey("FRAGMENT_TAG_ARG")) {
            fragmentTag = bundle.getString("FRAGMENT_TAG_ARG");
        } else {
            fragmentTag = "";
        }
        selectedTags = new ArrayList<String>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mood_ball_5_bodily_sensations, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Appends a typed tag and scrolls to the last position, where it now sits. This only works
     * after setupTagsList, because tagsAdapter is null until the load succeeds.
     */
    public void onNewTagAdded(String tag) {
        tagsAdapter.addItem(tag);
        bodilySensationTagsRv.scrollToPosition(tagsAdapter.getItemCount() - 1);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView must run first, because the response handler switches on the sensationType it
        // sets.
        setupView();
        loadBodilySensations();
    }

    public final void setupView() {
        // Only the tense and sad tags are handled; any other tag keeps the layout's background and
        // sets no next screen or sensation type.
        switch (fragmentTag) {
            case "MOOD_BALL_BODILY_SENSATIONS_TENSE":
                rootView.setBackground(tenseDrawable);
                nextFragmentTag = "MOOD_BALL_LOG_TIME_TENSE";
                sensationType = "TENSE_BODILY_SENSATIONS";
                break;
            case "MOOD_BALL_BODILY_SENSATIONS_SAD":
                rootView.setBackground(sadDrawable);
                nextFragmentTag = "MOOD_BALL_LOG_TIME_SAD";
                sensationType = "SAD_BODILY_SENSATIONS";
                break;
        }
    }

    public final void loadBodilySensations() {
        // When offline no request is made; the popup's button leads to onNoInternetPopupClick,
        // which goes back.
        if (MyFunctionUtils.isConnectedToNetwork(getContext())) {
            Call<ContentResponseModel> call = getRestApi().getBodilySensations("en");
            ProgressDialogCallback<ContentResponseModel> callback = new ProgressDialogCallback<ContentResponseModel>(getContext()) {

                @Override
                public void onFailure(@NonNull Call<ContentResponseModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showLoadError();
                }

                @Override
                public void onResponse(@NonNull Call<ContentResponseModel> call, @NonNull Response<ContentResponseModel> response) {
                    super.onResponse(call, response);
                    // A non-success status shows the error popup; a success with an empty body
                    // leaves the list unbuilt and shows nothing.
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-TAGS RETRIEVED");
                        content = response.body();

                        if (content != null) {
                            // The tense branch uses the response's angry lists and the sad branch
                            // uses its sad lists.
                            switch (sensationType) {
                                case "TENSE_BODILY_SENSATIONS":
                                    setupTagsList(content.getAngryDisplayList());
                                    tagsCount = content.getAngryDisplayList().size();
                                    break;
                                case "SAD_BODILY_SENSATIONS":
                                    setupTagsList(content.getSadDisplayList());
                                    tagsCount = content.getSadDisplayList().size();
                                    break;
                            }
                        }
                    } else {
                        showLoadError();
                    }
                }
            };
            // The dialog is shown before enqueue, so it is visible for the whole request.
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(getContext(), (dialog, which) -> onNoInternetPopupClick(dialog, which));
        }
    }

    private void onNoInternetPopupClick(DialogInterface dialogInterface, int i) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void showLoadError() {

        // The host is cast to BaseActivity to log the error event, and only while the fragment is
        // attached.
        if (isAdded() && getActivity() != null) {
            ((BaseActivity) getActivity()).logMixpanelErrorMessageDisplayed("Physical sensations");
        }

        MyFunctionUtils.printLog("feel-app-retrofit", "GET-TAGS NOT RETRIEVED", true);
        // The response can arrive after the fragment is removed; getString needs an attached
        // fragment, so the popup is skipped then.
        if (!isAdded()) {
            return;
        }
        MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", getString(R.string.popup_general_error_title), getString(R.string.popup_error_general),
                null, null, false);
    }

    /**
     * Adds each selected tag that is missing from the server list to that same list, so custom
     * tags stay visible when the list is rebuilt. Example: tags [A, B] with selection [A, C]
     * become [A, B, C]. Each call builds a new adapter.
     */
    public final void setupTagsList(ArrayList<String> tags) {

        for (String tag : selectedTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }

        tagsAdapter = new TagsAdapter(context, tags, selectedTags, true);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // Rows of tags with space around each, so short labels share a line.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        bodilySensationTagsRv.setLayoutManager(layoutManager);
        bodilySensationTagsRv.setAdapter(tagsAdapter);
    }

    // Maps each selected display name to its server value; custom tags are sent as typed.
    public final ArrayList<String> getSelectedTagValues() {

        ArrayList<String> tagValues = new ArrayList<String>();
        ArrayList<ContentResponseModel.ContentInnerModel> contentInnerModels;

        // Any type other than sad or tense falls back to the happy list.
        switch (sensationType) {
            case "SAD_BODILY_SENSATIONS":
                contentInnerModels = content.getSad();
                break;
            case "TENSE_BODILY_SENSATIONS":
                contentInnerModels = content.getAngry();
                break;
            default:
                contentInnerModels = content.getHappy();
                break;
        }

        // A tag matching a display name gives that entry's value. Otherwise, once the last entry
        // has been checked, the tag itself is added. Example: selection ["A", "x"] with entries
        // A→a and B→b gives ["a", "x"]. With no entries at all, each tag is added as typed.
        for (String selectedTag : selectedTags) {
            if (contentInnerModels.isEmpty()) {
                tagValues.add(selectedTag);
            }
            for (int i = 0; i < contentInnerModels.size(); i++) {
                if (contentInnerModels.get(i).getDisplay().equals(selectedTag)) {
                    tagValues.add(contentInnerModels.get(i).getValue());
                    break;
                }

                if (i == contentInnerModels.size() - 1) {
                    tagValues.add(selectedTag);
                }
            }
        }

        return tagValues;
    }


    /**
     * A single handler for all five buttons, wired through the generated view binding.
     */
    @OnClick({R.id.fragment_mood_ball_5_continue_btn, R.id.fragment_mood_ball_5_add_tag, R.id.fragment_mood_ball_5_close_btn, R.id.fragment_mood_ball_5_back_btn,
            R.id.fragment_mood_ball_5_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mood_ball_5_add_tag: {

                // The dialog is shown through the activity's fragment manager, so nothing opens
                // without a host.
                if (getActivity() == null) return;

                MoodBallEditTextDialog
                        .newInstance(context, fragmentTag, R.string.mood_ball_physical_sensations_dialog_title)
                        .show(getActivity().getSupportFragmentManager(), "MOOD_BALL_DIALOG_PHYSICAL_SENSATION");
                break;
            }
            case R.id.fragment_mood_ball_5_close_btn: {
                if (mMoodBallHandler != null) {
                    mMoodBallHandler.cancelEmotionLog();
                }
                break;
            }
            case R.id.fragment_mood_ball_5_back_btn: {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

                break;
            }
            case R.id.fragment_mood_ball_5_continue_btn: {
                // Continue needs at least one tag; with an empty selection it only shows a notice,
                // and Skip is the way to move on without tags.
                if (selectedTags.size() == 0) {
                    MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", null, getString(R.string.popup_mood_balls_bodily_sensations),
                            null, null, false);
                } else {
                    // Mapped values are comma-joined, e.g. ["a", "x"] becomes "a,x", and passed to
                    // the host under the service name "BodilySensations".
                    String refinedTags = TextUtils.join(",", getSelectedTagValues());
                    mMoodBallHandler.buildPostMomentRequest("BodilySensations", refinedTags);

                    if (mGeneralHandler != null) {
                        mGeneralHandler.openFragment(R.id.mood_ball_activity_root, nextFragmentTag, true);
                    }
                }
                break;
            }
            case R.id.fragment_mood_ball_5_skip: {
                // Skip proceeds only when both handlers are present; it records an empty value, so
                // the step is still present in the request.
                if (mGeneralHandler != null && mMoodBallHandler != null) {
                    mMoodBallHandler.buildPostMomentRequest("BodilySensations", "");
                    mGeneralHandler.openFragment(R.id.mood_ball_activity_root, nextFragmentTag, true);
                }
                break;
            }
        }
    }
}
