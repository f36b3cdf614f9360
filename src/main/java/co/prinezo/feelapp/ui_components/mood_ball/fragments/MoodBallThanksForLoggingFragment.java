/*
 * Closing screen of the mood-ball flow. When started, it asks mMoodBallHandler once to post the
 * logged moment, and onPostMoment then receives the resulting JournalModel, stores it and reveals
 * the follow-up buttons. The emotion tag from the arguments or saved state picks the background
 * and whether the mood-booster button appears. Each button records an analytics action through
 * trackAction and then opens the journal, hands the journal's feeling to the activity's mood
 * booster, or leaves for the home screen; when the flow was launched from the journal, results go
 * back to that caller instead. A message-provider button, shown when the activity asks for it,
 * opens a contact form prefilled with the moment's emotion and time.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.BeaconModel;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.journal.JournalViewActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.model.BeaconScreens;
import com.melvinia.beacon.model.PreFilledForm;
import com.melvinia.beacon.ui.BeaconActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodBallThanksForLoggingFragment extends MoodBallBaseFragment
{
	@BindView(R.id.fragment_mood_ball_7_root)							ConstraintLayout rootView;
	@BindView(R.id.fragment_mood_ball_7_header)							TextView header;
	@BindView(R.id.fragment_mood_ball_7_options)						TextView options;
	@BindView(R.id.fragment_mood_ball_7_messageProvider_btn)			ConstraintLayout messageProviderBtn;
	@BindView(R.id.fragment_mood_ball_7_viewJournal_btn)				Button viewJournalBtn;
	@BindView(R.id.fragment_mood_ball_7_needMoodBooster_btn)			Button moodBoosterBtn;
	@BindView(R.id.fragment_mood_ball_7_goToProgram_btn)				Button goToProgramBtn;
	
	@BindDrawable(R.drawable.style_button_rounded_white_2)				Drawable whiteDrawable;
	@BindDrawable(R.drawable.style_mood_calm_background_gradient)		Drawable calmDrawable;
	@BindDrawable(R.drawable.style_mood_sad_background_gradient)		Drawable sadDrawable;
	@BindDrawable(R.drawable.style_mood_happy_background_gradient)		Drawable happyDrawable;
	@BindDrawable(R.drawable.style_mood_tense_background_gradient)		Drawable tenseDrawable;
	
	public String fragmentTag;
	public JournalModel journal;
	/**
	 * Read from the activity in onCreate and true only when MoodBallActivity reports that the flow
	 * started from the journal; it decides whether buttons set results for the caller or navigate
	 * directly.
	 */
	public boolean cameFromJournal;
	/**
	 * Guards onStart against posting the moment twice; it is not written to saved state.
	 */
	public boolean momentRequested = false;
	
	
	public static MoodBallThanksForLoggingFragment newInstance(String fragmentTag)
	{
		Bundle bundle = new Bundle();
		bundle.putString("FRAGMENT_TAG_ARG", fragmentTag);
		
		MoodBallThanksForLoggingFragment fragment = new MoodBallThanksForLoggingFragment();
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		cameFromJournal = getActivity() instanceof MoodBallActivity && ((MoodBallActivity)getActivity()).cameFromMyJournal();
		
		// Saved state is preferred, and only the tag is kept there, since the journal arrives
		// later through onPostMoment.
		Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
		
		if(bundle == null)
		{
			return;
		}
		
		if(bundle.containsKey("FRAGMENT_TAG_ARG"))
		{
			fragmentTag = bundle.getString("FRAGMENT_TAG_ARG");
		}
		else
		{
			fragmentTag = "";
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_mood_ball_7_thanks, container, false);
		unbinder = ButterKnife.bind(this, view);
		
		applyBackground();
		
		return view;
	}
	
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		// The provider button is revealed only for a MoodBallActivity host that asks for it;
		// otherwise the layout's own visibility stands.
		if(getActivity() != null && getActivity() instanceof MoodBallActivity)
		{
			if(((MoodBallActivity)requireActivity()).shouldShowMessageProvider())
			{
				messageProviderBtn.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@OnClick(R.id.fragment_mood_ball_7_messageProvider_btn)
	public void onMessageProviderClick(View view)
	{
		if(getContext() == null)
		{
			return;
		}
		
		// A beacon without a signature ends with no action, while the no-provider and failure
		// callbacks each show a notice popup.
		getBeaconUtil().openProviderBeacon(getContext(), true, new BeaconUtil.OnBeaconBuildCompleteListener()
		{
			@Override
			public void onSuccess(@NonNull BeaconModel beacon)
			{
				if(beacon.hasSignature())
				{
					openContactForm(beacon.getSignature());
				}
			}
			
			@Override
			public void onUserHasNoProvider()
			{
				MyPopupUtils.showPopupPosNegAction(requireContext(), "NOTICE", null, getString(R.string.messaging_provider_unavailable), null, null, false);
			}
			
			@Override
			public void onFailure()
			{
				MyPopupUtils.showPopupPosNegAction(requireContext(), "NOTICE", null, getString(R.string.popup_error_general), null, null, false);
			}
		});
	}
	
	@OnClick(R.id.fragment_mood_ball_7_viewJournal_btn)
	public void gotToJournal()
	{
		trackAction("View my Journal");

		if(getActivity() instanceof MoodBallActivity)
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("JOURNAL_INFO", journal);
			bundle.putBoolean("CAME_FROM_MY_JOURNAL", cameFromJournal);
			bundle.putString("FRAGMENT_TAG_ARG", getTag());
			
			// The forward-result flag is passed only when the journal launched this flow, so
			// JournalViewActivity's result goes back to that caller; this activity then finishes.
			MyFunctionUtils.jump(getActivity(), JournalViewActivity.class, false, bundle, cameFromJournal ? Intent.FLAG_ACTIVITY_FORWARD_RESULT : null, false, -1);
			getActivity().finish();
		}
	}
	
	@OnClick(R.id.fragment_mood_ball_7_needMoodBooster_btn)
	public void needMoodBoosterPressed()
	{
		trackAction("Mood booster");

		// Stops unless the host is MoodBallActivity, which opens the booster screen; the call
		// below reads journal, so onPostMoment must already have delivered one.
		if(getActivity() == null || !(getActivity() instanceof MoodBallActivity))
		{
			return;
		}
		
		// Only a journal-launched flow sets a result, and it carries the journal in the extras.
		if(cameFromJournal)
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("JOURNAL_INFO", journal);
			
			Intent intent = new Intent();
			intent.putExtras(bundle);

			// Result code telling the journal screen that the mood booster was chosen
			getActivity().setResult(JournalListActivity.LOG_EMOTION_KEEP_ALIVE_RESULT_CODE, intent);
		}
		
		((MoodBallActivity)getActivity()).goToMoodBoosterScreen(journal.getFeeling());
	}
	
	@OnClick(R.id.fragment_mood_ball_7_goToProgram_btn)
	public void goToProgramPressed()
	{
		trackAction("My program");

		if(getActivity() == null)
		{
			return;
		}
		
		// A direct launch goes to the home screen, while a journal-launched one only sets a result
		// for its caller; in both cases this activity finishes.
		if(!cameFromJournal)
		{
			MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
		}
		else
		{
			// Result code telling the journal screen that "My program" was chosen
			getActivity().setResult(JournalListActivity.LOG_EMOTION_KILL_RESULT_CODE);
		}
		
		getActivity().finish();
	}
	
	public void onPostMoment(JournalModel journalModel)
	{
		// The tips flag is set before any check, even when journalModel is null.
		MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "trigger_b_tips", true);

		journal = journalModel;
		
		if(journal == null)
		{
			return;
		}
		
		// A detached fragment keeps the journal but skips the view updates, since the bound views
		// may be gone.
		if(!isAdded())
		{
			return;
		}
		
		header.setText(getString(R.string.thanks_for_logging));
		options.setVisibility(View.VISIBLE);
		viewJournalBtn.setVisibility(View.VISIBLE);
		goToProgramBtn.setVisibility(View.VISIBLE);
		
		// Calm and happy hide the mood booster and tense and sad show it; any other tag leaves it
		// as the layout set it.
		switch(fragmentTag)
		{
			case "MOOD_BALL_THANKS_FOR_LOGGING_CALM":
			case "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY":
				
				moodBoosterBtn.setVisibility(View.GONE);
				
				break;
				
			case "MOOD_BALL_THANKS_FOR_LOGGING_TENSE":
			case "MOOD_BALL_THANKS_FOR_LOGGING_SAD":

				moodBoosterBtn.setVisibility(View.VISIBLE);
				
				break;
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// onStart runs on every return to the foreground, so the flag limits the post to the first
		// start of this instance.
		if(mMoodBallHandler != null && !momentRequested)
		{
			mMoodBallHandler.postMomentRequest(false);
			momentRequested = true;
		}
	}
	
	public final void applyBackground()
	{
		// An unknown tag keeps the layout's own background.
		switch(fragmentTag)
		{
			case "MOOD_BALL_THANKS_FOR_LOGGING_TENSE":
				
				rootView.setBackground(tenseDrawable);
				break;
				
			case "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY":
				
				rootView.setBackground(happyDrawable);
				break;
				
			case "MOOD_BALL_THANKS_FOR_LOGGING_SAD":
				
				rootView.setBackground(sadDrawable);
				break;
				
			case "MOOD_BALL_THANKS_FOR_LOGGING_CALM":
				
				rootView.setBackground(calmDrawable);
				break;
		}
	}

	public final void trackAction(@NonNull String actionName)
	{
		try
		{
			JSONObject json = new JSONObject();
			json.put("Action name", actionName);

			// Sends the event "Action after emotion log" with the action name as its only
			// property; a JSON error is logged instead of being thrown.
			getMixpanelAPI().track("Action after emotion log", json);
			MyFunctionUtils.printLog("feel-app-mixpanel", actionName + " after emotion log sent to mixpanel.", false);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			MyFunctionUtils.printLog("feel-app-mixpanel", actionName + " after emotion log failed to send to mixpanel.", false);
		}
	}
	
	public final void openContactForm(@NonNull String signature)
	{
		// Both resets clear any form left from an earlier opening before the new prefill is added.
		Beacon.contactFormReset();
		Beacon.prefilledFormReset();
		
		String fullName = getSharedPreferences().getString("user_full_name", null);

		DateFormat format = new SimpleDateFormat("EEE, MMM dd @h:mm a zzzz", Locale.US);
		// Requires a MoodBallActivity host, since the cast fails otherwise.
		String emotion = ((MoodBallActivity)requireActivity()).getSelectedEmotionType().name;
		String timestamp = mMoodBallHandler.getPostMomentRequestValue("timestamp");

		Date momentDate;
		
		// The timestamp is read as epoch milliseconds, and an empty or non-numeric value falls
		// back to the current time.
		if(TextUtils.isEmpty(timestamp))
		{
			momentDate = new Date();
		}
		else
		{
			try
			{
				momentDate = new Date(Long.parseLong(timestamp));
			}
			catch(NumberFormatException e)
			{
				momentDate = new Date();
			}
		}

		// The message is the emotion name, a dash and the formatted time with the meridiem
		// lowered, so 3:07 PM appears as 3:07 pm.
		String message = (emotion + " - " + format.format(momentDate)).replace("AM", "am").replace("PM", "pm");

		// fullName is null when the preference was never stored.
		Beacon.addPreFilledForm(new PreFilledForm(fullName, message, ""));

		// The form opens only with a non-empty signature, but the action is tracked either way.
		if(!TextUtils.isEmpty(signature))
		{
			BeaconActivity.openInSecureMode(requireContext(), signature, BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<>());
		}

		trackAction("Message my Provider");
	}
}
