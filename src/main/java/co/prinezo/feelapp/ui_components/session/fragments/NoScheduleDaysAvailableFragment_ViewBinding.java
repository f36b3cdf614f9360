/*
 * Wires the support view of NoScheduleDaysAvailableFragment to its onContactFeelSupportClick
 * handler and undoes that wiring on unbind; the fragment receives this object as its Unbinder from
 * ButterKnife.bind.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class NoScheduleDaysAvailableFragment_ViewBinding implements Unbinder
{
	public NoScheduleDaysAvailableFragment target;

	public View contactFeelSupportView;

	@UiThread
	public NoScheduleDaysAvailableFragment_ViewBinding(final NoScheduleDaysAvailableFragment target, View source)
	{
		this.target = target;

		View view;
		// Throws if the layout lacks this id, and the description text names the method that
		// needed the view.
		view = Utils.findRequiredView(source,R.id.contact_feel_support,"method 'onContactFeelSupportClick'");
		contactFeelSupportView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onContactFeelSupportClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// A second unbind call throws, so each binding can be released only once.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;

		contactFeelSupportView.setOnClickListener(null);
		contactFeelSupportView = null;
	}
}
