/*
 * Collects four wellbeing answers from seek bars and posts them to the server as one
 * "wellbeing_checkin" response set. onProgressChanged stores each bar's position as a 1-based
 * answer. On a submit tap, submitResponses reads those four fields and sends them. A successful
 * reply hands control back to the host CheckInActivity through goToSuccess. A progress dialog is
 * shown while the request runs, and failures or non-success replies show a general error popup.
 */
package co.prinezo.feelapp.ui_components.wellbeing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.requests.UserResponseModel;
import co.prinezo.feelapp.retrofit.requests.UserResponsesModel;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WellbeingQuestionsFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.fragment_wellbeing_questions_was_feeling_interested)
    SeekBar feelingInterestedSeekBar;

    @BindView(R.id.fragment_wellbeing_questions_was_feeling_energetic)
    SeekBar feelingEnergeticSeekBar;

    @BindView(R.id.fragment_wellbeing_questions_had_trouble_relaxing)
    SeekBar troubleRelaxingSeekBar;

    @BindView(R.id.fragment_wellbeing_questions_dealt_with_problems)
    SeekBar dealtWithProblemsSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wellbeing_questions, container, false);
        // Binding must come before the listener calls below, because binding is what fills the
        // four SeekBar fields.
        ButterKnife.bind(this, view);

        feelingInterestedSeekBar.setOnSeekBarChangeListener(this);
        feelingEnergeticSeekBar.setOnSeekBarChangeListener(this);
        troubleRelaxingSeekBar.setOnSeekBarChangeListener(this);
        dealtWithProblemsSeekBar.setOnSeekBarChangeListener(this);

        return view;
    }

    /**
     * Answers start at 3 and keep that value for any bar the user never moves, since only
     * onProgressChanged overwrites them.
     */
    public int wasFeelingInterested = 3, wasFeelingEnergetic = 3, hadTroubleRelaxing = 3, dealtWithProblems = 3;

    /**
     * Runs for programmatic changes as well as touches, because fromUser is not checked. For
     * example, progress 4 on the energetic bar stores 5. Ids not listed in the switch change
     * nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seek bar progress starts at 0, answers start at 1
        switch (seekBar.getId()) {
            case R.id.fragment_wellbeing_questions_was_feeling_interested:
                wasFeelingInterested = progress + 1;
                break;
            case R.id.fragment_wellbeing_questions_was_feeling_energetic:
                wasFeelingEnergetic = progress + 1;
                break;
            case R.id.fragment_wellbeing_questions_had_trouble_relaxing:
                hadTroubleRelaxing = progress + 1;
                break;
            case R.id.fragment_wellbeing_questions_dealt_with_problems:
                dealtWithProblems = progress + 1;
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public final void submitResponses() {
        // Each answer is sent as a decimal string keyed by its question name. For example, the
        // relaxing bar at progress 1 sends "had_trouble_relaxing" = "2".
        UserResponsesModel responsesModel = new UserResponsesModel("wellbeing_checkin");
        responsesModel.addResponse(new UserResponseModel("was_feeling_interested", String.valueOf(wasFeelingInterested)));
        responsesModel.addResponse(new UserResponseModel("was_feeling_energetic", String.valueOf(wasFeelingEnergetic)));
        responsesModel.addResponse(new UserResponseModel("had_trouble_relaxing", String.valueOf(hadTroubleRelaxing)));
        responsesModel.addResponse(new UserResponseModel("dealt_with_problems", String.valueOf(dealtWithProblems)));

        ProgressDialogCallback<ResponseBody> apiCallback = new ProgressDialogCallback<ResponseBody>(requireActivity()) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);

                // Transport failures, such as no network, end here. They get the same general
                // error popup used for non-success HTTP replies.
                MyPopupUtils.showPopup(requireActivity(), "APP_ICON_SINGLE_BUTTON", null, getString(R.string.popup_error_general), getString(R.string.btn_ok), null, null, null, false, null);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);

                // Only a 2xx reply advances. The cast requires this fragment to be hosted by
                // CheckInActivity; any other host throws ClassCastException.
                if (response.isSuccessful()) {
                    ((CheckInActivity) requireActivity()).goToSuccess();
                } else
                    MyPopupUtils.showPopup(requireActivity(), "APP_ICON_SINGLE_BUTTON", null, getString(R.string.popup_error_general), getString(R.string.btn_ok), null, null, null, false, null);
            }
        };
        // The dialog is shown before enqueue so it is visible before any callback can arrive.
        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread.
        apiCallback.showProgressDialog();

        Call<ResponseBody> responseBodyCall = getRestApi().sendUserResponses(responsesModel);
        responseBodyCall.enqueue(apiCallback);
    }

    @OnClick(R.id.fragment_wellbeing_questions_submit)
    public void onSubmitClicked(View view) {
        this.submitResponses();
    }
}
