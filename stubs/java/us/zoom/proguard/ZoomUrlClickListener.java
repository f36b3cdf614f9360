// Stand-in for the video-meeting SDK's internal meeting link click listener: only the members the bundled UI parts call.
package us.zoom.proguard;

public interface ZoomUrlClickListener {
    void onClickZoomUrl(String url);

    void onClickMeetingNO(String meetingNo);
}
