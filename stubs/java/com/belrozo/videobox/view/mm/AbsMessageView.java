// Stand-in for the video-meeting SDK's internal chat message view base: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;

import us.zoom.proguard.LinkPreviewMetaInfo;

/**
 * A chat message row. The message list hands its listeners in through the setters; the
 * subclasses call the getters when the user taps or long-presses parts of the row.
 */
public abstract class AbsMessageView extends LinearLayout {

    public interface OnClickMessageListener {
        void onClickMessage(MMMessageItem item);

        void onClickFile(MMMessageItem item, MMZoomFile file);
    }

    public interface OnShowContextMenuListener {
        boolean onShowContextMenu(View view, MMMessageItem item);

        void onShowFileContextMenu(MMMessageItem item, MMZoomFile file);

        boolean onLongClickLink(View view, MMMessageItem item, String url);
    }

    public interface OnClickStatusImageListener {
        void onClickStatusImage(MMMessageItem item);
    }

    public interface OnClickAvatarListener {
        void onClickAvatar(MMMessageItem item);
    }

    public interface OnLongClickAvatarListener {
        boolean onLongClickAvatar(MMMessageItem item);
    }

    public interface OnClickStarListener {
        void onClickStar(MMMessageItem item);
    }

    public interface OnClickMoreOptionsListener {
        void onClickMoreOptions(MMMessageItem item);
    }

    public interface OnClickMWhiteboardPreviewLinkListener {
        boolean onClickWhiteboardPreviewLink(String url);
    }

    public interface OnClickMeetingNOListener {
        void onClickMeetingNO(String meetingNo);
    }

    public interface OnClickLinkPreviewListener {
        void onClickLinkPreview(MMMessageItem item, LinkPreviewMetaInfo preview);
    }

    /** Listener types handed on to the reaction row and the card views. */
    public interface OnClickReactionLabelListener {
    }

    public interface OnClickTemplateListener {
    }

    public interface OnClickActionMoreListener {
    }

    public interface OnClickTemplateActionMoreListener {
    }

    public interface OnClickAppShortcutsActionListener {
    }

    @Nullable private OnClickMessageListener onClickMessageListener;
    @Nullable private OnShowContextMenuListener onShowContextMenuListener;
    @Nullable private OnClickStatusImageListener onClickStatusImageListener;
    @Nullable private OnClickAvatarListener onClickAvatarListener;
    @Nullable private OnLongClickAvatarListener onLongClickAvatarListener;
    @Nullable private OnClickStarListener onClickStarListener;
    @Nullable private OnClickMoreOptionsListener onClickMoreOptionsListener;
    @Nullable private OnClickMWhiteboardPreviewLinkListener onClickMWhiteboardPreviewLinkListener;
    @Nullable private OnClickMeetingNOListener onClickMeetingNOListener;
    @Nullable private OnClickLinkPreviewListener onClickLinkPreviewListener;
    @Nullable private OnClickReactionLabelListener onClickReactionLabelListener;
    @Nullable private OnClickTemplateListener mOnClickTemplateListener;
    @Nullable private OnClickActionMoreListener mOnClickActionMoreListener;
    @Nullable private OnClickTemplateActionMoreListener mOnClickTemplateActionMoreListener;
    @Nullable private OnClickAppShortcutsActionListener onClickAppShortcutsActionListener;

    public AbsMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public abstract void setMessageItem(@NonNull MMMessageItem item);

    public abstract void bindMessageItem(MMMessageItem item, boolean hideHeader);

    public abstract MMMessageItem getMessageItem();

    public abstract Rect getMessageLocationOnScreen();

    public abstract AvatarView getAvatarView();

    public abstract ReactionLabelsView getReactionLabelView();

    public abstract boolean onLongClickMessage();

    public abstract void resetAvatarMargin();

    /** Reactions are not shown on read-only or preview rows. */
    protected void setupReactionLabelAndAvatarView(@Nullable MMMessageItem item) {
        ReactionLabelsView labels = getReactionLabelView();
        if (item != null && labels != null && (item.isReadOnly || item.isPreviewOnly)) {
            labels.setVisibility(GONE);
        }
    }

    @Nullable public OnClickMessageListener getOnClickMessageListener() { return onClickMessageListener; }

    public void setOnClickMessageListener(@Nullable OnClickMessageListener l) { onClickMessageListener = l; }

    @Nullable public OnShowContextMenuListener getOnShowContextMenuListener() { return onShowContextMenuListener; }

    public void setOnShowContextMenuListener(@Nullable OnShowContextMenuListener l) { onShowContextMenuListener = l; }

    @Nullable public OnClickStatusImageListener getOnClickStatusImageListener() { return onClickStatusImageListener; }

    public void setOnClickStatusImageListener(@Nullable OnClickStatusImageListener l) { onClickStatusImageListener = l; }

    @Nullable public OnClickAvatarListener getOnClickAvatarListener() { return onClickAvatarListener; }

    public void setOnClickAvatarListener(@Nullable OnClickAvatarListener l) { onClickAvatarListener = l; }

    @Nullable public OnLongClickAvatarListener getOnLongClickAvatarListener() { return onLongClickAvatarListener; }

    public void setOnLongClickAvatarListener(@Nullable OnLongClickAvatarListener l) { onLongClickAvatarListener = l; }

    @Nullable public OnClickStarListener getOnClickStarListener() { return onClickStarListener; }

    public void setOnClickStarListener(@Nullable OnClickStarListener l) { onClickStarListener = l; }

    @Nullable public OnClickMoreOptionsListener getOnClickMoreOptionsListener() { return onClickMoreOptionsListener; }

    public void setOnClickMoreOptionsListener(@Nullable OnClickMoreOptionsListener l) { onClickMoreOptionsListener = l; }

    @Nullable public OnClickMWhiteboardPreviewLinkListener getOnClickMWhiteboardPreviewLinkListener() { return onClickMWhiteboardPreviewLinkListener; }

    public void setOnClickMWhiteboardPreviewLinkListener(@Nullable OnClickMWhiteboardPreviewLinkListener l) { onClickMWhiteboardPreviewLinkListener = l; }

    @Nullable public OnClickMeetingNOListener getOnClickMeetingNOListener() { return onClickMeetingNOListener; }

    public void setOnClickMeetingNOListener(@Nullable OnClickMeetingNOListener l) { onClickMeetingNOListener = l; }

    @Nullable public OnClickLinkPreviewListener getOnClickLinkPreviewListener() { return onClickLinkPreviewListener; }

    public void setOnClickLinkPreviewListener(@Nullable OnClickLinkPreviewListener l) { onClickLinkPreviewListener = l; }

    @Nullable public OnClickReactionLabelListener getOnClickReactionLabelListener() { return onClickReactionLabelListener; }

    public void setOnClickReactionLabelListener(@Nullable OnClickReactionLabelListener l) { onClickReactionLabelListener = l; }

    @Nullable public OnClickTemplateListener getmOnClickTemplateListener() { return mOnClickTemplateListener; }

    public void setmOnClickTemplateListener(@Nullable OnClickTemplateListener l) { mOnClickTemplateListener = l; }

    @Nullable public OnClickActionMoreListener getmOnClickActionMoreListener() { return mOnClickActionMoreListener; }

    public void setmOnClickActionMoreListener(@Nullable OnClickActionMoreListener l) { mOnClickActionMoreListener = l; }

    @Nullable public OnClickTemplateActionMoreListener getmOnClickTemplateActionMoreListener() { return mOnClickTemplateActionMoreListener; }

    public void setmOnClickTemplateActionMoreListener(@Nullable OnClickTemplateActionMoreListener l) { mOnClickTemplateActionMoreListener = l; }

    @Nullable public OnClickAppShortcutsActionListener getOnClickAppShortcutsActionListener() { return onClickAppShortcutsActionListener; }

    public void setOnClickAppShortcutsActionListener(@Nullable OnClickAppShortcutsActionListener l) { onClickAppShortcutsActionListener = l; }
}
