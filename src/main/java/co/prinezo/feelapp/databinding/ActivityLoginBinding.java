/*
 * Holds typed references to the login screen's view tree, whose root is a LinearLayout. The
 * inflate overloads build the tree and pass it to bind, which casts the root and stores it in both
 * fields.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginActivityRoot;

  public ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginActivityRoot) {
    this.rootView = rootView;
    this.loginActivityRoot = loginActivityRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root's layout attributes here. Attaching
    // happens separately through addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind looks up no child views, so the root is the only reference it holds. A root that is not
    // a LinearLayout throws ClassCastException here.
    LinearLayout loginActivityRoot = (LinearLayout) rootView;

    return new ActivityLoginBinding((LinearLayout) rootView, loginActivityRoot);
  }
}
