/*
 * Lets the user pick a preferred therapist gender for scheduling, coded as 1 male, 2 female, 0 no
 * preference and -1 not yet chosen. Each choice is stored locally, pushed to the host
 * SessionScheduleActivity, triggers fetchIntroAvailability and restyles the male and female
 * labels. onCreate restores the choice from saved state or from the arguments and logs the page
 * view. onCreateView binds the views and calls updateUi, which reapplies the styles and fills the
 * title and description from the host. onSaveInstanceState writes the choice back under the same
 * key.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindFont;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.utilities.MyTextUtils;

public class SessionScheduleChooseTherapistGenderFragment extends Fragment
{
	public int selectedGender;

	@BindView(R.id.fragment_sessions_choose_gender_male)
	TextView maleTv;

	@BindView(R.id.fragment_sessions_choose_gender_female)
	TextView femaleTv;

	@BindView(R.id.fragment_sessions_choose_gender_no_preference)
	TextView noPreferenceTv;

	@BindView(R.id.fragment_sessions_choose_gender_desc)
	TextView description;

	@BindView(R.id.fragment_sessions_choose_gender_title)
	TextView therapistTitle;

	@BindFont(R.font.gotham_medium)
	Typeface fontSelected;

	@BindFont(R.font.gotham_book)
	Typeface fontUnselected;

	@BindColor(R.color.colorAccent)
	int colorAccent;

	public Unbinder unbinder;
	public SessionScheduleActivity activity;

	public SessionScheduleChooseTherapistGenderFragment()
	{
	}

	public static SessionScheduleChooseTherapistGenderFragment newInstance(Bundle bundle)
	{
		SessionScheduleChooseTherapistGenderFragment fragment = new SessionScheduleChooseTherapistGenderFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public final void updateUi()
	{
		// Both -1 and 0 leave the two labels unselected; the no-preference label is never restyled
		// in this class, so it keeps its layout look. Any other value apart from 1 and 2 changes
		// neither label.
		if(selectedGender==-1 || selectedGender==0)
		{
			setUnselectedStyle(femaleTv);
			setUnselectedStyle(maleTv);
		}
		else
			switch(selectedGender)
			{
				case 1:
					setSelectedStyle(maleTv);
					setUnselectedStyle(femaleTv);
					break;
				case 2:
					setSelectedStyle(femaleTv);
					setUnselectedStyle(maleTv);
			}
		// The host's isRelief flag switches both the title and the description. Each description
		// takes the first and weekly session durations from the host as format arguments and is
		// rendered through MyTextUtils.getSpannedText.
		if(activity.isRelief())
		{
			therapistTitle.setText(R.string.choose_coach_gender);
			description.setText(MyTextUtils.getSpannedText(getString(R.string.message_description_for_scheduling_relief,
					activity.getFirstSessionDuration(),activity.getWeeklySessionDuration())));
		}
		else
		{
			therapistTitle.setText(R.string.choose_therapist_gender);
			description.setText(MyTextUtils.getSpannedText(getString(R.string.message_description_for_scheduling,
					activity.getFirstSessionDuration(),activity.getWeeklySessionDuration())));
		}
		activity.showHeader();
	}

	@OnClick(R.id.fragment_sessions_choose_gender_no_preference)
	public void onDoNotHavePreferenceTherapistClicked()
	{
		selectedGender = 0;
		// The null check skips the host update and the availability fetch when the fragment is not
		// attached to a SessionScheduleActivity, but the local restyle below still happens.
		if(activity!=null)
		{
			activity.setSelectedTherapistGender(0);
			activity.fetchIntroAvailability();
		}
		setUnselectedStyle(femaleTv);
		setUnselectedStyle(maleTv);
	}

	@OnClick(R.id.fragment_sessions_choose_gender_female)
	public void onFemaleTherapistClicked()
	{
		selectedGender = 2;
		if(activity!=null)
		{
			activity.setSelectedTherapistGender(2);
			activity.fetchIntroAvailability();
		}
		setSelectedStyle(femaleTv);
		setUnselectedStyle(maleTv);
	}

	@OnClick(R.id.fragment_sessions_choose_gender_male)
	public void onMaleTherapistClicked()
	{
		selectedGender = 1;
		if(activity!=null)
		{
			activity.setSelectedTherapistGender(1);
			activity.fetchIntroAvailability();
		}
		setSelectedStyle(maleTv);
		setUnselectedStyle(femaleTv);


	}

	/**
	 * Applies the available background, accent colour text and the unselected font;
	 * setSelectedStyle below uses the selected background, white text and the selected font
	 * instead.
	 */
	public final void setUnselectedStyle(TextView tv)
	{
		tv.setBackgroundResource(R.drawable.style_session_available);
		tv.setTextColor(colorAccent);
		tv.setTypeface(fontUnselected);
	}

	public final void setSelectedStyle(TextView tv)
	{
		tv.setBackgroundResource(R.drawable.style_session_selected);
		tv.setTextColor(Color.WHITE);
		tv.setTypeface(fontSelected);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Saved state wins over arguments. With neither, the early return leaves selectedGender at
		// 0 and skips both the host lookup and the page view log.
		Bundle bundle = savedInstanceState;
		if(bundle==null)
		{
			bundle = getArguments();
		}

		if(bundle==null)
		{
			return;
		}

		if(bundle.containsKey("SESSION_THERAPIST_GENDER"))
		{
			selectedGender = bundle.getInt("SESSION_THERAPIST_GENDER");
		}
		else
		{
			selectedGender = -1;
		}

		// The host is captured here, before onCreateView, because updateUi calls into it while the
		// view is being created.
		if(getActivity() instanceof SessionScheduleActivity)
		{
			activity = (SessionScheduleActivity)getActivity();
			activity.logMixpanelSessionSchedulePageLoaded("Choose therapist");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_session_schedule_choose_therapist_gender,container,false);
		unbinder = ButterKnife.bind(this,view);
		updateUi();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("SESSION_THERAPIST_GENDER",selectedGender);
	}
}
