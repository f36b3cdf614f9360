// Stand-in for the video-meeting SDK's internal main service (the meeting host implements it and registers it with ServiceFinder): only the members the bundled UI parts call.
package us.zoom.module.api;

import android.content.Context;
import android.widget.TextView;

import us.zoom.proguard.ZoomUrlClickListener;

public interface IMainService {
    boolean isCloudWhiteboardEnabled();

    void joinByURL(Context context, String url);

    boolean CommonEmojiHelper_isAllEmojis(CharSequence text);

    void ZmViewUtil_hookZoomURL(TextView textView, ZoomUrlClickListener listener);

    void ZMWebLinkFilter_filter(TextView textView);
}
