/*
 * Collects the parameters of one outgoing chat message through setters, then turns them into a
 * ZMsgProtos.MessageInput protobuf in getInput. Most fields treat -1, null or empty text as "not
 * set" and are then skipped, so the builder keeps its defaults. getInput also copies any attached
 * file that lies outside the app's data directory into a new data file and sends the copy's path.
 * The session ID comes from sessionID, then groupId, then receiverJid. A few fields, such as msgId
 * and e2eFakeMsg, are only exposed through getters and are not read by getInput.
 */
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.FileStorageUtils;

public class SendMessageParamBean {

    /**
     * -1 means unset, and getInput only calls setMsgType for other values, so an unset type keeps
     * the protobuf default.
     */
    private int msgType = -1;
    /**
     * Uses the same -1 "unset" rule as msgType.
     */
    private int msgSubType = -1;
    private CharSequence body;
    private String file;
    /**
     * When non-empty, this wins over groupId and receiverJid in getSessionID.
     */
    private String sessionID;
    @Nullable
    private String groupId;
    @Nullable
    private String receiverJid;
    @Nullable
    private String[] msgId;
    @Nullable
    private List<String> atList;
    @Nullable
    private List<ZMsgProtos.FontStyleItem> fontStyleItems;
    @Nullable
    private List<ZMsgProtos.ChatAppMessagePreview> chatAppMsgPreviews;
    @Nullable
    private ZMsgProtos.FileIntegrationShareInfo fileIntegrationInfo;
    @Nullable
    private ZMsgProtos.EmojiList emojiList;
    /**
     * Always written by getInput, so a message that never sets it carries 0.
     */
    private int lenInSeconds;
    private String e2EMessageFakeBody;
    private String previewPath;
    private ZMsgProtos.PreviewDimension previewDimension;
    /**
     * getInput does not read this flag; it sets the playable flag to true whenever previewPath is
     * non-empty.
     */
    private boolean isPlayableVideo;
    private ZMsgProtos.AtInfoList atInfoList;
    /**
     * Only sent inside the meet chat parameter, whereas fileIntegrationInfo goes on the top-level
     * input.
     */
    private ZMsgProtos.FileIntegrationShareInfo fileItInfo;

    private String directMsgRecvJid;

    private ZMsgProtos.CommentInfo commentInfo;

    private ZMsgProtos.FontStyle fontStyle;

    private ZMsgProtos.FileShareInfoPart fileShareInfoPart;
    /**
     * Gates the whole MeetChatInputParam block, so chatMsgType, directMsgRecvJid and fileItInfo
     * have effect only when this is true.
     */
    private boolean isUseeMeetChat;
    private int chatMsgType;

    private boolean isE2E;
    private boolean isMyNote;
    private String e2eFakeMsg;
    private boolean isE2EInvitation;

    private boolean hasAtAll;

    /**
     * Builds a new MessageInput on each call, so later setter changes need another call; with a
     * file set, each call can copy the file again.
     */
    public ZMsgProtos.MessageInput getInput() {
        ZMsgProtos.MessageInput.Builder builder = ZMsgProtos.MessageInput.newBuilder();
        if (this.msgSubType != -1) {
            builder.setMsgSubType(this.msgSubType);
        }
        // If the app context is null, no local file path is set and the message is built without
        // one.
        if (!TextUtils.isEmpty(file)) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                String storageDir = FileStorageUtils.getDataPath(context, true, true);

                // Files outside the app's storage directory are copied into it before sending.
                if (storageDir != null && this.file.startsWith(storageDir)) {
                    builder.setLocalFilePath(this.file);
                } else {
                    File fileSource = new File(this.file);
                    // The copy keeps the source's file name, so /sdcard/Download/a.jpg becomes a
                    // data file named a.jpg; if no data file can be created, the path is left
                    // unset.
                    File mediaStoreFile = FileStorageUtils.createDataFile(context, fileSource.getName());
                    if (mediaStoreFile != null) {
                        FileStorageUtils.copyFile(fileSource.getAbsolutePath(), mediaStoreFile.getAbsolutePath());
                        // The message points at the copy, not the original, so the original may
                        // later move without affecting the send.
                        builder.setLocalFilePath(mediaStoreFile.getAbsolutePath());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(this.body)) {
            // String.valueOf flattens the CharSequence to plain text, so any spans are dropped;
            // styling travels separately in fontStyle or fontStyleItems.
            builder.setBody(String.valueOf(this.body));
        }
        // Called unconditionally with the resolved ID; standard protobuf setters reject null, so
        // at least one of sessionID, groupId or receiverJid should be set.
        builder.setSessionID(getSessionID());
        if (!TextUtils.isEmpty(this.e2EMessageFakeBody)) {
            builder.setE2EMessageFakeBody(e2EMessageFakeBody);
        }
        if (this.msgType != -1) {
            builder.setMsgType(this.msgType);
        }
        // fileIntegrationInfo is attached only for message type 15; for any other type it is
        // ignored even when set.
        if (this.msgType == 15 && this.fileIntegrationInfo != null) {
            builder.setFileIntegration(this.fileIntegrationInfo);
        }
        builder.setIsMyNote(this.isMyNote);
        builder.setIsE2EMessage(this.isE2E);
        builder.setIsAtAllGroupMembers(isHasAtAll());

        if (fileShareInfoPart != null) {
            builder.setFileShareInfo(fileShareInfoPart);
        }

        if (fontStyle != null) {
            builder.setFontStyte(fontStyle);
        }
        // Runs after the fontStyle step, so a non-null list, even an empty one, replaces fontStyle
        // with a FontStyle built from these items.
        if(fontStyleItems != null){
            builder.setFontStyte(ZMsgProtos.FontStyle.newBuilder().addAllItem(fontStyleItems).build());
        }
        builder.setIsE2EInvitation(this.isE2EInvitation);
        // A preview path also forces the playable flag and copies previewDimension, so
        // previewDimension should be set whenever previewPath is.
        if (!TextUtils.isEmpty(this.previewPath)) {
            builder.setPreviewPath(this.previewPath);
            builder.setIsPlayableVideo(true);
            builder.setPreviewDimension(previewDimension);
        }
        if (atInfoList != null) {
            builder.setAtInfoList(atInfoList);
        }
        if (atList != null) {
            // addAll appends to the builder's list; since the builder is new on every call, items
            // are not duplicated across calls.
            builder.addAllVecMessageAtList(atList);
        }
        if (emojiList != null) {
            builder.setEmojiList(emojiList);
        }
        if (commentInfo != null) {
            builder.setCommentInfo(commentInfo);
        }
        builder.setLenInSeconds(this.lenInSeconds);
        // An empty list is treated like null and nothing is added.
        if (chatAppMsgPreviews != null && !chatAppMsgPreviews.isEmpty()) {
            builder.addAllAppMsgPreviews(chatAppMsgPreviews);
        }

        if (isUseeMeetChat){
            ZMsgProtos.MeetChatInputParam.Builder inputParam = ZMsgProtos.MeetChatInputParam.newBuilder();

            // Always true here, because this block runs only when the flag is set.
            inputParam.setIsUseMeetChat(isUseeMeetChat);
            inputParam.setChatMsgType(chatMsgType);

            if (!TextUtils.isEmpty(directMsgRecvJid)) {
                inputParam.setDirectMsgRecvJid(directMsgRecvJid);
            }

            if (fileItInfo != null) {
                inputParam.setFileItInfo(fileItInfo);
            }

            builder.setMeetChatInputParam(inputParam.build());
        }

        return builder.build();
    }

    /**
     * Falls back in order: sessionID "s1" returns "s1"; an empty sessionID with groupId "g1"
     * returns "g1"; with both empty it returns receiverJid, which may be null.
     */
    public String getSessionID() {
        if (!TextUtils.isEmpty(this.sessionID)) {
            return this.sessionID;
        }
        return TextUtils.isEmpty(this.groupId) ? this.receiverJid : this.groupId;
    }

    public ZMsgProtos.AtInfoList getAtInfoList() {
        return atInfoList;
    }

    @Nullable
    public List<String> getAtList() {
        return atList;
    }

    public CharSequence getBody() {
        return body;
    }

    @Nullable
    public List<ZMsgProtos.ChatAppMessagePreview> getChatAppMsgPreviews() {
        return chatAppMsgPreviews;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }

    /**
     * Unlike getInput, which skips a null commentInfo, this getter never returns null and gives
     * the empty default instance instead.
     */
    public ZMsgProtos.CommentInfo getCommentInfo() {
        return this.commentInfo == null ? ZMsgProtos.CommentInfo.getDefaultInstance() : this.commentInfo;
    }

    public String getDirectMsgRecvJid() {
        return directMsgRecvJid;
    }

    public String getE2EMessageFakeBody() {
        return e2EMessageFakeBody;
    }

    public String getE2eFakeMsg() {
        return e2eFakeMsg;
    }

    @Nullable
    public ZMsgProtos.EmojiList getEmojiList() {
        return emojiList;
    }

    public String getFile() {
        return file;
    }

    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationInfo() {
        return fileIntegrationInfo;
    }

    public ZMsgProtos.FileIntegrationShareInfo getFileItInfo() {
        return fileItInfo;
    }


    public ZMsgProtos.FileShareInfoPart getFileShareInfoPart() {
        return fileShareInfoPart;
    }

    public ZMsgProtos.FontStyle getFontStyle() {
        return fontStyle;
    }
    @Nullable
    public List<ZMsgProtos.FontStyleItem> getFontStyleItems() {
        return fontStyleItems;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public int getLenInSeconds() {
        return lenInSeconds;
    }

    @Nullable
    public String[] getMsgId() {
        return msgId;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public int getMsgType() {
        return msgType;
    }

    public ZMsgProtos.PreviewDimension getPreviewDimension() {
        return previewDimension;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    @Nullable
    public String getReceiverJid() {
        return receiverJid;
    }

    public boolean isE2E() {
        return isE2E;
    }

    public boolean isE2EInvitation() {
        return isE2EInvitation;
    }


    /**
     * Read by getInput to fill the "at all group members" flag.
     */
    public boolean isHasAtAll() {
        return hasAtAll;
    }

    public boolean isMyNote() {
        return isMyNote;
    }

    public boolean isPlayableVideo() {
        return isPlayableVideo;
    }

    public boolean isUseeMeetChat() {
        return isUseeMeetChat;
    }

    public void setAtInfoList(ZMsgProtos.AtInfoList atInfoList) {
        this.atInfoList = atInfoList;
    }

    /**
     * The list is stored by reference, so changes the caller makes before getInput appear in the
     * built message.
     */
    public void setAtList(@Nullable List<String> atList) {
        this.atList = atList;
    }

    public void setBody(CharSequence body) {
        this.body = body;
    }

    public void setChatAppMsgPreviews(@Nullable List<ZMsgProtos.ChatAppMessagePreview> chatAppMsgPreviews) {
        this.chatAppMsgPreviews = chatAppMsgPreviews;
    }

    public void setChatMsgType(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public void setCommentInfo(ZMsgProtos.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setDirectMsgRecvJid(String directMsgRecvJid) {
        this.directMsgRecvJid = directMsgRecvJid;
    }

    public void setE2E(boolean e2E) {
        this.isE2E = e2E;
    }

    public void setE2EInvitation(boolean e2EInvitation) {
        this.isE2EInvitation = e2EInvitation;
    }

    public void setE2EMessageFakeBody(String e2EMessageFakeBody) {
        this.e2EMessageFakeBody = e2EMessageFakeBody;
    }

    public void setE2eFakeMsg(String e2eFakeMsg) {
        this.e2eFakeMsg = e2eFakeMsg;
    }

    public void setEmojiList(@Nullable ZMsgProtos.EmojiList emojiList) {
        this.emojiList = emojiList;
    }

    /**
     * Any non-empty path makes getInput attach a file, copying it when it is outside the app's
     * data directory.
     */
    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Takes effect only when msgType is 15.
     */
    public void setFileIntegrationInfo(@Nullable ZMsgProtos.FileIntegrationShareInfo fileIntegrationInfo) {
        this.fileIntegrationInfo = fileIntegrationInfo;
    }

    public void setFileItInfo(ZMsgProtos.FileIntegrationShareInfo fileItInfo) {
        this.fileItInfo = fileItInfo;
    }

    public void setFileShareInfoPart(ZMsgProtos.FileShareInfoPart fileShareInfoPart) {
        this.fileShareInfoPart = fileShareInfoPart;
    }

    public void setFontStyle(ZMsgProtos.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * When non-null, this takes precedence over setFontStyle in getInput.
     */
    public void setFontStyleItems(@Nullable List<ZMsgProtos.FontStyleItem> fontStyleItems) {
        this.fontStyleItems = fontStyleItems;
    }

    /**
     * Used as the session ID only when sessionID is empty.
     */
    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setHasAtAll(boolean hasAtAll) {
        this.hasAtAll = hasAtAll;
    }

    public void setLenInSeconds(int lenInSeconds) {
        this.lenInSeconds = lenInSeconds;
    }

    public void setMsgId(@Nullable String[] msgId) {
        this.msgId = msgId;
    }

    /**
     * Passing -1 clears the subtype so getInput leaves it out.
     */
    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMyNote(boolean myNote) {
        isMyNote = myNote;
    }

    public void setPlayableVideo(boolean playableVideo) {
        isPlayableVideo = playableVideo;
    }

    public void setPreviewDimension(ZMsgProtos.PreviewDimension previewDimension) {
        this.previewDimension = previewDimension;
    }

    /**
     * Pair with setPreviewDimension, since getInput copies the dimension whenever this path is
     * non-empty.
     */
    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    /**
     * Last fallback for the session ID, after sessionID and groupId.
     */
    public void setReceiverJid(@Nullable String receiverJid) {
        this.receiverJid = receiverJid;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Enables the meet chat parameter block in getInput.
     */
    public void setUseeMeetChat(boolean useeMeetChat) {
        isUseeMeetChat = useeMeetChat;
    }
}
