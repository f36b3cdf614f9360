/*
 * Binds the recycler, the step label and the support label of SessionScheduleChooseDayFragment by
 * view id, and attaches debounced click listeners that call contactSupportClicked and
 * onBackClicked. The support view is both a field and a click source, so it is looked up once and
 * then cast. unbind clears the fragment's view fields and both listeners, so the views no longer
 * call back into the fragment.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleChooseDayFragment_ViewBinding implements Unbinder
{
	public SessionScheduleChooseDayFragment target;

	public View contactSupportView;

	public View backView;

	@UiThread
	public SessionScheduleChooseDayFragment_ViewBinding(final SessionScheduleChooseDayFragment target,
	                                                    View source)
	{
		this.target = target;

		View view;
		target.sessionScheduleRecycler = Utils.findRequiredViewAsType(source,R.id.fragment_sessionScheduleChooseDay_recycler,"field 'sessionScheduleRecycler'",RecyclerView.class);
		target.steps = Utils.findRequiredViewAsType(source,R.id.fragment_sesssion_schedule_choose_day_steps,"field 'steps'",TextView.class);
		// One lookup feeds both the typed field and the listener; castView throws if the view is
		// not a TextView.
		view = Utils.findRequiredView(source,R.id.fragment_sessions_schedule_day_contact_support,"field 'contactSupport' and method 'contactSupportClicked'");
		target.contactSupport = Utils.castView(view,R.id.fragment_sessions_schedule_day_contact_support,"field 'contactSupport'",TextView.class);
		contactSupportView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.contactSupportClicked();
			}
		});
		view = Utils.findRequiredView(source,R.id.fragment_sessionScheduleChooseDay_img_back,"method 'onBackClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onBackClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// The target is copied to a local before the field is nulled, so the fragment's view
		// fields can still be cleared afterwards.
		SessionScheduleChooseDayFragment target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.sessionScheduleRecycler = null;
		target.steps = null;
		target.contactSupport = null;

		contactSupportView.setOnClickListener(null);
		contactSupportView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
