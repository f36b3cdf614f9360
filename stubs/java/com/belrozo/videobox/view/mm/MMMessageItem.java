// Stand-in for the video-meeting SDK's internal chat message item: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.LinkPreviewMetaInfo;

/** One chat message as the message views show it. */
public class MMMessageItem {
    @Nullable public CharSequence text;
    @Nullable public CharSequence messageBody;
    public int messageType;
    public int messageState;
    public boolean isOutgoing;
    @Nullable public String sessionId;
    @Nullable public String messageId;
    public long timestamp;
    public long messageTime;
    public long editTime;

    @Nullable public String senderJid;
    @Nullable public String senderName;
    @Nullable public String senderDisplayName;
    @Nullable public ZmBuddyMetaInfo senderInfo;
    @Nullable public ZmBuddyMetaInfo senderBuddyInfo;
    public int accountStatus;
    public boolean isExternalUser;

    public boolean isContinuous;
    public boolean isReadOnly;
    public boolean isPreviewOnly;
    public boolean isEncrypted;
    public boolean isHighlighted;
    public boolean isGroupMessage;
    public boolean isFromThread;
    public long commentCount;

    public boolean isStarred;
    public boolean isStarredListItem;
    public boolean hideStarButton;
    public boolean showPostedInfo;
    public boolean isPinned;
    public boolean isPinnedListItem;
    @Nullable public String pinnerJid;

    public boolean usePlainBackground;
    public int backgroundStyleFlag;
    public boolean backgroundExtraFlag;

    public boolean allowRestrictedDownload;
    public List<MMZoomFile> zoomFiles = new ArrayList<>();
    public HashMap<Long, Integer> annotationMap = new HashMap<>();
    public HashMap<Long, Integer> fileFlags = new HashMap<>();
    @Nullable public ZMsgProtos.FontStyle fontStyle;
    @Nullable public List<MMZoomFile> whiteboardPreviews;
    @Nullable public List<String> extraContents;
    @Nullable public List<MMMessageItemAtNameSpan> atNameSpans;
    public List<LinkPreviewMetaInfo> linkPreviews = new ArrayList<>();
    public List<Object> groupActions = new ArrayList<>();
    public List<Object> cardItems = new ArrayList<>();

    @Nullable
    public String getSenderName() {
        return senderName;
    }

    @Nullable
    public String getSenderScreenName() {
        return senderName;
    }

    @Nullable
    public String getSenderDisplayName() {
        return TextUtils.isEmpty(senderDisplayName) ? senderName : senderDisplayName;
    }

    public boolean isFromSelf() {
        return isOutgoing;
    }

    public boolean isFromOthers() {
        return !isOutgoing;
    }

    public int getFileFlags(long fileIndex) {
        Integer flags = fileFlags.get(fileIndex);
        return flags == null ? 0 : flags;
    }
}
