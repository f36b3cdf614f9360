/*
 * Holds typed references to a playback control row: duration text, play and pause icons, and an
 * ExoPlayer DefaultTimeBar inside a LinearLayout root. inflate creates the tree from
 * R.layout.layout_playback_control_view and passes it to bind. bind casts the root first, then
 * resolves the four children in order, and throws a NullPointerException naming the first missing
 * one.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class LayoutPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView. The container id belongs to the root, so bind
   * obtains it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout customPlayBackControlViewContainer;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final DefaultTimeBar exoProgress;

  public LayoutPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customPlayBackControlViewContainer, @NonNull TextView exoDuration,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.customPlayBackControlViewContainer = customPlayBackControlViewContainer;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below so that bind works
    // on the layout root.
    View root = inflater.inflate(R.layout.layout_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported.
      LinearLayout customPlayBackControlViewContainer = (LinearLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      // The pause icon is looked up before the play icon, so if both are absent only exo_pause is
      // named.
      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // If a view with this id exists but is not a DefaultTimeBar, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      return new LayoutPlaybackControlViewBinding((LinearLayout) rootView,
          customPlayBackControlViewContainer, exoDuration, exoPause, exoPlay, exoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
