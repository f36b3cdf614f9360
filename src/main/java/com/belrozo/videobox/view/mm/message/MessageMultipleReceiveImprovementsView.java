/*
 * Renders a received message that carries several files or images, with extra header handling for
 * starred and pinned lists. setMessageItem lets the parent bind the message, then sets the
 * decrypting and failed states from the message state, and finally either keeps the normal title
 * or builds a separate header. That header is inflated lazily from a stub and shows the sender
 * avatar, name, time, a star or pin button and a more-options button, whose clicks go to listeners
 * obtained from the parent class. getContentBackground chooses the bubble drawable from the
 * pinned, highlighted and starred state.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import java.util.List;

import us.zoom.proguard.StringCompareUtils;
import us.zoom.proguard.MucNameUtils;
import us.zoom.proguard.MessengerHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.MessageBubbleDrawable;
import us.zoom.proguard.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;

public class MessageMultipleReceiveImprovementsView extends MessageMultipleImprovementsView {

    private LinearLayout starredTitleLayout;
    private ViewGroup titleLayout;
    private LinearLayout messageHeaderLayout;

    /**
     * Label above a starred or pinned item, showing either a from-thread text or a reply count.
     */
    private TextView starDescView;

    public MessageMultipleReceiveImprovementsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Exits early if the messenger or the current user is unavailable, leaving the header
     * untouched. The sender is labelled with the "you" string when their id matches the current
     * user's id, and with the sender name otherwise.
     */
    private void setOtherInfo(MMMessageItem m) {
        ZoomMessenger zoomMessenger = MessengerHelper.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myBuddy = zoomMessenger.getMyself();
        if (myBuddy == null) {
            return;
        }
        String screename = StringCompareUtils.isSame(myBuddy.getJid(), m.senderJid) ? getContext().getString(us.zoom.videomeetings.R.string.zm_lbl_content_you) : m.getSenderName();
        if (m.isFromThread) {
            starDescView.setText(us.zoom.videomeetings.R.string.zm_lbl_from_thread_88133);
            starDescView.setVisibility(VISIBLE);
        } else if (m.commentCount > 0) {
            starDescView.setText(getResources().getQuantityString(us.zoom.videomeetings.R.plurals.zm_lbl_comment_reply_title_88133, (int)m.commentCount, (int)m.commentCount));
            starDescView.setVisibility(VISIBLE);
        } else {
            starDescView.setVisibility(GONE);
        }

        // The header stub is inflated on first use and cached. Later calls only make it visible
        // again.
        if (messageHeaderLayout == null) {
            ViewStub stub = findViewById(us.zoom.videomeetings.R.id.messageHeader);
            if (stub != null) {
                messageHeaderLayout = (LinearLayout) stub.inflate();
            }
        } else {
            messageHeaderLayout.setVisibility(VISIBLE);
        }

        // The inherited row avatar is hidden before the header check, so it stays hidden even if
        // the header could not be inflated.
        avatarView.setVisibility(GONE);
        if (messageHeaderLayout == null) {
            return;
        }

        AvatarView avatarView = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.avatarView);
        ZMEllipsisTextView txtTitle = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.txtTitle);
        ZMEllipsisTextView txtTime = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.txtTime);
        ImageButton btnStarred = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.btnStarred);
        TextView txtPostedBy = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.prefix_posted_by);
        String buddyId = m.senderJid;
        String displayName = screename;
        // The current user's own buddy object is reused when the sender is this user; otherwise
        // the buddy is looked up by id. The result fills senderBuddyInfo on the message only if
        // that is still unset.
        ZoomBuddy buddy =
                (buddyId != null) && buddyId.equals(myBuddy.getJid()) ? myBuddy
                        : zoomMessenger.getBuddyWithJID(buddyId);
        if (m.senderBuddyInfo == null && buddy != null) {
            m.senderBuddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy);
        }
        if (m.senderBuddyInfo != null && avatarView != null) {
            avatarView.setAvatar(AvatarUtils.getAvatarParams(m.senderBuddyInfo));
        }
        txtTitle.setText(displayName);

        txtTime.setText(TimeFormatUtils.formatTime(getContext(), m.messageTime));
        if (m.isStarredListItem) {
            if (m.isStarred) {
                btnStarred.setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_starred_icon_on_v2);
                btnStarred.setContentDescription(getContext().getString(us.zoom.videomeetings.R.string.zm_mm_unstar_message_65147));
            } else {
                btnStarred.setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_starred_icon_off_v2);
                btnStarred.setContentDescription(getContext().getString(us.zoom.videomeetings.R.string.zm_mm_star_message_65147));
            }

            // Flips the icon and description to the opposite of m.isStarred at click time, then
            // hands the message to the star listener. The message item itself is not changed here.
            btnStarred.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m.isStarred) {
                        ((ImageButton) v).setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_starred_icon_off_v2);
                        v.setContentDescription(getContext().getString(us.zoom.videomeetings.R.string.zm_mm_star_message_65147));
                    } else {
                        ((ImageButton) v).setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_starred_icon_on_v2);
                        v.setContentDescription(getContext().getString(us.zoom.videomeetings.R.string.zm_mm_unstar_message_65147));
                    }
                    AbsMessageView.OnClickStarListener l = getOnClickStarListener();
                    if (l != null) {
                        l.onClickStar(m);
                    }
                }
            });

            // For one-to-one messages, the posted-by prefix is shown. For group messages, the
            // prefix is hidden and the time line is replaced by a posted-in text naming the group.
            if(m.showPostedInfo) {
                if(!m.isGroupMessage) {
                    if(txtPostedBy != null) {
                        txtPostedBy.setVisibility(VISIBLE);
                    }
                } else {
                    if(txtPostedBy != null) {
                        txtPostedBy.setVisibility(GONE);
                    }
                    ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(m.sessionId);
                    if (zoomChatSession != null) {
                        ZoomGroup zoomGroup = zoomChatSession.getSessionGroup();
                        if (zoomGroup != null) {
                            IMProtos.MucNameList mucNameList = zoomGroup.getChatTopicDisplayNameList(true, 3);
                            if (mucNameList != null && mucNameList.getMembersCount() > 0) {
                                // The string "%s" is passed as the second format argument, so the
                                // result keeps a placeholder that showMucNames fills with up to
                                // three topic names. When the group has no topic names, its group
                                // name is used instead.
                                String format = getContext().getString(us.zoom.videomeetings.R.string.zm_mm_starred_message_post_in_220002, TimeFormatUtils.formatTime(getContext(), m.messageTime), "%s");
                                int len = mucNameList.getMembersCount();
                                List<String> list = mucNameList.getMembersList();
                                MucNameUtils.showMucNames(mucNameList, len, txtTime, list, false, format);
                            } else {
                                txtTime.setText(getContext().getString(
                                        us.zoom.videomeetings.R.string.zm_mm_starred_message_post_in_220002,
                                        TimeFormatUtils.formatTime(getContext(), m.messageTime),
                                        zoomGroup.getGroupName()));
                            }
                        }
                    }
                }
            }
        } else if (m.isPinnedListItem) {
            // The pin button is shown only while the message is pinned, and its click goes to the
            // same star listener.
            if (m.isPinned) {
                btnStarred.setVisibility(VISIBLE);
                btnStarred.setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_pinned_icon_on);
                btnStarred.setContentDescription(getContext().getString(us.zoom.videomeetings.R.string.zm_btn_unpin_196619));
            } else {
                btnStarred.setVisibility(GONE);
            }
            btnStarred.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbsMessageView.OnClickStarListener l = getOnClickStarListener();
                    if (l != null) {
                        l.onClickStar(m);
                    }
                }
            });
        }

        // Applied last, so it hides the button whatever the starred or pinned branches set.
        if (m.hideStarButton) {
            btnStarred.setVisibility(GONE);
        }

        View btnMoreOpts = messageHeaderLayout.findViewById(us.zoom.videomeetings.R.id.btnMoreOpts);
        btnMoreOpts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsMessageView.OnClickMoreOptionsListener l = getOnClickMoreOptionsListener();
                if (l != null) {
                    l.onClickMoreOptions(m);
                }
            }
        });
    }

    /**
     * Because && binds tighter than ||, the first variant applies to starred-list messages of type
     * 59, or to any message with usePlainBackground. Pinned or highlighted messages take
     * precedence and get the style-5 drawable.
     */
    @Override
    public Drawable getContentBackground(boolean isSelected) {
        if (!messageItem.isPinned && !messageItem.isHighlighted) {
            if (messageItem.isStarredListItem && messageItem.messageType == 59 || messageItem.usePlainBackground) {
                return new MessageBubbleDrawable(getContext(), 0, messageItem.backgroundStyleFlag, false, true, messageItem.backgroundExtraFlag, isSelected, 2, 2);
            }
            return new MessageBubbleDrawable(getContext(), 0, messageItem.backgroundStyleFlag, true, true, false, isSelected, 2, 2);
        } else {
            return new MessageBubbleDrawable(getContext(), 5, messageItem.backgroundStyleFlag, false, true, messageItem.backgroundExtraFlag, isSelected,2, 2);
        }
    }

    public MessageMultipleReceiveImprovementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultipleReceiveImprovementsView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), us.zoom.videomeetings.R.layout.zm_message_multiple_files_images_improvements_receive, this);
    }

    @Override
    public void initViews() {
        // The parent's views are looked up first, then the title views of this layout.
        super.initViews();
        titleLayout =  findViewById(us.zoom.videomeetings.R.id.zm_message_list_item_title_linear);
        starredTitleLayout = findViewById(us.zoom.videomeetings.R.id.zm_starred_message_list_item_title_linear);
        starDescView = findViewById(us.zoom.videomeetings.R.id.txtStarDes);
    }

    /**
     * While decrypting, the progress bar is shown and the text and text panel stop accepting
     * clicks. Each view is checked for null first.
     */
    public void setDecrypting(boolean isDecrypting) {
        if (progressBar != null) {
            progressBar.setVisibility(isDecrypting ? VISIBLE : GONE);
        }
        if (messageText != null) {
            messageText.setClickable(!isDecrypting);
        }
        if (textPanel != null) {
            textPanel.setClickable(!isDecrypting);
        }
    }

    /**
     * Order matters: the parent binds the message first, then state 3 on an encrypted message
     * means decrypting, and states 11 and 13 mean failed. Messages in state 1 release resources;
     * all others clear the multi-image content.
     */
    @Override
    public void setMessageItem(@NonNull MMMessageItem messageItem) {
        super.setMessageItem(messageItem);

        setDecrypting(messageItem.isEncrypted && messageItem.messageState == 3);
        setFailed(messageItem.messageState == 11
                || messageItem.messageState == 13
        );

        setStarredMessage(messageItem);

        if (messageItem.messageState == 1) {
            releaseResources();
        } else {
            clearMultiImages();
        }
    }

    /**
     * Outside starred and pinned lists, the normal title is shown and the star label hidden.
     * Inside them, the text and emoji views stop taking focus and clicks, the titles and
     * external-user badge are hidden, and setOtherInfo builds the header.
     */
    public void setStarredMessage(@NonNull MMMessageItem m) {
        if (!m.isStarredListItem && !m.isPinnedListItem) {
            starredTitleLayout.setVisibility(GONE);
            titleLayout.setVisibility(View.VISIBLE);
            starDescView.setVisibility(GONE);
        } else {
            messageText.setFocusable(false);
            bigEmojiView.setFocusable(false);
            messageText.setClickable(false);
            bigEmojiView.setClickable(false);
            titleLinear.setVisibility(GONE);
            titleLayout.setVisibility(GONE);
            if (externalUserView != null) {
                externalUserView.setVisibility(GONE);
            }
            setOtherInfo(m);
        }
    }

    /**
     * Shows the fail icon as the status image when isFailed is true.
     */
    public void setFailed(boolean isFailed) {
        setStatusImage(isFailed, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
    }
}
