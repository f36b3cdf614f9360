/*
 * Binds SessionScheduleTherapistInfoFragment's avatar ImageView and four TextViews, and makes the
 * close view call closeClicked through a debounced listener. The close view is held only by this
 * binding, so unbind can detach its listener before dropping it. The constructor must run after
 * inflation and before the fragment reads its views. unbind clears everything and throws if called
 * a second time.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleTherapistInfoFragment_ViewBinding implements Unbinder {
  public SessionScheduleTherapistInfoFragment target;

  public View closeView;

  @UiThread
  public SessionScheduleTherapistInfoFragment_ViewBinding(
      final SessionScheduleTherapistInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has the wrong type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleTherapist_avatar, "field 'avatar'", ImageView.class);
    target.therapistName = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleTherapist_name, "field 'therapistName'", TextView.class);
    target.dio = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleTherapist_bio, "field 'dio'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleTherapist_education, "field 'education'", TextView.class);
    target.educationTitle = Utils.findRequiredViewAsType(source, R.id.education_title, "field 'educationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleTherapist_close, "method 'closeClicked'");
    closeView = view;
    // Debounced: a repeated tap arriving before the main thread has finished the previous one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleTherapistInfoFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.therapistName = null;
    target.dio = null;
    target.education = null;
    target.educationTitle = null;

    // Removing the listener stops the close view from reaching the fragment captured by the
    // constructor.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
