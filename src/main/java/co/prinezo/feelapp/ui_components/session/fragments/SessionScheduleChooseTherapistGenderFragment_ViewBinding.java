/*
 * Connects SessionScheduleChooseTherapistGenderFragment to its layout. It looks up the three
 * choice labels, the description and the title, and attaches debounced click listeners to the
 * three choice labels. It also loads the accent colour and the two Gotham fonts from resources
 * into the fragment, reading them through the source view's context. unbind nulls the view fields
 * and detaches the three listeners, but leaves the colour and fonts in place.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleChooseTherapistGenderFragment_ViewBinding implements Unbinder
{
	public SessionScheduleChooseTherapistGenderFragment target;

	public View maleView;

	public View femaleView;

	public View noPreferenceView;

	@UiThread
	public SessionScheduleChooseTherapistGenderFragment_ViewBinding(final SessionScheduleChooseTherapistGenderFragment target,
	                                                                View source)
	{
		this.target = target;

		View view;
		// Each choice label is found once and used both as a typed field and as a click source;
		// the description text names both uses, so a missing id reports what needed it.
		view = Utils.findRequiredView(source,R.id.fragment_sessions_choose_gender_male,"field 'maleTv' and method 'onMaleTherapistClicked'");
		target.maleTv = Utils.castView(view,R.id.fragment_sessions_choose_gender_male,"field 'maleTv'",TextView.class);
		maleView = view;
		// ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
		// itself after the first one, so a quick double tap calls the handler, and
		// fetchIntroAvailability, once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onMaleTherapistClicked();
			}
		});
		view = Utils.findRequiredView(source,R.id.fragment_sessions_choose_gender_female,"field 'femaleTv' and method 'onFemaleTherapistClicked'");
		target.femaleTv = Utils.castView(view,R.id.fragment_sessions_choose_gender_female,"field 'femaleTv'",TextView.class);
		femaleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onFemaleTherapistClicked();
			}
		});
		view = Utils.findRequiredView(source,R.id.fragment_sessions_choose_gender_no_preference,"field 'noPreferenceTv' and method 'onDoNotHavePreferenceTherapistClicked'");
		target.noPreferenceTv = Utils.castView(view,R.id.fragment_sessions_choose_gender_no_preference,"field 'noPreferenceTv'",TextView.class);
		noPreferenceView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onDoNotHavePreferenceTherapistClicked();
			}
		});
		target.description = Utils.findRequiredViewAsType(source,R.id.fragment_sessions_choose_gender_desc,"field 'description'",TextView.class);
		target.therapistTitle = Utils.findRequiredViewAsType(source,R.id.fragment_sessions_choose_gender_title,"field 'therapistTitle'",TextView.class);

		// The colour and fonts are resolved here at bind time, so setSelectedStyle and
		// setUnselectedStyle depend on onCreateView having run.
		Context context = source.getContext();
		target.colorAccent = ContextCompat.getColor(context,R.color.colorAccent);
		target.fontSelected = ResourcesCompat.getFont(context,R.font.gotham_medium);
		target.fontUnselected = ResourcesCompat.getFont(context,R.font.gotham_book);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// A second unbind throws IllegalStateException; the fragment calls unbind once in each
		// onDestroyView, matching one bind in each onCreateView.
		SessionScheduleChooseTherapistGenderFragment target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.maleTv = null;
		target.femaleTv = null;
		target.noPreferenceTv = null;
		target.description = null;
		target.therapistTitle = null;

		maleView.setOnClickListener(null);
		maleView = null;
		femaleView.setOnClickListener(null);
		femaleView = null;
		noPreferenceView.setOnClickListener(null);
		noPreferenceView = null;
	}
}
