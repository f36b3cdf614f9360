/*
 * Gives typed access to the fragment_video_play layout: a FrameLayout root holding a
 * StyledPlayerView from the ExoPlayer UI library and a ProgressBar. bind checks both ids and
 * builds the binding; the inflate overloads produce the view tree that bind receives.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only the view is held here; this class creates no player and attaches none.
   */
  @NonNull
  public final StyledPlayerView exoplayer;

  @NonNull
  public final ProgressBar exoplayerPb;

  public FragmentVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView exoplayer, @NonNull ProgressBar exoplayerPb) {
    this.rootView = rootView;
    this.exoplayer = exoplayer;
    this.exoplayerPb = exoplayerPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the layout root. A given parent only
    // supplies LayoutParams unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exoplayer;
      StyledPlayerView exoplayer = ViewBindings.findChildViewById(rootView, id);
      if (exoplayer == null) {
        break missingId;
      }

      id = R.id.exoplayer_pb;
      ProgressBar exoplayerPb = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerPb == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws ClassCastException even though both
      // children were found.
      return new FragmentVideoPlayBinding((FrameLayout) rootView, exoplayer, exoplayerPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
