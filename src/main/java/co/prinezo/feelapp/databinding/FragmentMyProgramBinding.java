/*
 * Binds the fragment_my_program layout, whose root is itself a SwipeRefreshLayout wrapping a
 * RecyclerView. inflate passes the inflated root to bind, which needs only the RecyclerView to be
 * found and reuses the root for the swipe field.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMyProgramBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView fragmentMyProgramLayoutRv;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view; setting
   * refresh state through either one affects the single layout.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentMyProgramLayoutSwipe;

  public FragmentMyProgramBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView fragmentMyProgramLayoutRv,
      @NonNull SwipeRefreshLayout fragmentMyProgramLayoutSwipe) {
    this.rootView = rootView;
    this.fragmentMyProgramLayoutRv = fragmentMyProgramLayoutRv;
    this.fragmentMyProgramLayoutSwipe = fragmentMyProgramLayoutSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProgramBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id and throws below.
    int id;
    missingId: {
      // This is the only lookup that can fail, because the swipe layout is the root view and is
      // not searched for.
      id = R.id.fragment_myProgram_layout_rv;
      RecyclerView fragmentMyProgramLayoutRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyProgramLayoutRv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException here instead of the missing-view NullPointerException.
      SwipeRefreshLayout fragmentMyProgramLayoutSwipe = (SwipeRefreshLayout) rootView;

      return new FragmentMyProgramBinding((SwipeRefreshLayout) rootView, fragmentMyProgramLayoutRv,
          fragmentMyProgramLayoutSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
