/*
 * Binds the fragment_no_schedule_days_available layout, exposing the contactFeelSupport and
 * slotsUnavailableText text views under a ConstraintLayout root. Both inflate overloads end in
 * bind, which finds the two views or throws naming the first absent id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentNoScheduleDaysAvailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contactFeelSupport;

  @NonNull
  public final TextView slotsUnavailableText;

  /**
   * Stores the root and both text views unchecked; bind calls it only after both lookups succeed.
   */
  public FragmentNoScheduleDaysAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactFeelSupport, @NonNull TextView slotsUnavailableText) {
    this.rootView = rootView;
    this.contactFeelSupport = contactFeelSupport;
    this.slotsUnavailableText = slotsUnavailableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoScheduleDaysAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned free-standing for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoScheduleDaysAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_schedule_days_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoScheduleDaysAvailableBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws below.
    int id;
    missingId: {
      // contactFeelSupport is checked first, so when both views are absent the message names
      // contact_feel_support.
      id = R.id.contact_feel_support;
      TextView contactFeelSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactFeelSupport == null) {
        break missingId;
      }

      id = R.id.slots_unavailable_text;
      TextView slotsUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (slotsUnavailableText == null) {
        break missingId;
      }

      return new FragmentNoScheduleDaysAvailableBinding((ConstraintLayout) rootView,
          contactFeelSupport, slotsUnavailableText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so when only the second
    // view is absent the message ends in id/slots_unavailable_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
