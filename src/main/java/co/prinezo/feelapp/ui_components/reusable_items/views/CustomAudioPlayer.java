/*
 * Wraps an ExoPlayer PlayerControlView in an inflated layout so audio can be played from a local
 * Uri or a remote URL with themable controls. The constructors inflate the layout and bind the
 * views. After that, either init method builds a new player, gives it a progressive media source
 * and the shared listener, and attaches it to the control view. setThemeColor restyles the bound
 * views, and _getDuration reads back the shown duration text.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomAudioPlayer extends FrameLayout {

    public PlayerControlView playerControlView;
    public ExoPlayer player;
    public LinearLayout controlContainer;
    public ImageView playButton,pauseButton;
    public TextView durationText;
    /**
     * Kept because initViews and both init methods build views and players from it.
     */
    public final Context context;


    public CustomAudioPlayer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomAudioPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    /**
     * Parses the duration text as minutes and seconds and returns the whole seconds as a string:
     * "02:05" gives 125000 ms and so "125", while text that cannot be parsed gives an empty
     * string.
     */
    public String _getDuration(){
        SimpleDateFormat sdf2 = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // GMT keeps the parsed Date at zero offset from the epoch, so getTime() equals the
        // duration itself instead of being shifted by the local time zone.
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf2.parse(durationText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? "" : String.valueOf(date.getTime()/1000);
    }

    public final void initViews(){

        // Passing this as root attaches the layout to this view and returns this view, so the
        // lookups below search the inflated children.
        View view = View.inflate(context, R.layout.layout_playback_control_view_wrapper, this);

        playerControlView = view.findViewById(R.id.custom_exoPlayer);
        controlContainer = view.findViewById(R.id.custom_playBackControlViewContainer);
        playButton = view.findViewById(R.id.exo_play);
        pauseButton = view.findViewById(R.id.exo_pause);
        durationText = view.findViewById(R.id.exo_duration);
    }



    public void initPlayerWithUri(Uri uri){

        // Each call builds a new player and stores it in the field, which the listener reads.
        player = new ExoPlayer.Builder(context).build();
        DataSpec dataSpec = new DataSpec(uri);
        FileDataSource fileDataSource = new FileDataSource();
        try {
            // The source is opened here so that getUri() below returns the path the media item is
            // built from; it is closed again before the player opens it.
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }
        Uri sourceUri = fileDataSource.getUri();
        try {
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

        // The factory hands back the same FileDataSource instance every time, the one opened and
        // closed above.
        DataSource.Factory factory = () -> fileDataSource;

        ProgressiveMediaSource audioSource =
                new ProgressiveMediaSource.Factory(factory)
                        .createMediaSource(MediaItem.fromUri(sourceUri));
        player.setMediaSource(audioSource);
        // Adding the listener before prepare() lets it see the state changes caused by loading.
        player.addListener(playerListener);
        player.prepare();
        playerControlView.setPlayer(player);
        playerControlView.show();
    }

    public void initPlayerWithUrl(String url){
        player = new ExoPlayer.Builder(context).build();
        // HTTP requests carry a user agent built from the context and the name given here.
        DefaultHttpDataSource.Factory factory =
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(Util.getUserAgent(context, "Feel"));

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource audioSource =
                new ProgressiveMediaSource.Factory(factory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        player.setMediaSource(audioSource);
        player.addListener(playerListener);
        playerControlView.setPlayer(player);
        playerControlView.show();
    }

    public ExoPlayer getPlayer() {
        return player;
    }


    /**
     * Builds two rounded backgrounds with a 30 dp corner radius, one with a stroke for the control
     * container and one for the duration text, and tints both play and pause icons with the same
     * color.
     */
    public void setThemeColor(int backColor, int strokeColor, int iconTintColor,int durationTextBackColor, int durationTextColor){

        GradientDrawable shape =  new GradientDrawable();
        shape.setCornerRadius(MyFunctionUtils.convertDpToPx(context,30f));
        shape.setColor(backColor);
        // The 1 dp stroke is converted to pixels and truncated to int, so 2.625 px on a 420 dpi
        // screen becomes 2.
        shape.setStroke((int)MyFunctionUtils.convertDpToPx(context,1),strokeColor);
        controlContainer.setBackground(shape);

        androidx.core.widget.ImageViewCompat.setImageTintList(playButton, ColorStateList.valueOf(iconTintColor));
        androidx.core.widget.ImageViewCompat.setImageTintList(pauseButton, ColorStateList.valueOf(iconTintColor));

        GradientDrawable shape2 =  new GradientDrawable();
        shape2.setCornerRadius(MyFunctionUtils.convertDpToPx(context,30f));
        shape2.setColor(durationTextBackColor);
        durationText.setBackground(shape2);
        durationText.setTextColor(durationTextColor);
    }

    /**
     * Field initializers run before the constructor bodies, so this listener exists before either
     * init method adds it. It reads the player field at call time, so it acts on the most recently
     * built player.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Only idle, buffering and ended are handled; any other state passes without action.
            switch (playbackState){
                case ExoPlayer.STATE_IDLE:
                    MyFunctionUtils.printLog("feel-app-audioPlayer","----------------ExoPlayer idle", false);
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    MyFunctionUtils.printLog("feel-app-audioPlayer","----------------Playback buffering", false);
                    break;
                case ExoPlayer.STATE_ENDED:
                    MyFunctionUtils.printLog("feel-app-audioPlayer","----------------Playback ended", false);
                    //Stop playback and return to start position
                    player.setPlayWhenReady(false);
                    // Pausing first leaves the track sitting at its start instead of playing it
                    // again.
                    player.seekTo(0);
                    break;
            }
        }
    };
}
