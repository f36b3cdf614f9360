/*
 * Binds the popup checkbox layout. inflate builds it from
 * R.layout.layout_custom_launcher_popup_checkbox, and bind looks up the one required CheckBox and
 * wraps it with the root LinearLayout. If the checkbox is absent, bind throws a
 * NullPointerException with its resource name.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutCustomLauncherPopupCheckboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox customLauncherCheckbox;

  /**
   * Holds the same LinearLayout object as rootView, because bind fills both from one cast of the
   * root.
   */
  @NonNull
  public final LinearLayout customLauncherPopupRoot;

  public LayoutCustomLauncherPopupCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox customLauncherCheckbox, @NonNull LinearLayout customLauncherPopupRoot) {
    this.rootView = rootView;
    this.customLauncherCheckbox = customLauncherCheckbox;
    this.customLauncherPopupRoot = customLauncherPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLauncherPopupCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLauncherPopupCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_launcher_popup_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLauncherPopupCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure here is the only way to reach the throw.
      id = R.id.custom_launcher_checkbox;
      CheckBox customLauncherCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customLauncherCheckbox == null) {
        break missingId;
      }

      // The root's own id is not searched for, because the lookup walks only the root's children,
      // so the root is cast instead. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout customLauncherPopupRoot = (LinearLayout) rootView;

      return new LayoutCustomLauncherPopupCheckboxBinding((LinearLayout) rootView,
          customLauncherCheckbox, customLauncherPopupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
