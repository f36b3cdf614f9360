/*
 * Asks two single-choice questions, one on sleep quality and one on rest quality, each in its own
 * AnswerAdapter list. Both adapters report to this fragment, which tells them apart by tag and
 * stores the chosen strings. Until both answers are chosen, submit shows an info dialog. Otherwise
 * it posts both answers and the scheduled timestamp from its arguments behind a progress dialog,
 * logs a Mixpanel event, and on success asks the host activity to show the thank-you screen.
 * Failures show a general error popup and keep the answers so the user can try again.
 */
package co.prinezo.feelapp.ui_components.sleep_quality.fragments;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.adapters.AnswerAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SleepQualityQuestionsFragment extends BaseFragment implements AnswerAdapter.OnAdapterItemClicked {

    /**
     * Tags handed to the adapters; itemSelected matches the same values as literals, so the two
     * must change together.
     */
    public final String sleepQualityTag;
    public final String restQualityTag;

    /**
     * The bundle is stored as arguments so that onCreateView can read the scheduled timestamp and
     * entry point from it, including after recreation.
     */
    public static SleepQualityQuestionsFragment newInstance(Bundle bundle) {
        SleepQualityQuestionsFragment stqFragment = new SleepQualityQuestionsFragment();
        stqFragment.setArguments(bundle);
        return stqFragment;
    }

    @BindArray(R.array.sleep_quality_answers)
    String[] sleepQualityAnswers;
    @BindArray(R.array.rest_quality_answers)
    String[] restQualityAnswers;

    @BindView(R.id.sleep_quality_question_list)
    RecyclerView sleepQualityRecyclerView;
    @BindView(R.id.rest_quality_question_list)
    RecyclerView restQualityRecyclerView;

    /**
     * Filled from the arguments in onCreateView; stays null when no arguments were given.
     */
    public String scheduledTimestamp;
    /**
     * Answer texts rather than indexes; null until chosen, which the submit check treats as
     * unanswered.
     */
    public String sleepQualityAnswer;
    public String restQualityAnswer;
    public String entryPoint;

    public SleepQualityQuestionsFragment() {
        this.sleepQualityTag = "SLEEP_QUALITY";
        this.restQualityTag = "REST_QUALITY";
    }

    /**
     * Sends both answers, the entry point and the current weekday and time, such as "Monday,
     * 07:30"; the US locale keeps day names in English whatever the device language.
     */
    public final void trackAnswers() {
        try {
            DateFormat dateFormatterShort = new SimpleDateFormat("EEEE, HH:mm", Locale.US);
            JSONObject properties = new JSONObject();
            properties.put("Entry point", entryPoint);
            properties.put("Sleep quality question #1", sleepQualityAnswer);
            properties.put("Sleep quality question #2", restQualityAnswer);
            properties.put("About", dateFormatterShort.format(new Date()));
            getMixpanelAPI().track("Sleep quality questions answered", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Sleep quality questions answered action sent to mixpanel.", false);
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send sleep quality questions answered action to mixpanel.", false);
        }
    }

    public final void submitAnswers() {
        // Both answer texts and the scheduled timestamp go out as one string map.
        Map<String, String> data = new HashMap<>();
        data.put("sleep_quality", sleepQualityAnswer);
        data.put("rest_quality", restQualityAnswer);
        data.put("timestamp", scheduledTimestamp);

        ProgressDialogCallback<ResponseBody> pdc = new ProgressDialogCallback<ResponseBody>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);
                // A screen left while the answers were sent shows nothing more.
                if (!isAdded()) return;
                // Casts the host to SleepQualityActivity, so this path works only inside that
                // activity; the success swap is also what triggers the notification dismissal
                // there.
                if (response.isSuccessful())
                    ((SleepQualityActivity) SleepQualityQuestionsFragment.this.requireContext()).openFragment(
                            R.id.activity_sleep_quality_fragment,
                            "SLEEP_QUALITY_SUCCESS",
                            false, null);
                else
                    MyPopupUtils.showPopup(SleepQualityQuestionsFragment.this.getContext(), "APP_ICON_SINGLE_BUTTON", null,
                            getString(R.string.popup_error_general), getString(R.string.btn_ok),
                            null, null, null, false, null);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                if (!isAdded()) return;
                MyPopupUtils.showPopup(SleepQualityQuestionsFragment.this.getContext(), "APP_ICON_SINGLE_BUTTON", null,
                        getString(R.string.popup_error_general), getString(R.string.btn_ok),
                        null, null, null, false, null);
            }
        };
        pdc.showProgressDialog();
        getRestApi().setSleepQualityAnswers(data).enqueue(pdc);
        // The event is logged as soon as the request is queued, before its outcome is known, so a
        // failed submission is also counted.
        trackAnswers();
    }

    /**
     * Each list gets its own adapter and tag but the same listener. The adapters are rebuilt on
     * every view creation, so a recreated view starts with no row marked while the stored answers
     * remain.
     */
    public final void setupAdapters() {
        AnswerAdapter sqAdapter = new AnswerAdapter(sleepQualityAnswers, this, sleepQualityTag);
        sleepQualityRecyclerView.setAdapter(sqAdapter);
        sleepQualityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        AnswerAdapter rqAdapter = new AnswerAdapter(restQualityAnswers, this, restQualityTag);
        restQualityRecyclerView.setAdapter(rqAdapter);
        restQualityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The dialog's positive button only dismisses it; its text style is adjusted after the dialog
     * is shown.
     */
    public final void showInfoDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle)
                .setMessage(R.string.sleep_quality_pop_up_message)
                .setPositiveButton(R.string.ok_got_it, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_quality_questions, container, false);
        // Binding must come before setupAdapters, which uses the bound recycler views and answer
        // arrays.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            scheduledTimestamp = getArguments().getString(SleepQualityActivity.SCHEDULED_TIMESTAMP_EXTRA);
            entryPoint = getArguments().getString("Entry point");
        }
        setupAdapters();
        return view;
    }

    /**
     * position indexes the array behind the list that reported it, so the stored value is the text
     * the user saw.
     */
    @Override
    public void itemSelected(int position, String listener) {
        switch (listener) {
            case "SLEEP_QUALITY":
                sleepQualityAnswer = sleepQualityAnswers[position];
                break;
            case "REST_QUALITY":
                restQualityAnswer = restQualityAnswers[position];
                break;
        }
    }

    @OnClick(R.id.fragment_sleep_quality_questions_submit)
    public void onSubmitButtonClick(View view) {
        // If either answer is missing, the reminder dialog is shown instead of sending.
        if (sleepQualityAnswer == null || restQualityAnswer == null) {
            showInfoDialog();
        } else
            submitAnswers();
    }
}
