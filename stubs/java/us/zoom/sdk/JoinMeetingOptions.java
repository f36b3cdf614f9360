// Stand-in for the video-meeting SDK's join options (us.zoom.sdk): the app sets none.
package us.zoom.sdk;

public class JoinMeetingOptions {
}
