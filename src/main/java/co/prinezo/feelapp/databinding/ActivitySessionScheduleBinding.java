/*
 * Binds the session schedule layout's views to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind, which finds the
 * close icon, container, header text and header group by id. If any of them is absent, bind throws
 * a NullPointerException naming it. The root is cast to ConstraintLayout, so the layout's top
 * element must be one, and getRoot hands it back for display.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivitySessionScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activitySessionScheduleClose;

  @NonNull
  public final FrameLayout activitySessionScheduleContainer;

  @NonNull
  public final TextView activitySessionScheduleHeader;

  @NonNull
  public final Group activitySessionScheduleHeaderGroup;

  public ActivitySessionScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activitySessionScheduleClose,
      @NonNull FrameLayout activitySessionScheduleContainer,
      @NonNull TextView activitySessionScheduleHeader,
      @NonNull Group activitySessionScheduleHeaderGroup) {
    this.rootView = rootView;
    this.activitySessionScheduleClose = activitySessionScheduleClose;
    this.activitySessionScheduleContainer = activitySessionScheduleContainer;
    this.activitySessionScheduleHeader = activitySessionScheduleHeader;
    this.activitySessionScheduleHeaderGroup = activitySessionScheduleHeaderGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the view detached, so no parent layout params are
    // applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the inflated view rather than the parent;
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_session_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Any break leaves this labeled block and skips the return, reaching the error code below.
    // Only when all four lookups succeed does the method return a binding.
    missingId: {
      id = R.id.activity_sessionSchedule_close;
      ImageView activitySessionScheduleClose = ViewBindings.findChildViewById(rootView, id);
      if (activitySessionScheduleClose == null) {
        break missingId;
      }

      id = R.id.activity_sessionSchedule_container;
      FrameLayout activitySessionScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySessionScheduleContainer == null) {
        break missingId;
      }

      id = R.id.activity_sessionSchedule_header;
      TextView activitySessionScheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (activitySessionScheduleHeader == null) {
        break missingId;
      }

      id = R.id.activity_sessionSchedule_headerGroup;
      Group activitySessionScheduleHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (activitySessionScheduleHeaderGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySessionScheduleBinding((ConstraintLayout) rootView,
          activitySessionScheduleClose, activitySessionScheduleContainer,
          activitySessionScheduleHeader, activitySessionScheduleHeaderGroup);
    }
    // Converts the numeric id of the first missing view into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
