/*
 * Shows the screen for when no scheduling days are available, logs a "Page loaded" analytics event
 * with a page name property when the fragment is created, and forwards taps on the support view to
 * the host SessionScheduleActivity. The host reference is captured in onCreate, so the click
 * handler needs that call to have run first. ButterKnife binds the click in onCreateView, and the
 * returned Unbinder is released in onDestroy.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoScheduleDaysAvailableFragment extends BaseFragment
{
	public SessionScheduleActivity activity;
	public Unbinder unbinder;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = (SessionScheduleActivity)getActivity();

		// A JSONException while building the properties only writes an error log line; the event
		// is then not tracked and creation carries on.
		try
		{
			JSONObject props = new JSONObject();
			props.put("Page name","Unfortunately no slots are available");
			getMixpanelAPI().track("Page loaded",props);
			MyFunctionUtils.printLog("feel-app-mixpanel","Page loaded sent to mixpanel",false);
		}
		catch(JSONException e)
		{
			MyFunctionUtils.printLog("feel-app-mixpanel","Unable to send data for page loaded to mixpanel.", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_no_schedule_days_available,container,false);
		unbinder = ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Guards the case where onCreateView never ran, so there is no binding to release.
		if(unbinder != null)
		{
			unbinder.unbind();
		}
	}

	public static Fragment newInstance()
	{
		return new NoScheduleDaysAvailableFragment();
	}

	@OnClick(R.id.contact_feel_support)
	public void onContactFeelSupportClick()
	{
		activity.showBeaconForNoSchedulingDays();
	}
}
