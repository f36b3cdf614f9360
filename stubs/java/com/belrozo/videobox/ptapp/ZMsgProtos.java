// Stand-in for the video-meeting SDK's internal chat message protocol types: only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

/** Plain value holders for the protocol messages the chat UI builds and reads. */
public final class ZMsgProtos {
    private ZMsgProtos() {
    }

    public static final class ChatAppMessagePreview {
    }

    public static final class FileIntegrationShareInfo {
    }

    public static final class EmojiList {
    }

    public static final class PreviewDimension {
    }

    public static final class AtInfoList {
    }

    public static final class FileShareInfoPart {
    }

    public static final class CommentInfo {
        private static final CommentInfo DEFAULT = new CommentInfo();

        public static CommentInfo getDefaultInstance() {
            return DEFAULT;
        }
    }

    /**
     * zImageSize has a public constructor here; a protobuf-generated message has none and is made
     * through newBuilder() and build().
     */
    public static final class zImageSize {
        private final int cx;
        private final int cy;

        public zImageSize(int cx, int cy) {
            this.cx = cx;
            this.cy = cy;
        }

        public int getCx() {
            return cx;
        }

        public int getCy() {
            return cy;
        }
    }

    public static final class FontStyleItem {
        private final long type;
        private final zImageSize imageSize;

        public FontStyleItem(long type, zImageSize imageSize) {
            this.type = type;
            this.imageSize = imageSize;
        }

        public long getType() {
            return type;
        }

        public zImageSize getImageSize() {
            return imageSize;
        }
    }

    public static final class FontStyle {
        private final List<FontStyleItem> items = new ArrayList<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getItemCount() {
            return items.size();
        }

        public FontStyleItem getItem(int index) {
            return items.get(index);
        }

        public static final class Builder {
            /**
             * build() returns this same FontStyle instead of an immutable copy, as protobuf
             * builders do, so items added through this builder after build() still change the
             * message already built.
             */
            private final FontStyle style = new FontStyle();

            public Builder addAllItem(Iterable<? extends FontStyleItem> values) {
                // Null elements are stored as given, whereas a protobuf addAll throws
                // NullPointerException on a null element.
                for (FontStyleItem item : values) {
                    style.items.add(item);
                }
                return this;
            }

            public FontStyle build() {
                return style;
            }
        }
    }

    public static final class MeetChatInputParam {
        public boolean isUseMeetChat;
        public int chatMsgType;
        public String directMsgRecvJid;
        public FileIntegrationShareInfo fileItInfo;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final MeetChatInputParam param = new MeetChatInputParam();

            public Builder setIsUseMeetChat(boolean value) {
                param.isUseMeetChat = value;
                return this;
            }

            public Builder setChatMsgType(int value) {
                param.chatMsgType = value;
                return this;
            }

            public Builder setDirectMsgRecvJid(String value) {
                param.directMsgRecvJid = value;
                return this;
            }

            public Builder setFileItInfo(FileIntegrationShareInfo value) {
                param.fileItInfo = value;
                return this;
            }

            /**
             * As with FontStyle, the one held instance is returned, so later setter calls change
             * messages already built; these setters also take null, where protobuf setters throw
             * NullPointerException.
             */
            public MeetChatInputParam build() {
                return param;
            }
        }
    }

    /**
     * Fields here are public and writable; a protobuf message offers only getters and is
     * immutable.
     */
    public static final class MessageInput {
        public int msgType;
        public int msgSubType;
        public String body;
        public String sessionID;
        public String localFilePath;
        public String e2EMessageFakeBody;
        public FileIntegrationShareInfo fileIntegration;
        public boolean isMyNote;
        public boolean isE2EMessage;
        public boolean isAtAllGroupMembers;
        public FileShareInfoPart fileShareInfo;
        public FontStyle fontStyle;
        public boolean isE2EInvitation;
        public String previewPath;
        public boolean isPlayableVideo;
        public PreviewDimension previewDimension;
        public AtInfoList atInfoList;
        public final List<String> vecMessageAtList = new ArrayList<>();
        public EmojiList emojiList;
        public CommentInfo commentInfo;
        public int lenInSeconds;
        public final List<ChatAppMessagePreview> appMsgPreviews = new ArrayList<>();
        public MeetChatInputParam meetChatInputParam;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final MessageInput m = new MessageInput();

            public Builder setMsgType(int v) { m.msgType = v; return this; }

            public Builder setMsgSubType(int v) { m.msgSubType = v; return this; }

            public Builder setBody(String v) { m.body = v; return this; }

            public Builder setSessionID(String v) { m.sessionID = v; return this; }

            public Builder setLocalFilePath(String v) { m.localFilePath = v; return this; }

            public Builder setE2EMessageFakeBody(String v) { m.e2EMessageFakeBody = v; return this; }

            public Builder setFileIntegration(FileIntegrationShareInfo v) { m.fileIntegration = v; return this; }

            public Builder setIsMyNote(boolean v) { m.isMyNote = v; return this; }

            public Builder setIsE2EMessage(boolean v) { m.isE2EMessage = v; return this; }

            public Builder setIsAtAllGroupMembers(boolean v) { m.isAtAllGroupMembers = v; return this; }

            public Builder setFileShareInfo(FileShareInfoPart v) { m.fileShareInfo = v; return this; }

            public Builder setFontStyte(FontStyle v) { m.fontStyle = v; return this; }

            public Builder setIsE2EInvitation(boolean v) { m.isE2EInvitation = v; return this; }

            public Builder setPreviewPath(String v) { m.previewPath = v; return this; }

            public Builder setIsPlayableVideo(boolean v) { m.isPlayableVideo = v; return this; }

            public Builder setPreviewDimension(PreviewDimension v) { m.previewDimension = v; return this; }

            public Builder setAtInfoList(AtInfoList v) { m.atInfoList = v; return this; }

            public Builder addAllVecMessageAtList(Iterable<String> v) { for (String s : v) m.vecMessageAtList.add(s); return this; }

            public Builder setEmojiList(EmojiList v) { m.emojiList = v; return this; }

            public Builder setCommentInfo(CommentInfo v) { m.commentInfo = v; return this; }

            public Builder setLenInSeconds(int v) { m.lenInSeconds = v; return this; }

            public Builder addAllAppMsgPreviews(Iterable<? extends ChatAppMessagePreview> v) { for (ChatAppMessagePreview p : v) m.appMsgPreviews.add(p); return this; }

            public Builder setMeetChatInputParam(MeetChatInputParam v) { m.meetChatInputParam = v; return this; }

            public MessageInput build() {
                return m;
            }
        }
    }
}
