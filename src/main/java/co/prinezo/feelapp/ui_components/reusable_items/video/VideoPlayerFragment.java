/*
 * Plays one video from a URL in an ExoPlayer view, fetching it over HTTP as a progressive stream.
 * The URL comes from the arguments set by newInstance, or from saved state after recreation, and
 * falls back to an empty string. A player is built on start, or on resume when none exists, and is
 * released on every pause. A shared listener toggles the buffering spinner and halts
 * play-when-ready at the end of playback. Resume switches the window to immersive fullscreen, and
 * pause restores a stable layout with a transparent status bar.
 */
package co.prinezo.feelapp.ui_components.reusable_items.video;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Fragment for displaying video on the ExoPlayer video player
 */
public class VideoPlayerFragment extends Fragment {
    public StyledPlayerView playerView;
    public ExoPlayer player;
    public ProgressBar progressBar;
    public String videoUrl;
    private final static String VIDEO_RESOURCE_ARG = "VIDEO_RESOURCE_ARG";
    /**
     * Reads the player and progressBar fields when callbacks fire, so onCreateView must have run
     * before playback events arrive.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Log.i("feel-app", "onPlayerStateChanged: playWhenReady = " + playWhenReady
                    + " reason = " + reason);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.i("feel-app", "onPlaybackStateChanged: playbackState = " + playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Log.i("feel-app", "ExoPlayer idle!");
                    break;
                case Player.STATE_READY:
                    break;
                case Player.STATE_BUFFERING:
                    Log.i("feel-app", "Playback buffering!");
                    break;
                case Player.STATE_ENDED:
                    Log.i("feel-app", "Playback ended!");
                    //Stop playback
                    player.setPlayWhenReady(false);
                    break;
            }

            // The spinner is shown only while buffering; every other state hides it with
            // INVISIBLE, which keeps its layout space.
            if (playbackState == Player.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Creates a new instance of the Video player fragment
     * @param VIDEO_ARGUMENT video URL
     * @return an instance of the video player fragment
     */
    public static VideoPlayerFragment newInstance(String VIDEO_ARGUMENT) {
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_RESOURCE_ARG, VIDEO_ARGUMENT);
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    /**
     * Initializes and loads the ExoPlayer by connecting it to the ExoPlayer UI
     * A listener is added to track playback state changes
     */
    public final void initializePlayer(){
        // Returns without building a player when detached, leaving player null so the next
        // onResume tries again.
        if (getContext() == null) { return; }

        player = new ExoPlayer.Builder(getContext()).build();
        // The view is pointed at the new instance so its controls drive this player.
        playerView.setPlayer(player);
        //ProgressiveMediaSource fetches the media to play
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(getContext(), getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A progressive source plays a single media file; the HTTP user agent is built from the
        // app name string.
        Uri uri = Uri.parse(videoUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        player.setMediaSource(mediaSource);
        player.prepare();
        //Start playback as soon as the player is ready
        player.setPlayWhenReady(true);
        player.addListener(playerListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance){
        super.onCreate(savedInstance);
        Bundle bundle;
        // Saved state wins over the original arguments, since onSaveInstanceState writes the URL
        // under the same key.
        if(savedInstance==null){
            bundle = getArguments();
        }
        else{
            bundle = savedInstance;
        }

        if(bundle!=null && bundle.containsKey(VIDEO_RESOURCE_ARG)){
            videoUrl = bundle.getString(VIDEO_RESOURCE_ARG);
        }
        else{
            // The empty string keeps videoUrl non-null for Uri.parse in initializePlayer.
            videoUrl = "";
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing under the argument key lets onCreate read either bundle the same way.
        outState.putString(VIDEO_RESOURCE_ARG, videoUrl);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        playerView = view.findViewById(R.id.exoplayer);
        progressBar = view.findViewById(R.id.exoplayer_pb);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // setSystemUiVisibility replaces the whole flag set, so on API 23 and above the call below
        // overrides this one by adding the light status bar flag.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Released on every pause; a new player is built in onStart or onResume.
        if(player!=null){
            player.release();
            player =null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Skips rebuilding when onStart has just created a player; after a pause without a stop,
        // player is null and a new one is built here.
        if (player == null) {
            initializePlayer();
        }
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume, so on a fresh start the null check there finds this player.
        initializePlayer();
    }
}
