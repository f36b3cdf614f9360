/*
 * Lists the available days for a session in a vertical RecyclerView and reports the user's pick
 * back to the host SessionScheduleActivity. onCreate restores the time slots, the selected
 * position and the session type from saved state, or from the arguments on first creation, with
 * defaults of an empty list, -1 and "Intro". onSaveInstanceState writes the same three keys back.
 * onCreateView binds the views, captures the host and calls setUpViews, which builds the adapter
 * and picks the step label and the support link visibility by session type. Selecting an item
 * updates selectedPosition, which is then passed to the host together with the session type.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.SessionTimeSlotsListModel;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.ui_components.session.adapters.SessionScheduleAdapter;

import java.util.ArrayList;

public class SessionScheduleChooseDayFragment extends Fragment implements SessionScheduleAdapter.SessionItemSelectedListener
{
	@BindView(R.id.fragment_sessionScheduleChooseDay_recycler)
	RecyclerView sessionScheduleRecycler;

	@BindView(R.id.fragment_sesssion_schedule_choose_day_steps)
	TextView steps;

	@BindView(R.id.fragment_sessions_schedule_day_contact_support)
	TextView contactSupport;

	public Unbinder unbinder;
	public SessionScheduleActivity activity;
	public ArrayList<SessionTimeSlotsListModel> timeSlots;
	public int selectedPosition;
	public String sessionType;

	public SessionScheduleChooseDayFragment()
	{
	}

	public static SessionScheduleChooseDayFragment newInstance(Bundle bundle)
	{
		SessionScheduleChooseDayFragment fragment = new SessionScheduleChooseDayFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Any session type other than exactly "Intro" is logged as the weekly sessions page; nothing
	 * is logged when the host is not a SessionScheduleActivity.
	 */
	public final void logPageLoadedEvent()
	{
		if(activity != null)
		{
			if(sessionType.equals("Intro"))
			{
				activity.logMixpanelSessionSchedulePageLoaded("Select day for onboarding session");
			}
			else
			{
				activity.logMixpanelSessionSchedulePageLoaded("Select day for weekly sessions");
			}
		}
	}

	public final void setUpViews()
	{
		// The fragment passes itself as the adapter's listener, so row clicks come back through
		// onItemClicked; selectedPosition, -1 when no day was stored, is handed to the adapter as
		// its starting selection.
		SessionScheduleAdapter adapter = new SessionScheduleAdapter(getContext(),timeSlots,selectedPosition,SessionScheduleChooseDayFragment.this);
		sessionScheduleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		sessionScheduleRecycler.setAdapter(adapter);

		// Intro and weekly sessions get different step labels, and each type asks the host
		// separately whether the support link is shown or removed from layout.
		if(sessionType.equals("Intro"))
		{
			contactSupport.setVisibility(activity.isContactSupportAvailableForIntroSession()?View.VISIBLE:View.GONE);
			steps.setText(R.string.step_1_5);
		}
		else
		{
			contactSupport.setVisibility(activity.isContactSupportAvailableForWeeklySession()?View.VISIBLE:View.GONE);
			steps.setText(R.string.step_3_5);
		}

		activity.showHeader();
		logPageLoadedEvent();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Saved state takes precedence over arguments, so a recreated fragment keeps the last
		// selection rather than the initial one.
		Bundle bundle = savedInstanceState;
		if(bundle==null)
		{
			bundle = getArguments();
		}

		// With neither bundle, timeSlots and sessionType stay null and selectedPosition stays 0.
		if(bundle==null)
		{
			return;
		}

		if(bundle.containsKey("SESSION_TIMETABLE_DATA"))
		{
			timeSlots = bundle.getParcelableArrayList("SESSION_TIMETABLE_DATA");
		}
		else
		{
			timeSlots = new ArrayList<>();
		}

		if(bundle.containsKey("SESSION_SELECTED_POSITION"))
		{
			selectedPosition = bundle.getInt("SESSION_SELECTED_POSITION");
		}
		else
		{
			selectedPosition = -1;
		}

		if(bundle.containsKey("SESSION_TYPE"))
		{
			sessionType = bundle.getString("SESSION_TYPE");
		}
		else
		{
			sessionType = "Intro";
		}

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_session_schedule_choose_day,container,false);
		unbinder = ButterKnife.bind(this,view);
		if(getActivity() instanceof SessionScheduleActivity)
		{
			activity = (SessionScheduleActivity)getActivity();
		}
		setUpViews();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onItemClicked(int position)
	{
		// Stored so that onSaveInstanceState keeps the newest pick; for example, tapping the third
		// row saves position 2.
		selectedPosition = position;
		activity.setSelectedDayPosition(position,sessionType);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putParcelableArrayList("SESSION_TIMETABLE_DATA",timeSlots);
		outState.putInt("SESSION_SELECTED_POSITION", selectedPosition);
		outState.putString("SESSION_TYPE",sessionType);
	}

	@OnClick(R.id.fragment_sessionScheduleChooseDay_img_back)
	public void onBackClicked()
	{
		activity.onBackPressed();
	}

	@OnClick(R.id.fragment_sessions_schedule_day_contact_support)
	public void contactSupportClicked()
	{
		activity.showBeaconForDay(sessionType);
	}
}
