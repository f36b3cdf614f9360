/*
 * Connects the informational-material screen's views to typed, final fields: a header with back
 * and close images and a title, two ViewPager2 pagers, a TabLayout, and a done button. inflate
 * builds the tree from R.layout.activity_informational_material and passes it to bind. bind
 * resolves each view by id in declaration order and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityInformationalMaterialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityInformationalMaterialBack;

  @NonNull
  public final ImageView activityInformationalMaterialCloseBtn;

  @NonNull
  public final Button activityInformationalMaterialDone;

  @NonNull
  public final LinearLayout activityInformationalMaterialHeader;

  @NonNull
  public final TextView activityInformationalMaterialTitle;

  /**
   * A separate ViewPager2 from iconViewPager, found by its own id; the binding does not link the
   * two pagers' positions or adapters.
   */
  @NonNull
  public final ViewPager2 contentViewPager;

  /**
   * Declared as a TabLayout, so the view with id dots must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final ViewPager2 iconViewPager;

  public ActivityInformationalMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityInformationalMaterialBack,
      @NonNull ImageView activityInformationalMaterialCloseBtn,
      @NonNull Button activityInformationalMaterialDone,
      @NonNull LinearLayout activityInformationalMaterialHeader,
      @NonNull TextView activityInformationalMaterialTitle, @NonNull ViewPager2 contentViewPager,
      @NonNull TabLayout dots, @NonNull ViewPager2 iconViewPager) {
    this.rootView = rootView;
    this.activityInformationalMaterialBack = activityInformationalMaterialBack;
    this.activityInformationalMaterialCloseBtn = activityInformationalMaterialCloseBtn;
    this.activityInformationalMaterialDone = activityInformationalMaterialDone;
    this.activityInformationalMaterialHeader = activityInformationalMaterialHeader;
    this.activityInformationalMaterialTitle = activityInformationalMaterialTitle;
    this.contentViewPager = contentViewPager;
    this.dots = dots;
    this.iconViewPager = iconViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationalMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationalMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the root returned is the layout's
    // own root; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_informational_material, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationalMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was searching
    // for, so the code after the block can report that exact view.
    missingId: {
      id = R.id.activity_informational_material_back;
      ImageView activityInformationalMaterialBack = ViewBindings.findChildViewById(rootView, id);
      if (activityInformationalMaterialBack == null) {
        break missingId;
      }

      id = R.id.activity_informational_material_close_btn;
      ImageView activityInformationalMaterialCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityInformationalMaterialCloseBtn == null) {
        break missingId;
      }

      id = R.id.activity_informational_material_done;
      Button activityInformationalMaterialDone = ViewBindings.findChildViewById(rootView, id);
      if (activityInformationalMaterialDone == null) {
        break missingId;
      }

      id = R.id.activity_informational_material_header;
      LinearLayout activityInformationalMaterialHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityInformationalMaterialHeader == null) {
        break missingId;
      }

      id = R.id.activity_informational_material_title;
      TextView activityInformationalMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityInformationalMaterialTitle == null) {
        break missingId;
      }

      // If the title was found but this pager is missing, id is R.id.content_view_pager at the
      // break, and the exception message gives that resource's name.
      id = R.id.content_view_pager;
      ViewPager2 contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.icon_view_pager;
      ViewPager2 iconViewPager = ViewBindings.findChildViewById(rootView, id);
      if (iconViewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root class fails here after every
      // child lookup has succeeded.
      return new ActivityInformationalMaterialBinding((ConstraintLayout) rootView,
          activityInformationalMaterialBack, activityInformationalMaterialCloseBtn,
          activityInformationalMaterialDone, activityInformationalMaterialHeader,
          activityInformationalMaterialTitle, contentViewPager, dots, iconViewPager);
    }
    // getResourceName may itself throw if the id has no resource entry; otherwise the message ends
    // with the name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
