// Stand-in for the video-meeting SDK's meeting parameter notice (us.zoom.sdk): the app reads nothing from it.
package us.zoom.sdk;

public class MeetingParameter {
}
