// Stand-in for the video-meeting SDK's join parameters (us.zoom.sdk).
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
