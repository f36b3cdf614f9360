package co.prinezo.feelapp.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class MyZoomUtils {

    public static String meetingUrl;
    public static String meetingId;

    private final String instanceMeetingUrl;

    public MyZoomUtils(String meetingUrl) {
        // Writes the shared static field, so a newer instance replaces the URL seen by static
        // readers; instanceMeetingUrl keeps this instance's own copy for openMeeting.
        this.meetingUrl = meetingUrl;
        this.instanceMeetingUrl = meetingUrl;
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            // The lookup throws NameNotFoundException when the package is absent, which becomes
            // false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void joinZoomMeeting(Activity activity, String meetingId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zoomus://zoom.us/join?action=join&confno=" + meetingId));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        activity.startActivity(intent);
    }

    public static boolean isZoomInvitationLink(String url) {
        if (url == null) return false;
        boolean isZoomUrl = false;
        for (String string : url.split("/")) {
            if (string.contains("zoom.us")) {
                isZoomUrl = true;
                break;
            }
        }
        if (!isZoomUrl) return false; //we dont support non-zoom url
        // Sets the shared meetingId even if the segment then fails the digit test; for the example
        // above it is "123" and the result is true.
        meetingId = Uri.parse(url).getLastPathSegment();
        return meetingId != null && TextUtils.isDigitsOnly(meetingId);
    }

    public final void joinFromInvitationLink(Activity activity, String url) {
        if (isZoomInvitationLink(url))
            joinZoomMeeting(activity, meetingId);
    }

    public void openMeeting(Activity activity) {
        if (isAppInstalled(activity, "us.zoom.videomeetings")) {
            // Nothing happens unless the link is a Zoom link ending in a numeric id.
            joinFromInvitationLink(activity, instanceMeetingUrl);
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(instanceMeetingUrl));
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                MyFunctionUtils.printLog("feel-app-general", getClass().getSimpleName() + " - " +
                        "openMeeting" + ": " + e.getLocalizedMessage(), true);
            }
        }
    }

    public static String getMeetingID() {
        // Gives an empty string instead of null before any link has been checked.
        return meetingId == null ? "" : meetingId;
    }
}
