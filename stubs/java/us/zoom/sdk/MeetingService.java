// Stand-in for the video-meeting SDK's meeting service (us.zoom.sdk): joining moves the status from idle through connecting to in-meeting and tells the listeners; a bad meeting number or no display name fails.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {

    /** Returned by joinMeetingWithParams. */
    static final int JOIN_SUCCESS = 0;
    static final int JOIN_INVALID_MEETING_NUMBER = 1;
    static final int JOIN_BUSY = 2;
    static final int JOIN_NO_DISPLAY_NAME = 3;

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * A meeting number must be digits only and a display name (the others in the meeting see it) given. On
     * success the status moves to connecting at once and to in-meeting on the next main-loop turn; a bad number or a missing name reports failed and then idle.
     */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            return JOIN_BUSY;
        }
        if (params == null || TextUtils.isEmpty(params.meetingNo) || !TextUtils.isDigitsOnly(params.meetingNo)) {
            moveTo(MeetingStatus.MEETING_STATUS_FAILED, JOIN_INVALID_MEETING_NUMBER);
            moveTo(MeetingStatus.MEETING_STATUS_IDLE, 0);
            return JOIN_INVALID_MEETING_NUMBER;
        }
        if (TextUtils.isEmpty(params.displayName) || params.displayName.trim().isEmpty()) {
            moveTo(MeetingStatus.MEETING_STATUS_FAILED, JOIN_NO_DISPLAY_NAME);
            moveTo(MeetingStatus.MEETING_STATUS_IDLE, 0);
            return JOIN_NO_DISPLAY_NAME;
        }
        moveTo(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        handler.post(() -> {
            if (status != MeetingStatus.MEETING_STATUS_CONNECTING) {
                return;
            }
            moveTo(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        });
        return JOIN_SUCCESS;
    }

    /**
     * The stand-in has no meeting screen to bring back.
     */
    public void returnToMeeting(Context context) {
    }

    private void moveTo(MeetingStatus next, int errorCode) {
        status = next;
        for (MeetingServiceListener l : new ArrayList<>(listeners)) {
            l.onMeetingStatusChanged(next, errorCode, 0);
        }
    }
}
