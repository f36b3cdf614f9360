/*
 * Shows the intensity step of the mood-ball flow, where the user picks on a seekbar how strong the
 * chosen emotion is. The emotion comes from the fragment tag, read from the newInstance arguments
 * or from saved state. applyScaleTheme, run from onCreateView, uses that tag to pick the
 * background, the seekbar colour theme and the tag of the following screen. Done or Skip records
 * an "Intensity" value through mMoodBallHandler and then asks mGeneralHandler to open that next
 * screen. Close cancels the log, back defers to the activity, and selectedScale survives
 * recreation through onSaveInstanceState.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;
import co.prinezo.feelapp.utilities.MyPopupUtils;

public class MoodBallScaleFragment extends MoodBallBaseFragment
{
	@BindView(R.id.fragment_mood_ball_3_root)						ConstraintLayout rootView;
	@BindView(R.id.fragment_mood_ball_3_header)						TextView headerTv;
	@BindView(R.id.fragment_mood_ball_3_done_btn)					AppCompatButton doneBtn;
	@BindView(R.id.fragment_mood_ball_3_seekbar)					FeelEmotionSeekbar seekbar;
	
	@BindDrawable(R.drawable.style_button_rounded_white_2)			Drawable whiteDrawable;
	@BindDrawable(R.drawable.style_button_rounded_semi_transparent)	Drawable semiTransparentDrawable;
	
	@BindDrawable(R.drawable.style_mood_calm_background_gradient)	Drawable calmDrawable;
	@BindDrawable(R.drawable.style_mood_sad_background_gradient)	Drawable sadDrawable;
	@BindDrawable(R.drawable.style_mood_happy_background_gradient)	Drawable happyDrawable;
	@BindDrawable(R.drawable.style_mood_tense_background_gradient)	Drawable tenseDrawable;

	@BindColor(android.R.color.white)			int colorWhite;
	@BindColor(R.color.colorMoodCalm2)			int colorCalm;
	@BindColor(R.color.colorMoodHappy1)			int colorHappy;
	@BindColor(R.color.colorMoodSad)			int colorSad;
	@BindColor(R.color.colorMoodTense2)			int colorTense;
	
	/**
	 * fragmentTag selects the emotion theme; nextFragmentTag stays null until applyScaleTheme
	 * matches one of the four known tags.
	 */
	public String fragmentTag, nextFragmentTag;
	/**
	 * Zero means no intensity has been chosen, and onCreate falls back to it when no value was
	 * saved.
	 */
	public int selectedScale;
	
	public Drawable backgroundDrawable;
	public int backgroundColor;
	
	
	public static MoodBallScaleFragment newInstance(String fragmentTag)
	{
		Bundle bundle = new Bundle();
		bundle.putString("FRAGMENT_TAG_ARG", fragmentTag);
		
		MoodBallScaleFragment fragment = new MoodBallScaleFragment();
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Cleared on every create so a stale target is never reused; only applyScaleTheme sets it
		// again.
		nextFragmentTag = null;
		
		// Saved state wins over the arguments because onSaveInstanceState writes both keys,
		// including the selected scale that the arguments never carry.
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
		
		if(bundle.containsKey("SELECTED_SCALE_ARG"))
		{
			selectedScale = bundle.getInt("SELECTED_SCALE_ARG");
		}
		else
		{
			selectedScale = 0;
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_mood_ball_3_scale, container, false);
		unbinder = ButterKnife.bind(this, view);
		
		applyScaleTheme();
		
		return view;
	}
	
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
		outState.putInt("SELECTED_SCALE_ARG", selectedScale);
	}
	
	@OnClick({R.id.fragment_mood_ball_3_close_btn, R.id.fragment_mood_ball_3_back_btn, R.id.fragment_mood_ball_3_done_btn, R.id.fragment_mood_ball_3_skip})
	public void onViewClicked(View view)
	{
		switch(view.getId())
		{
			case R.id.fragment_mood_ball_3_close_btn:
				
				if(mMoodBallHandler != null)
				{
					mMoodBallHandler.cancelEmotionLog();
				}
				
				break;
				
			case R.id.fragment_mood_ball_3_back_btn:
				
				if(getActivity() != null)
				{
					getActivity().onBackPressed();
				}
				
				break;
				
			case R.id.fragment_mood_ball_3_skip:
				
				// Skipping forces zero and records an empty intensity instead of a number.
				selectedScale = 0;
				openNextFragment(false);
				
				break;
				
			case R.id.fragment_mood_ball_3_done_btn:
				
				// A progress of zero counts as no choice, so the user gets a notice and stays
				// here; a progress of 4 passes and is recorded as "4".
				selectedScale = seekbar._getProgress();
				
				if(selectedScale == 0)
				{
					MyPopupUtils.showPopupPosNegAction(getContext(), "NOTICE", null, getString(R.string.popup_mood_balls_feelings_scale), null, null, false);
				}
				else
				{
					openNextFragment(true);
				}
				
				break;
		}
	}
	
	
	public final void applyScaleTheme()
	{
		if(!isAdded())
		{
			return;
		}
		
		// A positive value only exists after a restore, so the seekbar is set back to it;
		// otherwise the bubble is placed for the seekbar's current progress.
		if(selectedScale > 0)
		{
			setSelectedScale(selectedScale);
		}
		else
		{
			// Position the bubble once the seekbar has been laid out
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(this::updateBubbleMargin, 100);
		}

		// Each known tag sets the background, the seekbar colour theme and the next screen; any
		// other tag leaves nextFragmentTag null, and openNextFragment then returns without acting.
		switch(fragmentTag)
		{
			case "MOOD_BALL_SCALE_TENSE":
				
				backgroundDrawable = tenseDrawable;
				backgroundColor = colorTense;
				nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION";
				
				seekbar._setEmotionColorTheme(3);
				
				break;
				
			case "MOOD_BALL_SCALE_HAPPY":
				
				backgroundDrawable = happyDrawable;
				backgroundColor = colorHappy;
				nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION";
				
				seekbar._setEmotionColorTheme(0);

				break;
				
			case "MOOD_BALL_SCALE_SAD":
				
				backgroundDrawable = sadDrawable;
				backgroundColor = colorSad;
				nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION";
				
				seekbar._setEmotionColorTheme(2);

				break;
				
			case "MOOD_BALL_SCALE_CALM":
				
				backgroundDrawable = calmDrawable;
				backgroundColor = colorCalm;
				nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION";
				
				seekbar._setEmotionColorTheme(1);

				break;
		}
		
		rootView.setBackground(backgroundDrawable);
	}
	
	public final void openNextFragment(boolean setMomentRequest)
	{
		// Needs applyScaleTheme to have chosen a next screen and both handlers to be attached;
		// otherwise the click has no effect.
		if(nextFragmentTag == null || mGeneralHandler == null || mMoodBallHandler == null)
		{
			return;
		}
		
		if(setMomentRequest)
		{
			// The intensity is added to the moment request before navigating, so it is already
			// present when the next screen continues the request.
			mMoodBallHandler.buildPostMomentRequest("Intensity", "" + selectedScale);
		}
		else
		{
			mMoodBallHandler.buildPostMomentRequest("Intensity", "");
		}
		
		mGeneralHandler.openFragment(R.id.mood_ball_activity_root, nextFragmentTag, true);
	}
	
	public final void setSelectedScale(int selectedScale)
	{
		if(!isAdded())
		{
			return;
		}
		
		// Progress is applied through the seekbar's message queue so it lands once the view is
		// ready, while the field is updated at once so it can be saved.
		seekbar.post(() -> setSeekbarProgress(selectedScale));
		this.selectedScale = selectedScale;
	}
	
	private void setSeekbarProgress(int progress)
	{
		seekbar._setProgress(progress);
	}
	
	private void updateBubbleMargin()
	{
		// Passes the progress minus one, so a progress of zero gives -1.
		seekbar.setMarginForBubble(seekbar._getProgress() - 1);
	}
}
