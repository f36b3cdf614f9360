/*
 * Drives the toolbar for a multi-item selection, which adds a group toggle icon to the color
 * button inherited from CommonSimpleMenuBar. A click on the toggle flips groupState and redraws
 * the icon through setGroupState. performGroupChange then tells the annotation controller to group
 * or ungroup. Color picks go straight to the controller's multi-color setter. isGroupEnable
 * decides both whether the toggle reacts to clicks and which icon it shows.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.icon.ShapeIconView;
import com.belrozo.annotate.popup.menupopup.GroupPopup;

import us.zoom.videomeetings.R;

public class MultiMenuBar extends CommonSimpleMenuBar {

    /**
     * When false, clicks on the group icon are ignored and setGroupState shows toolbar image 3.
     * Changing this flag alone does not redraw the icon, so call setGroupState afterwards.
     */
    private boolean isGroupEnable = true;
    // 1 = grouped, 2 = ungrouped
    private int groupState = 1;

    @Nullable
    private ShapeIconView mIvGroupState;

    public MultiMenuBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        // The layout may lack this view, and each later use checks for null.
        mIvGroupState = contentView.findViewById(R.id.ivGroupState);
        if (mIvGroupState != null) {
            mIvGroupState.setOnClickListener(this);
        }
    }


    public void changeToColorful() {
        ShapeIconView mIvColor = this.mIvColor;
        if (mIvColor != null) {
            mIvColor.setBaseDrawableWithDefaultResId(R.drawable.zm_ic_whiteboard_multi_colorful_default);
        }
    }

    private void setGroupImage(int state) {
        int resId = GroupPopup.getToolbarResId(state);
        // -1 means GroupPopup has no drawable for this state, so the current icon is left
        // unchanged.
        if (resId != -1) {
            if (mIvGroupState != null) {
                mIvGroupState.setBaseDrawableWithResId(resId);
            }
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        if (v == null) {
            return;
        }
        if (v.getContext() == null) {
            return;
        }
        if (isGroupEnable && v.getId() == R.id.ivGroupState) {
            switchGroupState();
        }
    }


    /**
     * The state is flipped and the icon redrawn before the controller is called, because
     * performGroupChange reads isGroup() to choose between group and unGroup.
     */
    private void switchGroupState() {
        setGroupState(!isGroup());
        performGroupChange();
    }

    @Override
    public void onColorPopupSelected(int colorInt) {
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        if (instance == null) {
            return;
        }
        instance.getAnnoUIControllerMgr().setMultiColor(colorInt);
    }


    /**
     * Public so callers can push the current state to the controller without flipping it. It does
     * nothing when there is no annotation instance.
     */
    public void performGroupChange() {
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        if (instance == null) {
            return;
        }
        if (isGroup()) {
            instance.getAnnoUIControllerMgr().group();
        } else {
            instance.getAnnoUIControllerMgr().unGroup();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_multi_menu;
    }

    public boolean isGroup() {
        return groupState == 1;
    }

    public void setGroupEnable(boolean enable) {
        isGroupEnable = enable;
    }

    /**
     * Example: setGroupState(true) stores 1 and, when enabled, asks for toolbar image 2.
     * setGroupState(false) stores 2 and asks for image 1.
     */
    public void setGroupState(boolean isGroup) {
        groupState = isGroup ? 1 : 2;
        if (!isGroupEnable) {
            setGroupImage(3);
        } else {
            setGroupImage(isGroup ? 2 : 1);
        }
    }

}
