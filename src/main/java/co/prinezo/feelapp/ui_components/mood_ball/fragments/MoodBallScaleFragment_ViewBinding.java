/*
 * Connects MoodBallScaleFragment to its inflated layout. The constructor finds the required views
 * and assigns them to the fragment's fields, hooks four clickable views to the fragment's
 * onViewClicked, and loads the colours and drawables from the layout's context. It keeps its own
 * references to the clickable views so that unbind can detach their listeners later. unbind may
 * run only once and leaves the fragment's view fields null, so fragment code must not touch those
 * fields after it.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;

public class MoodBallScaleFragment_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	public MoodBallScaleFragment target;
	
	/**
	 * These view references are held only so unbind can remove the click listeners.
	 */
	public View doneBtn2131363642;
	public View closeBtn2131363641;
	public View backBtn2131363643;
	public View skip2131363647;
	
	@UiThread
	public MoodBallScaleFragment_ViewBinding(final MoodBallScaleFragment target, View source)
	{
		this.target = target;
		
		View view;
		
		// The required lookups throw if the id is absent from the layout or has another type, so
		// the layout and the fragment's fields must stay in step.
		target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_3_root, "field 'rootView'", ConstraintLayout.class);
		
		target.headerTv = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_3_header, "field 'headerTv'", TextView.class);
		
		// The done button is both a field and a click source, so it is looked up once and then
		// cast separately.
		view = Utils.findRequiredView(source, R.id.fragment_mood_ball_3_done_btn, "field 'doneBtn' and method 'onViewClicked'");
		target.doneBtn = Utils.castView(view, R.id.fragment_mood_ball_3_done_btn, "field 'doneBtn'", AppCompatButton.class);
		doneBtn2131363642 = view;
		
		// All four listeners call the same onViewClicked, which tells the buttons apart by view
		// id; the debouncing base ignores rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		
		target.seekbar = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_3_seekbar, "field 'seekbar'", FeelEmotionSeekbar.class);
		
		view = Utils.findRequiredView(source, R.id.fragment_mood_ball_3_close_btn, "method 'onViewClicked'");
		closeBtn2131363641 = view;
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.fragment_mood_ball_3_back_btn, "method 'onViewClicked'");
		backBtn2131363643 = view;
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.fragment_mood_ball_3_skip, "method 'onViewClicked'");
		skip2131363647 = view;
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		
		// Colours and drawables are resolved once, at bind time, against the layout's context.
		Context context = source.getContext();
		
		target.colorWhite = ContextCompat.getColor(context, android.R.color.white);
		target.colorTense = ContextCompat.getColor(context, R.color.colorMoodTense2);
		target.colorHappy = ContextCompat.getColor(context, R.color.colorMoodHappy1);
		target.colorSad = ContextCompat.getColor(context, R.color.colorMoodSad);
		target.colorCalm = ContextCompat.getColor(context, R.color.colorMoodCalm2);
		
		target.whiteDrawable = ContextCompat.getDrawable(context, R.drawable.style_button_rounded_white_2);
		target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
		target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
		target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
		target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
		target.semiTransparentDrawable = ContextCompat.getDrawable(context, R.drawable.style_button_rounded_semi_transparent);
	}
	
	@CallSuper
	@Override
	public void unbind()
	{
		MoodBallScaleFragment target = this.target;
		// A second unbind throws instead of running on already cleared fields.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		// Only the view fields are cleared; the colours and drawables stay assigned on the
		// fragment.
		target.rootView = null;
		target.headerTv = null;
		target.doneBtn = null;
		target.seekbar = null;
		
		// Removing the listeners stops the detached views from calling back into the fragment.
		doneBtn2131363642.setOnClickListener(null);
		doneBtn2131363642 = null;
		
		closeBtn2131363641.setOnClickListener(null);
		closeBtn2131363641 = null;
		
		backBtn2131363643.setOnClickListener(null);
		backBtn2131363643 = null;
		
		skip2131363647.setOnClickListener(null);
		skip2131363647 = null;
	}
}
