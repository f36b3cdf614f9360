/*
 * Binds a FrameLayout wrapper that contains one ExoPlayer PlayerControlView. inflate builds it
 * from R.layout.layout_playback_control_view_wrapper and passes the root to bind. bind finds the
 * control view by id, or throws a NullPointerException naming it.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class LayoutPlaybackControlViewWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlayerControlView customExoPlayer;

  public LayoutPlaybackControlViewWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerControlView customExoPlayer) {
    this.rootView = rootView;
    this.customExoPlayer = customExoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackControlViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackControlViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the wrapper root itself.
    View root = inflater.inflate(R.layout.layout_playback_control_view_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackControlViewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The control view must be a descendant of the root, because the lookup never matches the
      // root's own id.
      id = R.id.custom_exoPlayer;
      PlayerControlView customExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (customExoPlayer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutPlaybackControlViewWrapperBinding((FrameLayout) rootView, customExoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
