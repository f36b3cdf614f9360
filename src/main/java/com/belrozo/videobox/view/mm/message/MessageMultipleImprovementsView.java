/*
 * Renders one chat message row, inflating its layout into itself and caching the child views so a
 * recycled row can be rebound to another message. setMessageItem is the main entry point and runs
 * in order: message text or large emoji, image, file and whiteboard attachments, reactions, the
 * unread, starred and pinned markers, the sender header and avatar, the TalkBack summary, and
 * finally the link preview cards with their template sections. Every click and long-click callback
 * reads the shared messageItem field when the event fires, and forwards it to listener getters
 * inherited from AbsMessageView. messageItem must be assigned before updateMessageText runs,
 * because the colour getters and the @-mention span pass read it.
 */
package com.belrozo.videobox.view.mm.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.markdown.MarkdownUtils;
import com.belrozo.videobox.markdown.RoundedSpanBgTextView;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.ZMGifView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMMessageItemAtNameSpan;
import com.belrozo.videobox.view.mm.MMMessageTemplateSectionGroupView;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AvatarParamsFactory;
import us.zoom.proguard.ChatDisplayConfig;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DrawableTintUtils;
import us.zoom.proguard.LinkPreviewMetaInfo;
import us.zoom.proguard.LinkUrlSpan;
import us.zoom.proguard.LocalImageDrawable;
import us.zoom.proguard.MessageTemplate;
import us.zoom.proguard.MessengerHelper;
import us.zoom.proguard.RedrawCallback;
import us.zoom.proguard.ServiceFinder;
import us.zoom.proguard.TemplateSideBar;
import us.zoom.proguard.TemplateSubtitle;
import us.zoom.proguard.TemplateTextPart;
import us.zoom.proguard.TemplateTextStyle;
import us.zoom.proguard.TemplateTitle;
import us.zoom.proguard.TimeFormatUtils;
import us.zoom.proguard.UrlLauncher;
import us.zoom.proguard.ZmFileUtils;
import us.zoom.proguard.ZmStringUtils;
import us.zoom.proguard.ZoomUrlClickListener;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * 新消息外框改进 --- 收到的消息
 */
public class MessageMultipleImprovementsView extends AbsMessageView
        implements ZMTextView.OnClickLinkListener, ZoomUrlClickListener, MessageLinkListener,
        ZMTextView.OnClickWhiteboardPreviewListener {

    /**
     * Holds ordinary message text. updateMessageText hides it when the text is empty or made only
     * of emojis, and shows bigEmojiView in its place for the emoji case.
     */
    protected TextView messageText;

    /**
     * The image and file layouts both get the current item in setMultipleView and report clicks
     * back to this view through onClickFile and onShowFileContextMenu.
     */
    protected MessageMultiImageImprovementsLayout multiImageLayout;
    protected MessageMultiFileImprovementsLayout  multiFileLayout;

    protected AvatarView              avatarView;
    protected ImageView               statusImage;
    protected ProgressBar             progressBar;
    protected TextView                screenNameView;
    protected TextView                externalUserView;
    protected TextView                editTimeView;
    protected TextView                newMessageView;
    protected LinearLayout            textPanel;
    protected TextView                bigEmojiView;
    protected ImageView               starredImage;
    /**
     * Can be null, because the lookup in initViews has no null guard here. Every use checks it
     * before touching it.
     */
    protected WhiteboardPreviewLayout whiteboardPreview;

    /**
     * Holds the link preview cards. Its children are reused by index across bindings, and new
     * cards are inflated only when the current message needs more children than the panel already
     * has.
     */
    protected LinearLayout linkPreviewPanel;

    protected ReactionLabelsView reactionLabelsView;
    protected View               titleLinear;

    /**
     * 包含信息的整体layout
     */
    protected View messagePanel;

    /**
     * pin des
     */
    protected TextView pinDesView;
    /**
     * Its height is left out of getMessageLocationOnScreen, and updatePinnedLabel sets its left
     * margin.
     */
    protected View     extInfoPanel;
    /**
     * talkback text
     */
    protected TextView talkbackText;

    /**
     * Each constructor calls initViews after super, so the layout is inflated and the child fields
     * are filled before any binding call can reach them.
     */
    public MessageMultipleImprovementsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MessageMultipleImprovementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageMultipleImprovementsView(Context context) {
        super(context);
        initViews();
    }


    /**
     * A null item hides the preview. A non-null item is passed to the preview without any
     * visibility change here. A missing preview view makes this a no-op.
     */
    private void updateWhiteboardPreview(MMMessageItem messageItem) {
        if (whiteboardPreview == null) {
            return;
        }

        if (messageItem == null) {
            whiteboardPreview.setVisibility(GONE);
        } else {
            whiteboardPreview.setMessageItem(messageItem);
        }
    }

    private void adjustMultiFileMargin() {
        // The 2dp gap is set only when images and files are both visible, and cleared otherwise.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) multiFileLayout.getLayoutParams();
        if (multiImageLayout.getVisibility() == VISIBLE && multiFileLayout.getVisibility() == VISIBLE) {
            lp.topMargin = DisplayUtils.dip2px(getContext(), 2);
        } else {
            lp.topMargin = 0;
        }
        // The changed margin only takes effect through setLayoutParams, which also asks for a new
        // layout. Changing the shared params object alone would not move the view until the next
        // layout pass.
        multiFileLayout.setLayoutParams(lp);
    }

    /**
     * Incoming messages always get the action link colour. Outgoing messages pick a colour by
     * messageState: states 3, 11 and 13 get the secondary colour, states 8, 9 and 10 get the
     * destructive colour, and all others get the action colour. For example, an outgoing item in
     * state 11 gets zm_v2_txt_secondary links. messageItem must be non-null.
     */
    private int getLinkTextColor() {
        int linkColorRes;
        if (!messageItem.isOutgoing) {
            linkColorRes = R.color.zm_v2_txt_action;
        } else {
            switch (messageItem.messageState) {
                case 3:
                case 11:
                case 13:
                    linkColorRes = R.color.zm_v2_txt_secondary;
                    break;
                case 9:
                case 8:
                case 10:
                    linkColorRes = R.color.zm_v2_txt_desctructive;
                    break;
                default:
                    linkColorRes = R.color.zm_v2_txt_action;
                    break;
            }
        }
        return getResources().getColor(linkColorRes);
    }

    /**
     * Shows "pinned by you" when the pinner JID equals the local user's JID, and "pinned by
     * <screen name>" when the pinner is a known buddy. Otherwise the label is hidden. The label is
     * also hidden, and the method returns early, when the messenger or the local user cannot be
     * obtained.
     */
    private void updatePinnedLabel() {
        if (messageItem.isPinned && !ZmStringUtils.isEmptyOrNull(messageItem.pinnerJid)) {
            ZoomMessenger zoomMessenger = MessengerHelper.getZoomMessenger();
            if (zoomMessenger == null) {
                pinDesView.setVisibility(View.GONE);
                return;
            }
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                pinDesView.setVisibility(View.GONE);
                return;
            }
            if (messageItem.pinnerJid.equals(myself.getJid())) {
                // self
                pinDesView.setVisibility(View.VISIBLE);
                pinDesView.setText(R.string.zm_mm_pin_history_pinned_by_self_196619);
            } else {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(messageItem.pinnerJid);
                if (buddy != null) {
                    pinDesView.setVisibility(VISIBLE);
                    pinDesView.setText(getContext().getString(R.string.zm_mm_pin_history_pinned_by_196619, buddy.getScreenName()));
                } else {
                    pinDesView.setVisibility(View.GONE);
                }

            }

            // 动态调整左边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) extInfoPanel.getLayoutParams();
            // This margin is reached only for pinned items whose messenger lookups succeeded.
            // Preview-only and read-only rows get the smaller margin, and all other rows get the
            // large one.
            if (params != null) {
                Resources resource = getResources();
                params.leftMargin = (int) resource.getDimension(messageItem.isPreviewOnly || messageItem.isReadOnly
                        ? R.dimen.zm_margin_smaller_size : R.dimen.zm_margin_large_size);
                extInfoPanel.setLayoutParams(params);
            }

        } else {
            // Unpinned items, and items with no pinner JID, always hide the label.
            if (pinDesView != null) {
                pinDesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The compact form uses a 24dp avatar with a 40dp title offset, and the normal form uses a
     * 40dp avatar with a 56dp title offset. In both cases the offset equals the avatar size plus
     * the 16dp avatar left margin that resetAvatarMargin restores.
     */
    public void setAvatarCompact(boolean compact) {
        if (compact) {
            {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
                layoutParams.width = DisplayUtils.dip2px(getContext(), 24);
                layoutParams.height = DisplayUtils.dip2px(getContext(), 24);
                avatarView.setLayoutParams(layoutParams);
            }
            {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 40);
                titleLinear.setLayoutParams(layoutParams);
            }
        } else {
            {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
                layoutParams.width = DisplayUtils.dip2px(getContext(), 40);
                layoutParams.height = DisplayUtils.dip2px(getContext(), 40);
                avatarView.setLayoutParams(layoutParams);
            }
            {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 56);
                titleLinear.setLayoutParams(layoutParams);
            }
        }

    }


    @Override
    public void resetAvatarMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
        // The 56dp check is what makes this a no-op for rows already at the normal offset. For
        // example, after setAvatarCompact(true) the title is at 40dp, so the title is moved back
        // to 56dp and the avatar left margin is set to 16dp. The avatar size is not touched here.
        if (layoutParams.leftMargin != DisplayUtils.dip2px(getContext(), 56)) {
            layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 56);
            titleLinear.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams headIconLayoutParams =
                    (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            headIconLayoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 16);
            avatarView.setLayoutParams(headIconLayoutParams);
        }
    }


    public void initViews() {
        // Must come first: every findViewById below searches the children that inflateLayout adds.
        // inflateLayout is public and can be overridden, so a different layout only has to keep
        // the same IDs.
        inflateLayout();

        messageText = findViewById(R.id.txtMessage);

        avatarView = findViewById(R.id.avatarView);
        statusImage = findViewById(R.id.imgStatus);
        progressBar = findViewById(R.id.progressBar1);
        screenNameView = findViewById(R.id.txtScreenName);
        externalUserView = findViewById(R.id.txtExternalUser);
        editTimeView = findViewById(R.id.txtMessage_edit_time);
        messagePanel = findViewById(R.id.panelMsgLayout);
        textPanel = findViewById(R.id.panel_textMessage);
        newMessageView = findViewById(R.id.newMessage);
        bigEmojiView = findViewById(R.id.txtMessageForBigEmoji);
        starredImage = findViewById(R.id.zm_mm_starred);
        reactionLabelsView = findViewById(R.id.reaction_labels_view);
        titleLinear = findViewById(R.id.zm_message_list_item_title_linear);

        multiImageLayout = findViewById(R.id.multiLayout);
        multiFileLayout = findViewById(R.id.multiFileLayout);

        whiteboardPreview = findViewById(R.id.whiteboardPreviewLayout);

        linkPreviewPanel = findViewById(R.id.panelLinkPreview);

        extInfoPanel = findViewById(R.id.extInfoPanel);
        pinDesView = findViewById(R.id.txtPinDes);
        talkbackText = findViewById(R.id.accessibility_talkback_text);

        // Hides the status icon at creation. It stays hidden until setStatusImage is called with
        // show set to true.
        setStatusImage(false, 0);

        // The listeners installed from here on capture no message. They read messageItem when the
        // event fires, so a recycled row always reports the message currently bound to it.
        if (whiteboardPreview != null) {
            whiteboardPreview.setOnItemClickListener(new MessageFileClickListener() {
                @Override
                public void onClickFile(MMZoomFile mmFileContentMgr) {
                    getOnClickMessageListener().onClickFile(messageItem, mmFileContentMgr);
                }

                @Override
                public void onShowFileContextMenu(MMZoomFile mmFileContentMgr) {
                    if (getOnShowContextMenuListener() != null && messageItem != null) {
                        getOnShowContextMenuListener().onShowFileContextMenu(messageItem, mmFileContentMgr);
                    }
                }
            });
        }


        if (textPanel != null) {
            textPanel.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The long-click is consumed only when a context menu listener exists and
                    // handles it. Otherwise false lets the platform treat it as unhandled.
                    OnShowContextMenuListener l = getOnShowContextMenuListener();
                    return l != null && l.onShowContextMenu(v, messageItem);
                }
            });
            textPanel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    OnClickMessageListener l = getOnClickMessageListener();
                    if (l != null) {
                        l.onClickMessage(messageItem);
                    }
                }
            });
        }

        if (statusImage != null) {
            statusImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    OnClickStatusImageListener l = getOnClickStatusImageListener();
                    if (l != null) {
                        l.onClickStatusImage(messageItem);
                    }
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    OnClickAvatarListener l = getOnClickAvatarListener();
                    if (l != null) {
                        l.onClickAvatar(messageItem);
                    }
                }
            });

            avatarView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    OnLongClickAvatarListener l = getOnLongClickAvatarListener();
                    return l != null && l.onLongClickAvatar(messageItem);
                }
            });
        }

        // The whole message panel opens the same context menu as the text panel, so a long-press
        // outside the text also works.
        if (messagePanel != null) {
            messagePanel.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    OnShowContextMenuListener l = getOnShowContextMenuListener();
                    return l != null && l.onShowContextMenu(v, messageItem);
                }
            });
        }
    }


    /**
     * Returns the view's screen rectangle, with the bottom trimmed by the visible reaction row
     * plus 4dp of space above and below it, and by the visible ext-info panel. For example, a view
     * at y=500 that is 400px tall, with 60px reactions at 3x density (60 + 2·12 = 84) and a 40px
     * panel, gets a bottom of 500 + 400 − 84 − 40 = 776.
     */
    @Override
    public Rect getMessageLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int reactionLabelHeight = 0;
        if (reactionLabelsView != null && reactionLabelsView.getVisibility() != GONE) {
            reactionLabelHeight = reactionLabelsView.getHeight() + DisplayUtils.dip2px(getContext(), 4) * 2;
        }
        int extInfoPanelHeight = 0;
        if (extInfoPanel != null && extInfoPanel.getVisibility() != GONE) {
            extInfoPanelHeight = extInfoPanel.getHeight();
        }
        return new Rect(location[0], location[1], location[0] + getWidth(),
                location[1] + getHeight() - reactionLabelHeight - extInfoPanelHeight);
    }

    /**
     * Uses the same state groups as getLinkTextColor: states 8, 9 and 10 are destructive and
     * states 3, 11 and 13 are secondary. The fallback here is the primary text colour rather than
     * the action colour, and incoming messages are always primary.
     */
    public int getTextColor() {
        int textColorRes;
        if (!messageItem.isOutgoing) {
            textColorRes = R.color.zm_v2_txt_primary;
        } else {
            switch (messageItem.messageState) {
                case 9:
                case 8:
                case 10:
                    textColorRes = R.color.zm_v2_txt_desctructive;
                    break;
                case 3:
                case 11:
                case 13:
                    textColorRes = R.color.zm_v2_txt_secondary;
                    break;
                default:
                    textColorRes = R.color.zm_v2_txt_primary;
                    break;
            }
        }
        return getResources().getColor(textColorRes);
    }

    @Override
    public void setMessageItem(@NonNull MMMessageItem message) {

        // Assigned before anything else, because updateMessageText calls getTextColor and
        // removeAtNameSpans, and both dereference messageItem.
        this.messageItem = message;
        // Hidden first, so a recycled row drops a marker from its previous message. It is shown
        // again only if the session reports this message as marked unread.
        newMessageView.setVisibility(GONE);

        updateMessageText(message.text, message.editTime);

        setMultipleView(message);

        setReactionLabels(message);

        // A message with empty text is treated as an image message when the panel background is
        // chosen.
        updateContentBackground(TextUtils.isEmpty(message.text));

        // Looks up the same ID that initViews stores in messagePanel, here typed as LinearLayout
        // so its padding can be adjusted.
        LinearLayout panelMsgLayout = findViewById(R.id.panelMsgLayout);

        boolean isUnread = false;

        // With no messenger, isUnread stays false and the starred icon keeps whatever visibility
        // the previous binding left.
        ZoomMessenger zoomMessenger = MessengerHelper.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
            if (session != null) {
                isUnread = session.isMessageMarkUnread(message.messageId);
            }

            if (!message.isReadOnly && message.isStarred) {
                starredImage.setVisibility(VISIBLE);
            } else {
                starredImage.setVisibility(GONE);
            }
        }

        if (isUnread) {
            newMessageView.setVisibility(VISIBLE);
        }

        updatePinnedLabel();

        // An unread continuous message still gets a full header, because the unread marker needs
        // the sender shown above it.
        if (message.isContinuous && !isUnread) {
            avatarView.setVisibility(View.INVISIBLE);
            if (screenNameView != null) {
                screenNameView.setVisibility(GONE);
            }

            if (externalUserView != null) {
                externalUserView.setVisibility(GONE);
                avatarView.setIsExternalUser(false);
            }

            // Top padding is set to zero so continuous rows sit directly under the previous row.
            // The avatar is INVISIBLE rather than GONE, so the text keeps its indent.
            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(), 0, panelMsgLayout.getPaddingRight(),
                                panelMsgLayout.getPaddingBottom());
        } else {
            // Top padding is copied from the bottom padding. For example, a bottom padding of 8px
            // gives 8px above a headed message too.
            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(), panelMsgLayout.getPaddingBottom(),
                    panelMsgLayout.getPaddingRight(), panelMsgLayout.getPaddingBottom());
            avatarView.setVisibility(View.VISIBLE);
            // The display name or the screen name is chosen from the global ChatDisplayConfig
            // setting.
            if (screenNameView != null && message.isFromOthers()) {
                if (ChatDisplayConfig.getInstance().useDisplayName()) {
                    setScreenName(message.getSenderDisplayName());
                } else {
                    setScreenName(message.getSenderScreenName());
                }

                // Update Screen Name View
                if (screenNameView != null) {
                    screenNameView.setVisibility(View.VISIBLE);
                }

                // Update External User View
                if (externalUserView != null) {
                    // accountStatus is checked before isExternalUser: 1 selects the deactivated
                    // label and 2 selects the deleted label, each with its own spoken description.
                    // The external label is used only when neither applies.
                    if (message.accountStatus == 1) {
                        externalUserView.setText(R.string.zm_lbl_icon_deactivated_147326);
                        externalUserView.setContentDescription(
                                getContext().getString(R.string.zm_lbl_deactivated_acc_147326));
                        externalUserView.setVisibility(VISIBLE);
                    } else if (message.accountStatus == 2) {
                        externalUserView.setText(R.string.zm_lbl_icon_deleted_147326);
                        externalUserView.setContentDescription(
                                getContext().getString(R.string.zm_lbl_deleted_acc_147326));
                        externalUserView.setVisibility(VISIBLE);
                    } else if (message.isExternalUser) {
                        externalUserView.setText(R.string.zm_lbl_external_128508);
                        externalUserView.setContentDescription(
                                getContext().getString(R.string.zm_lbl_external_acc_128508));
                        externalUserView.setVisibility(VISIBLE);
                    } else {
                        externalUserView.setVisibility(GONE);
                    }
                    // The avatar's external flag follows isExternalUser even when the label shows
                    // the deactivated or deleted text.
                    avatarView.setIsExternalUser(message.isExternalUser);
                }
            } else if (screenNameView != null && message.isFromSelf() && getContext() != null) {
                if (ChatDisplayConfig.getInstance().useDisplayName()) {
                    setScreenName(message.getSenderDisplayName());
                } else {
                    setScreenName(getContext().getString(R.string.zm_lbl_content_you));
                }
                screenNameView.setVisibility(View.VISIBLE);
            } else {
                if (screenNameView != null) {
                    screenNameView.setVisibility(GONE);
                }

                if (externalUserView != null) {
                    externalUserView.setVisibility(GONE);
                    avatarView.setIsExternalUser(false);
                }
            }

            // avatar
            if (!isInEditMode()) {

                // Skipped in the layout editor, where no messenger session exists. The sender is
                // the local user when the JIDs match, and otherwise the result of a buddy lookup.
                String senderJid = message.senderJid;

                if (zoomMessenger != null) {
                    ZoomBuddy buddy = null;
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    if (myself != null && senderJid != null && senderJid.equals(myself.getJid())) {
                        buddy = myself;
                    } else {
                        buddy = zoomMessenger.getBuddyWithJID(senderJid);
                    }

                    // The looked-up buddy info is stored on the message item itself, so later
                    // bindings of the same item skip the conversion.
                    if (message.senderInfo == null && buddy != null) {
                        message.senderInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy);
                    }
                    if (message.senderInfo != null && avatarView != null) {
                        avatarView.show(AvatarParamsFactory.create(message.senderInfo));
                    }


                }
            }
        }

        // for accessibility
        if (AccessibilityUtils.isTalkbackEnabled(getContext())) {
            // The TalkBack summary is "sender, text, time", with empty strings in place of a null
            // sender or null text. For example, a message "hi" gives "<sender>, hi, <formatted
            // time>".
            String timeText = TimeFormatUtils.formatTime(getContext(), messageItem.timestamp);
            String senderName = messageItem.getSenderName() == null ? "" : messageItem.getSenderName();
            String msgText = message.text == null ? "" : message.text.toString();
            String talkbackStringFormat = "%s, %s, %s";
            String s = String.format(talkbackStringFormat, senderName, msgText, timeText);
            talkbackText.setText(s);

            // When the text contains any link, both the panel and the text view are made important
            // for accessibility so TalkBack can reach the links inside them.
            List<String> list = extractUrls(msgText);
            if (list.size() > 0) {
                textPanel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }

        } else {
            talkbackText.setVisibility(View.GONE);
        }

        // Link previews come last, and the inherited reaction and avatar setup runs after that,
        // once the header visibility above is final.
        updateLinkPreviews(message);
        setupReactionLabelAndAvatarView(message);
    }

    /**
     * Passes this view as the item click listener for both layouts, so their file clicks end in
     * onClickFile and onShowFileContextMenu below.
     */
    public void setMultipleView(@NonNull MMMessageItem messageItem) {
        multiImageLayout.setMessageItem(messageItem);
        multiFileLayout.setMessageItem(messageItem);
        updateWhiteboardPreview(messageItem);

        multiImageLayout.setOnItemClickListener(this);
        multiFileLayout.setOnItemClickListener(this);


        // Runs after both layouts have received the item, because it reads their current
        // visibility to decide on the 2dp gap.
        adjustMultiFileMargin();
    }

    /**
     * A null item leaves the reaction row unchanged. Read-only and preview-only items hide the
     * row, and all other items rebuild the labels with the current reaction click listener.
     */
    public void setReactionLabels(MMMessageItem messageItem) {
        if (messageItem == null) {
            return;
        }

        if (this.reactionLabelsView != null) {
            if (messageItem.isReadOnly || messageItem.isPreviewOnly) {
                reactionLabelsView.setVisibility(GONE);
            } else {
                this.reactionLabelsView.setLabels(messageItem, getOnClickReactionLabelListener());
            }
        }
    }

    /**
     * Null names are ignored, so the previous text stays in place. The same rule applies to the
     * SpannableString overload below.
     */
    public void setScreenName(@Nullable String name) {
        if (name != null && screenNameView != null) {
            screenNameView.setText(name);
        }
    }

    public void setScreenName(@Nullable SpannableString name) {
        if (name != null && screenNameView != null) {
            screenNameView.setText(name);
        }
    }

    /**
     * Passes the result of getContentBackground straight to textPanel. With the null returned in
     * this class, textPanel ends up with no background.
     */
    @SuppressLint("NewApi")
    private void updateContentBackground(boolean isImage) {
        textPanel.setBackground(getContentBackground(isImage));
    }

    /**
     * Asks the image layout to rebuild its image views. No other part of the row is touched.
     */
    public void clearMultiImages() {
        multiImageLayout.refreshImageViews();
    }


    /**
     * Returns false, meaning the click was not handled, when the main service is missing or cloud
     * whiteboard is disabled. Otherwise the result comes from the whiteboard preview link
     * listener.
     */
    @Override
    public boolean onClickWhiteboardPreview(String url) {
        IMainService mainService = ServiceFinder.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        } else {
            if (!mainService.isCloudWhiteboardEnabled()) {
                return false;
            }
        }

        OnClickMWhiteboardPreviewLinkListener l = getOnClickMWhiteboardPreviewLinkListener();
        return l != null && l.onClickWhiteboardPreviewLink(url);
    }

    /**
     * The context menu for a long-pressed link is anchored on textPanel, not on the text view that
     * reported it.
     */
    @Override
    public boolean onLongClickLink(String url) {
        if (textPanel == null) {
            return false;
        }

        OnShowContextMenuListener l = getOnShowContextMenuListener();

        return l != null && l.onLongClickLink(textPanel, messageItem, url);
    }

    @Override
    public void onClickLink(String url) {
    }

    /**
     * Hands the URL to the main service, which joins through it. Nothing happens if the service
     * cannot be found.
     */
    private void joinMeeting(String url) {
        IMainService ptService = ServiceFinder.getInstance().getService(IMainService.class);
        if (ptService != null) {
            ptService.joinByURL(getContext(), url);
        }
    }

    /**
     * Builds the link preview cards. Null previews are dropped, and at most 5 template previews
     * and 4 plain previews are kept, in list order. For example, 6 templates and 2 plain links
     * give 7 cards, and the sixth template is dropped.
     */
    private void updateLinkPreviews(MMMessageItem messageItem) {
        if (messageItem == null || CollectionUtils.isEmpty(messageItem.linkPreviews)) {
            if (linkPreviewPanel != null) {
                linkPreviewPanel.setVisibility(View.GONE);
            }
            return;
        }

        if (CollectionUtils.isEmpty(messageItem.linkPreviews)) {
            if (linkPreviewPanel != null) {
                linkPreviewPanel.setVisibility(View.GONE);
            }
            return;
        } else {
            if (linkPreviewPanel != null) {
                linkPreviewPanel.setVisibility(View.VISIBLE);
            }
        }

        // Group actions or card items below the previews change the background of the last card so
        // it joins the content that follows.
        boolean hasGroupActionView = messageItem.groupActions.size() > 0;
        boolean hasCardView = messageItem.cardItems.size() > 0;

        int findLastLinkIndex = findLastLinkIndex(messageItem);

        ArrayList<LinkPreviewMetaInfo> previews = new ArrayList<>(messageItem.linkPreviews.size());
        int linkPreviewCount = 0;
        int templateLinkCount = 0;
        for (LinkPreviewMetaInfo linkPreviewItem : messageItem.linkPreviews) {
            if (linkPreviewItem == null) {
                continue;
            }
            if (linkPreviewItem.isTemplate()) {
                if (templateLinkCount < 5) {
                    previews.add(linkPreviewItem);
                    templateLinkCount++;
                }
            } else if (linkPreviewCount < 4) {
                previews.add(linkPreviewItem);
                linkPreviewCount++;
            }
        }

        // The index of the last card is counted over the filtered list, since that is the list the
        // loop below indexes.
        findLastLinkIndex = previews.size() - 1;

        // Every existing child is hidden first. Cards that are not needed in this binding stay
        // hidden, while the cards that are reused are made visible again inside the loop.
        if (linkPreviewPanel != null) {
            // set gone for all items
            for (int i = 0; i < linkPreviewPanel.getChildCount(); i++) {
                View view2 = linkPreviewPanel.getChildAt(i);
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }
        }

        for (int i = 0; i < previews.size(); i++) {
            LinkPreviewMetaInfo item = previews.get(i);
            LinearLayout view = null;
            // Cards are reused by position, and a new card is inflated only when i reaches the
            // panel's current child count.
            if (linkPreviewPanel != null && i < linkPreviewPanel.getChildCount()) {
                view = (LinearLayout) linkPreviewPanel.getChildAt(i);
            }

            if (item == null) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                } else {
                    break;
                }
            } else {
                boolean needSetOnClickListener = false;
                if (view == null) {
                    view = (LinearLayout) View.inflate(getContext(), R.layout.zm_mm_message_preview_item, null);
                    // Background and top margin are fixed only when a card is inflated: the first
                    // card gets the top background, the last card gets the last background if
                    // actions or cards follow, and every other card gets the middle background
                    // with a 5dp top gap. Reused cards keep the look they were created with.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // last index
                    if (i == findLastLinkIndex && (hasGroupActionView || hasCardView)) {
                        view.setBackgroundResource(R.drawable.zm_msg_preview_last_bg);
                    } else if (i != 0) {
                        view.setBackgroundResource(R.drawable.zm_msg_preview_bg);
                        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 5);
                    } else {
                        view.setBackgroundResource(R.drawable.zm_msg_preview_top_bg);
                    }
                    linkPreviewPanel.addView(view, layoutParams);

                    needSetOnClickListener = true;
                }

                // The click listener is attached once per inflated card. It reads the card's tag
                // at click time, so a reused card reports the preview it currently shows.
                if (needSetOnClickListener) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            OnClickLinkPreviewListener l = getOnClickLinkPreviewListener();
                            if (l != null) {
                                Object tag = v.getTag();
                                if (!(tag instanceof LinkPreviewMetaInfo)) {
                                    return;
                                }
                                l.onClickLinkPreview(MessageMultipleImprovementsView.this.messageItem,
                                        (LinkPreviewMetaInfo) tag);
                            }
                        }
                    });
                }

                view.setVisibility(View.VISIBLE);
                // The tag is the link between the card and its click listener. The listener
                // ignores clicks whose tag is not a LinkPreviewMetaInfo.
                view.setTag(item);

                ZMGifView imgLinkIconView = view.findViewById(R.id.imgLinkIcon);
                TextView txtLinkDesc = view.findViewById(R.id.txtLinkDes);
                boolean isMarkdownLinkDescEnable = false;
                // The preference defaults to true. When it is false, both the preview image and
                // the description are hidden, whatever the preview contains.
                if (PreferenceUtil.readBooleanValue("im_link_preview_description", true)) {
                    isMarkdownLinkDescEnable = true;
                }

                if (isMarkdownLinkDescEnable) {
                    String iconUrl = item.getImageUrl();
                    if (imgLinkIconView != null) {
                        if (ZmFileUtils.fileExists(iconUrl)) {
                            imgLinkIconView.setImageDrawable(new LocalImageDrawable(iconUrl));
                            imgLinkIconView.setVisibility(View.VISIBLE);
                            // The image is shown only if its path exists as a local file. The
                            // first two radius entries are 0 on the first card and 10dp on later
                            // cards, and the third entry is 0.
                            int[] radium = new int[4];
                            radium[0] = (i == 0) ? 0 : DisplayUtils.dip2px(getContext(), 10);
                            radium[1] = (i == 0) ? 0 : DisplayUtils.dip2px(getContext(), 10);
                            radium[2] = 0;
                            imgLinkIconView.setRadius(radium);
                        } else {
                            imgLinkIconView.setVisibility(View.GONE);
                        }
                    }
                    if (txtLinkDesc != null) {
                        if (TextUtils.isEmpty(item.getDescription())) {
                            txtLinkDesc.setVisibility(View.GONE);
                        } else {
                            txtLinkDesc.setText(item.getDescription());
                            txtLinkDesc.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (imgLinkIconView != null) {
                        imgLinkIconView.setVisibility(View.GONE);
                    }
                    if (txtLinkDesc != null) {
                        txtLinkDesc.setVisibility(View.GONE);
                    }
                }

                // set icon
                String favicon = item.getFaviconUrl();
                // The favicon row is shown only if the favicon file exists locally.
                ImageView imgFavicon = view.findViewById(R.id.imgFavicon);
                View faviconLinear = view.findViewById(R.id.faviconLinear);
                if (imgFavicon != null) {
                    if (ZmFileUtils.fileExists(favicon)) {
                        imgFavicon.setImageDrawable(new LocalImageDrawable(favicon));
                        imgFavicon.setVisibility(View.VISIBLE);
                        faviconLinear.setVisibility(VISIBLE);
                    } else {
                        imgFavicon.setVisibility(View.GONE);
                        faviconLinear.setVisibility(View.GONE);
                    }
                }
                // set title
                TextView txtLinkTitle = view.findViewById(R.id.txtLinkTitle);
                if (txtLinkTitle != null) {
                    if (TextUtils.isEmpty(item.getTitle())) {
                        txtLinkTitle.setVisibility(View.GONE);
                    } else {
                        txtLinkTitle.setText(item.getTitle());
                        txtLinkTitle.setVisibility(View.VISIBLE);
                    }
                }

                // set siteName
                TextView siteName = view.findViewById(R.id.txtSiteName);
                if (siteName != null) {
                    if (TextUtils.isEmpty(item.getSiteName())) {
                        siteName.setVisibility(View.GONE);
                    } else {
                        siteName.setText(item.getSiteName());
                        siteName.setVisibility(View.VISIBLE);
                        // A non-empty site name forces the favicon row visible even without a
                        // favicon image, because the name is shown inside that row.
                        faviconLinear.setVisibility(VISIBLE);
                    }
                }

                // set template view
                View unfuringLinear = view.findViewById(R.id.unfuringLinear);
                View unfuringTitle = view.findViewById(R.id.unfuringTitle);
                final RoundedSpanBgTextView titleTxt = view.findViewById(R.id.titleTxt);
                final RoundedSpanBgTextView subTitleTxt = view.findViewById(R.id.subTitleTxt);
                // Preview items without a template hide both the template title row and the
                // template body.
                if (item.getTemplate() != null) {
                    TemplateTitle title = item.getTemplate().getTitle();
                    if (title == null || TextUtils.isEmpty(title.getText())) {
                        unfuringTitle.setVisibility(View.GONE);
                    } else {
                        unfuringTitle.setVisibility(View.VISIBLE);
                    }
                    // Called even when the title is hidden. With a null title it clears the title
                    // text and hides the subtitle.
                    setLinkTextContent(titleTxt, subTitleTxt, title);
                    unfuringLinear.setVisibility(VISIBLE);

                    // Side bar
                    TemplateSideBar sideBar = item.getTemplate().getSideBar();
                    // A template with no sidebar still shows the bar, tinted with the default
                    // colour, because updateSideBar gets hidden set to false.
                    View sideBarView = view.findViewById(R.id.unfuring_sidebar);
                    if (sideBar == null) {
                        updateSideBar(sideBarView, null, false);
                    } else {
                        updateSideBar(sideBarView, sideBar.getColor(), sideBar.isHidden());
                    }

                    titleTxt.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
                        @Override
                        public boolean onLongClickLink(String url) {
                            OnShowContextMenuListener l = getOnShowContextMenuListener();
                            if (l != null) {
                                l.onLongClickLink(titleTxt, MessageMultipleImprovementsView.this.messageItem, url);
                            }
                            // Both callbacks return false after notifying the context menu
                            // listener, so the text view still handles the long-press itself. The
                            // subtitle gets the same pair of listeners below.
                            return false;
                        }

                        @Override
                        public boolean onLongClickText(String url) {
                            OnShowContextMenuListener l = getOnShowContextMenuListener();
                            if (l != null) {
                                l.onShowContextMenu(titleTxt, MessageMultipleImprovementsView.this.messageItem);
                            }

                            return false;
                        }
                    });

                    subTitleTxt.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
                        @Override
                        public boolean onLongClickLink(String url) {
                            OnShowContextMenuListener l = getOnShowContextMenuListener();
                            if (l != null) {
                                l.onLongClickLink(subTitleTxt, MessageMultipleImprovementsView.this.messageItem, url);
                            }

                            return false;
                        }

                        @Override
                        public boolean onLongClickText(String url) {
                            OnShowContextMenuListener l = getOnShowContextMenuListener();
                            if (l != null) {
                                l.onShowContextMenu(subTitleTxt, MessageMultipleImprovementsView.this.messageItem);
                            }
                            return false;
                        }
                    });

                    // The section group receives every template listener and the current message
                    // before its data is set.
                    MMMessageTemplateSectionGroupView unfuring_group =
                            view.findViewById(R.id.unfuring_group);
                    bindTemplateSection(unfuring_group, item.getTemplate());
                } else {
                    unfuringLinear.setVisibility(View.GONE);
                    unfuringTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A hidden sidebar is only hidden. A visible one is always tinted again, so a reused card
     * never keeps the colour of an earlier template.
     */
    private void updateSideBar(View sideBarView, String color, boolean hidden) {
        if (sideBarView == null) {
            return;
        }

        // set side bar
        if (hidden) {
            sideBarView.setVisibility(View.GONE);
        } else {
            sideBarView.setVisibility(View.VISIBLE);
            applySideBarColor(sideBarView, color);
        }
    }

    /**
     * Tints the sidebar drawable. An empty colour gives the default blue. A colour string that
     * Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a built-in name like "red", is
     * used as given. Color.parseColor throws on "orange", so that name is mapped to #FFA500
     * explicitly. Any other string falls back to blue and the error is logged.
     */
    private void applySideBarColor(View sideBarView, String color) {
        if (sideBarView == null) {
            return;
        }

        Drawable inputDrawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_mm_template_side_bar);
        if (TextUtils.isEmpty(color)) {
            int defaultColorResId = ContextCompat.getColor(getContext(), R.color.zm_ui_kit_color_blue_0E71EB);
            if (inputDrawable != null) {
                sideBarView.setBackgroundDrawable(DrawableTintUtils.tint(inputDrawable, defaultColorResId));
            }
        } else {
            if (inputDrawable != null) {
                try {

                    // If ContextCompat returns no drawable, the bar keeps its current background
                    // for every colour input.
                    int parseColor = Color.parseColor(color);
                    sideBarView.setBackgroundDrawable(DrawableTintUtils.tint(inputDrawable, parseColor));
                } catch (Exception e) {
                    if ("orange".equalsIgnoreCase(color)) {
                        int parseColor = Color.parseColor("#FFA500");
                        sideBarView.setBackgroundDrawable(DrawableTintUtils.tint(inputDrawable, parseColor));
                    } else {
                        int defaultColorResId = ContextCompat.getColor(getContext(), R.color.zm_ui_kit_color_blue_0E71EB);
                        sideBarView.setBackgroundDrawable(DrawableTintUtils.tint(inputDrawable, defaultColorResId));
                    }
                    ZMLog.e(MessageTemplateView.class.getName(), e.getMessage());
                }
            }
        }
    }

    /**
     * Does nothing when the card's layout has no section group view.
     */
    private void bindTemplateSection(MMMessageTemplateSectionGroupView view, MessageTemplate section) {
        if (view == null) {
            return;
        }
        view.setOnClickMessageListener(getOnClickMessageListener());
        view.setOnShowContextMenuListener(getOnShowContextMenuListener());
        view.setmOnClickTemplateListener(getmOnClickTemplateListener());
        view.setmOnClickActionMoreListener(getmOnClickActionMoreListener());
        view.setmOnClickTemplateActionMoreListener(getmOnClickTemplateActionMoreListener());
        view.setOnClickAppShortcutsActionListener(getOnClickAppShortcutsActionListener());
        view.setData(messageItem, section, R.drawable.zm_msg_link_unfuring_bg);
    }

    /**
     * Index of the last non-null link preview, or -1 if there is none.
     */
    private int findLastLinkIndex(@NonNull MMMessageItem messageItem) {
        // For example, [a, null, null] gives 0, and an empty list gives -1 because the loop ends
        // with index at -1.
        int index;
        for (index = messageItem.linkPreviews.size() - 1; index >= 0; --index) {
            if (messageItem.linkPreviews.get(index) != null) {
                break;
            }
        }
        return index;
    }

    /**
     * Fills the template title and subtitle views. A null title view skips everything, including
     * the subtitle.
     */
    private void setLinkTextContent(@Nullable RoundedSpanBgTextView titleView,
                                    @Nullable RoundedSpanBgTextView subTitleView, @Nullable TemplateTitle linkText) {

        if (titleView == null) {
            return;
        }

        // With no title object, the title text is cleared and the subtitle is hidden. The subtitle
        // never shows without a title.
        if (linkText == null) {
            titleView.setText("");
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
            return;
        }

        if (linkText.isRichText()) {
            TemplateTextStyle appearance = linkText.getStyle();
            // The template style is applied only to titles without parts. Part-based titles use
            // the default primary appearance, and each part's own styling goes into the spans it
            // appends.
            if (appearance != null && CollectionUtils.isEmpty(linkText.getParts())) {
                appearance.applyTo(titleView);
            } else {
                titleView.setTextAppearance(getContext(), R.style.UIKitTextView_PrimaryText_Normal);
            }
            if (!CollectionUtils.isEmpty(linkText.getParts())) {
                titleView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                RoundedSpanBgTextView section = titleView;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                for (int i = 0, size = linkText.getParts().size(); i < size; i++) {
                    TemplateTextPart nextSectionPart = null;

                    // Each part is given the part that follows it, and null for the last part,
                    // together with a callback that invalidates the title view. This lets a part
                    // ask for a redraw after the text has been set.
                    if (i + 1 < linkText.getParts().size()) {
                        nextSectionPart = (TemplateTextPart) linkText.getParts().get(i + 1);
                    }

                    ((TemplateTextPart) linkText.getParts().get(i)).appendTo(stringBuilder, section, nextSectionPart,
                            new RedrawCallback() {
                        @Override
                        public void redraw() {
                            section.invalidate();
                        }
                    });
                }

                section.setText(stringBuilder);
            } else {
                titleView.setText(linkText.getText());
            }
            // Markdown span setup runs after the final text is set, so it sees the spans the parts
            // appended.
            MarkdownUtils.setupSpans(titleView);
        } else {
            titleView.setText(linkText.getPlainText());
        }

        // Plain-text titles skip the rich-text styling, but they still reach the subtitle handling
        // below.
        if (subTitleView != null) {
            TemplateSubtitle subtitle = linkText.getSubtitle();
            if (subtitle == null) {
                subTitleView.setVisibility(GONE);
                return;
            }

            subTitleView.setVisibility(View.VISIBLE);

            // For rich subtitles the order of checks is: a link URL first, then parts, then plain
            // text. A link URL wins even when parts are also present.
            if (subtitle.isRichText()) {
                if (!TextUtils.isEmpty(subtitle.getLinkUrl())) {
                    subTitleView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    SpannableString stringBuilder = new SpannableString(subtitle.getText());

                    // The single span covers the whole subtitle. It draws in the template link
                    // colour without an underline, and opens the subtitle URL when tapped.
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            int colorValue = ContextCompat.getColor(getContext(), R.color.zm_template_link);
                            ds.setColor(colorValue);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            UrlLauncher.openUrl(getContext(), subtitle.getLinkUrl());
                        }
                    }, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    subTitleView.setText(stringBuilder);
                } else if (!CollectionUtils.isEmpty(subtitle.getParts())) {
                    subTitleView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    RoundedSpanBgTextView section = subTitleView;
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (int i = 0, size = subtitle.getParts().size(); i < size; i++) {
                        TemplateTextPart nextSectionPart = null;

                        if (i + 1 < subtitle.getParts().size()) {
                            nextSectionPart = (TemplateTextPart) subtitle.getParts().get(i + 1);
                        }

                        ((TemplateTextPart) subtitle.getParts().get(i)).appendTo(stringBuilder, section, nextSectionPart,
                                new RedrawCallback() {
                            @Override
                            public void redraw() {
                                section.invalidate();
                            }
                        });
                    }

                    section.setText(stringBuilder);
                } else {
                    subTitleView.setText(subtitle.getText());
                }

                // Unlike the title, the subtitle gets its appearance after the spans are set up.
                // Part-based or unstyled subtitles get the secondary small appearance in a fixed
                // gray.
                MarkdownUtils.setupSpans(subTitleView);
                TemplateTextStyle appearance = subtitle.getStyle();
                if (appearance != null && CollectionUtils.isEmpty(subtitle.getParts())) {
                    appearance.applyTo(subTitleView);
                } else {
                    subTitleView.setTextAppearance(getContext(), R.style.UIKitTextView_SecondaryText_Small);
                    subTitleView
                            .setTextColor(ContextCompat.getColor(getContext(), R.color.zm_gray_6C6C7F));
                }
            } else {
                // Non-rich subtitles show their plain text with no style change.
                subTitleView.setText(subtitle.getPlainText());
            }
        }
    }


    /**
     * Sets the message text, the edited label and the link handling. delTime is the edit time
     * passed in by setMessageItem. Without the main service, the method returns before touching
     * any view, so the row keeps its previous text.
     */
    public void updateMessageText(@Nullable CharSequence messageText, long delTime) {
        IMainService mainService = ServiceFinder.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }

        // Empty or null text hides both text views. Non-empty text first shows both views, and the
        // emoji check below then hides one of them.
        if (messageText == null || messageText.length() == 0) {
            bigEmojiView.setVisibility(GONE);
            this.messageText.setVisibility(GONE);
        } else {
            bigEmojiView.setVisibility(VISIBLE);
            this.messageText.setVisibility(VISIBLE);
        }

        if (null != messageText && null != this.messageText) {
            boolean isBigEmoj = false;
            if (null != this.bigEmojiView) {

                // Text made only of emojis goes to the large emoji view, and the regular text view
                // is hidden. Any other text goes to the regular view.
                isBigEmoj = mainService.CommonEmojiHelper_isAllEmojis(messageText);
                if (isBigEmoj) {
                    this.bigEmojiView.setText(messageText);
                    this.bigEmojiView.setVisibility(View.VISIBLE);
                    this.messageText.setVisibility(View.GONE);
                } else {
                    this.messageText.setText(messageText);
                    this.bigEmojiView.setVisibility(View.GONE);
                    this.messageText.setVisibility(View.VISIBLE);
                }
            } else {
                this.messageText.setText(messageText);
            }
            // The movement method is needed for link spans to receive taps, and this view
            // registers as the link and whiteboard click listener.
            this.messageText.setMovementMethod(ZMTextView.ClickMovementMethod.getInstance());
            this.messageText.setTextColor(getTextColor());
            this.messageText.setLinkTextColor(getLinkTextColor());  // link 用不同颜色

            if (this.messageText instanceof ZMTextView) {
                ((ZMTextView) (this.messageText)).setOnClickLinkListener(this);
                ((ZMTextView) (this.messageText)).setOnClickWhiteboardPreviewListener(this);
            }
        }

        // Incoming messages show the edited label whenever the edit time is positive. Outgoing
        // messages show it only in states 2 or 7.
        boolean isEditDelTime = false;

        if (messageItem != null) {
            if (!messageItem.isOutgoing) {
                isEditDelTime = true;
            } else {
                isEditDelTime = messageItem.messageState == 7
                        || messageItem.messageState == 2;
            }
        }
        if (isEditDelTime && delTime > 0) {
            this.editTimeView.setVisibility(View.VISIBLE);
            this.editTimeView.setText(getResources().getString(R.string.zm_mm_edit_message_time_19884));
        } else {
            this.editTimeView.setVisibility(View.GONE);
        }

        // removeAtNameSpans runs after the two service calls on the text view, so every URLSpan on
        // the text at that point is checked against the mention ranges.
        mainService.ZmViewUtil_hookZoomURL(this.messageText, this);
        mainService.ZMWebLinkFilter_filter(this.messageText);
        removeAtNameSpans(this.messageText);
    }

    /**
     * Removes URL spans that lie inside an @-mention span. Call after the link spans have been applied.
     */
    private void removeAtNameSpans(@Nullable TextView msgView) {
        // Works only when the displayed text is a non-empty Spannable, because that is the only
        // kind that allows spans to be removed in place.
        if (msgView == null) {
            return;
        }

        List<MMMessageItemAtNameSpan> nameSpanInfoList = messageItem.atNameSpans;
        if (nameSpanInfoList == null || nameSpanInfoList.size() <= 0) {
            return;
        }

        Spannable builder = null;
        if (msgView.getText() instanceof Spannable) {
            builder = (Spannable) msgView.getText();
        }
        if (null == builder || builder.length() <= 0) {
            return;
        }
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length > 0) {
            int size = messageItem.atNameSpans.size();
            int start = 0;
            int end = 0;
            int spanStart = 0;
            int spanEnd = 0;
            MMMessageItemAtNameSpan nameSpan = null;
            for (int i = 0; i < urlSpans.length; i++) {
                URLSpan urlSpan = urlSpans[i];
                spanStart = builder.getSpanStart(urlSpan);
                spanEnd = builder.getSpanEnd(urlSpan);
                for (int j = 0; j < size; j++) {
                    nameSpan = messageItem.atNameSpans.get(j);
                    start = nameSpan.start;
                    end = nameSpan.end;
                    // A URL span is removed only when it lies wholly inside one mention range. For
                    // example, with a mention at 0..6, a URL span at 2..6 is removed and one at
                    // 4..10 is kept.
                    if (start <= spanStart && end >= spanEnd) {
                        builder.removeSpan(urlSpan);
                        break;
                    }
                }
            }
        }
    }


    public void releaseResources() {

    }

    /**
     * The icon is visible only when show is true, and the resource is set either way. A missing
     * status view makes this a no-op.
     */
    public void setStatusImage(boolean show, int status_icon) {
        if (statusImage != null) {
            statusImage.setVisibility(show ? View.VISIBLE : View.GONE);
            statusImage.setImageResource(status_icon);
        }
    }

    /**
     * Returns no drawable in this class. updateContentBackground passes the result straight to
     * textPanel.
     */
    @Nullable
    public Drawable getContentBackground(boolean isImage) {
        return null;
    }

    /**
     * 获取string中的url
     */
    private static List<String> extractUrls(@Nullable CharSequence content) {
        // Collects link targets for the accessibility check in setMessageItem. Empty or null
        // content gives an empty list.
        List<String> outList = new ArrayList<>();
        if (null == content || content.length() == 0) {
            return outList;
        }
        // Raw URLs are found in the plain text. The builder copies the content so that LinkUrlSpan
        // instances can be queried from it.
        List<String> linkUrl = ZmStringUtils.findUrls(content);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Without link spans, the raw URLs are the whole result.
        LinkUrlSpan[] linkURLSpans = style.getSpans(0, style.length(), LinkUrlSpan.class);
        if (linkURLSpans == null || linkURLSpans.length == 0) {
            if (linkUrl != null && linkUrl.size() > 0) {
                outList.addAll(linkUrl);
            }
            return outList;
        }
        for (int i = 0; i < linkURLSpans.length; i++) {
            LinkUrlSpan uRLSpan = linkURLSpans[i];
            String url = uRLSpan.getUrl();
            // Each span contributes its target URL if that URL is not blank.
            if (!ZmStringUtils.isBlank(url)) {
                outList.add(url);
            }
            // URLs found inside a span's title are removed from the raw list, so a link whose
            // visible title is itself a URL is not counted twice. For example, raw [t, x] with one
            // span (target u, title t) gives [u, x].
            String title = uRLSpan.getTitle();
            if (ZmStringUtils.isBlank(title) || linkUrl == null) {
                continue;
            }
            List<String> linkTitle = ZmStringUtils.findUrls(title);
            if (linkTitle != null && linkTitle.size() > 0) {
                for (int j = 0; j < linkTitle.size(); j++) {
                    linkUrl.remove(linkTitle.get(j));
                }
            }
        }
        // The raw URLs left after the title removals are appended after the span targets.
        if (linkUrl != null && linkUrl.size() > 0) {
            outList.addAll(linkUrl);
        }
        return outList;
    }

    /**
     * Forwards the meeting number to the registered listener. Nothing happens if no listener is
     * registered.
     */
    @Override
    public void onClickMeetingNO(String meetingNo) {
        OnClickMeetingNOListener l = getOnClickMeetingNOListener();
        if (l != null) {
            l.onClickMeetingNO(meetingNo);
        }
    }

    /**
     * Inflates the receive layout as children of this view. initViews expects every ID it looks up
     * to be in this layout.
     */
    public void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_message_multiple_receive, this);
    }

    /**
     * Hides the unread marker that setMessageItem may have shown.
     */
    public void hideNewMessage() {
        newMessageView.setVisibility(View.GONE);
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Override
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    @Override
    public ReactionLabelsView getReactionLabelView() {
        return reactionLabelsView;
    }

    /**
     * Lets callers open the text panel's context menu directly. The result is false when there is
     * no panel or no listener.
     */
    @Override
    public boolean onLongClickMessage() {
        if (textPanel == null) {
            return false;
        }
        OnShowContextMenuListener l = getOnShowContextMenuListener();
        return l != null && l.onShowContextMenu(textPanel, messageItem);
    }

    /**
     * Does the full binding first, then optionally hides the header. Reaction and avatar setup
     * runs again at the end, after the header visibility has changed.
     */
    @Override
    public void bindMessageItem(MMMessageItem messageItem, boolean hideHeader) {
        setMessageItem(messageItem);

        // The avatar becomes INVISIBLE rather than GONE, so the message content keeps its indent.
        // The screen name becomes INVISIBLE only if it was visible, so a name that is already gone
        // stays gone.
        if (hideHeader) {
            avatarView.setVisibility(INVISIBLE);
            reactionLabelsView.setVisibility(View.GONE);
            extInfoPanel.setVisibility(View.GONE);


            if (screenNameView.getVisibility() == View.VISIBLE) {
                screenNameView.setVisibility(View.INVISIBLE);
            }

            if (null != externalUserView && externalUserView.getVisibility() == View.VISIBLE) {
                externalUserView.setVisibility(View.GONE);
                avatarView.setIsExternalUser(false);
            }
        }

        setupReactionLabelAndAvatarView(messageItem);
    }

    /**
     * Called by the image and file layouts, which setMultipleView registers with this view.
     * Nothing happens when no listener or message is present.
     */
    @Override
    public void onClickFile(@NonNull MMZoomFile mmFileContentMgr) {
        OnClickMessageListener l = getOnClickMessageListener();
        if (l != null && messageItem != null) {
            l.onClickFile(messageItem, mmFileContentMgr);
        }
    }

    @Override
    public void onShowFileContextMenu(@NonNull MMZoomFile mmFileContentMgr) {
        if (getOnShowContextMenuListener() != null && messageItem != null) {
            getOnShowContextMenuListener().onShowFileContextMenu(messageItem, mmFileContentMgr);
        }
    }

    /**
     * The received value goes to joinMeeting as the URL to join.
     */
    @Override
    public void onClickZoomUrl(String meetingId) {
        joinMeeting(meetingId);
    }


    /**
     * The message currently bound to this row. It is set in setMessageItem and read by every
     * callback when it fires.
     */
    protected MMMessageItem messageItem;
}
