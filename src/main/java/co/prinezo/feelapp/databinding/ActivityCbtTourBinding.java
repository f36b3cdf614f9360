/*
 * Binds the activity_cbt_tour layout's done button, TabLayout and ViewPager under a root
 * ConstraintLayout. getRoot returns the field named root, while rootView holds that same layout
 * root a second time; both are the view passed to bind. bind checks the three children in order
 * and throws, naming the first one it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityCbtTourBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView doneButton;

  /**
   * Same object as root; bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityCbtTourBinding(@NonNull ConstraintLayout root, @NonNull TextView doneButton,
      @NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.doneButton = doneButton;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCbtTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCbtTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets layout params from parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cbt_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCbtTourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so a break reports the right view. done_button is checked
      // first, so a layout missing both it and view_pager reports done_button.
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a ConstraintLayout throws
      // ClassCastException only after done_button has been found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCbtTourBinding((ConstraintLayout) rootView, doneButton, rootView2,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
