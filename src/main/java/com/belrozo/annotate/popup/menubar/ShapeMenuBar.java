/*
 * Drives the shape toolbar: three fill-mode icons plus the inherited color button. A fill-mode
 * click marks its icon as selected via setFillMode and passes the same constant to the
 * controller's setShapeTransparency. Color picks go to setShapeColor. setType redraws the three
 * icons from sCircleFillModeMap. setFillMode can be called on its own to show a mode without
 * notifying the controller.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.icon.ShapeIconView;

import us.zoom.videomeetings.R;

public class ShapeMenuBar extends CommonSimpleMenuBar {

    public final static int OUTLINE = 0;//无填充，边框
    public final static int SEMI_FILLED = 1;//半透明填充
    public final static int FILLED = 2;//实心填充

    /**
     * Rows are read by index, not by their first column, so row i must belong to the mode whose
     * constant is i. Reordering the rows would put the wrong drawable on an icon.
     */
    @NonNull
    private static final int[][] sCircleFillModeMap = {
            {OUTLINE, R.drawable.zm_ic_whiteboard_circle_outline_normal},
            {SEMI_FILLED, R.drawable.zm_ic_whiteboard_circle_semi_filled_normal},
            {FILLED, R.drawable.zm_ic_whiteboard_circle_filled_normal},
    };

    @Nullable
    private ShapeIconView mIvOutline;
    @Nullable
    private ShapeIconView mIvSemiFilled;
    @Nullable
    private ShapeIconView mIvFilled;

    private int mColor;

    public interface OnShapeChangeListener {
        void onShapeColorChange(int type);

        void onShapeFillModeChange(int mode);
    }

    public ShapeMenuBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = getContentView();

        // findViewById returns null when the layout has no such id, which is why each icon is
        // checked before use here and in every later method.
        mIvOutline = contentView.findViewById(R.id.ivOutline);
        mIvSemiFilled = contentView.findViewById(R.id.ivSemiFilled);
        mIvFilled = contentView.findViewById(R.id.ivFilled);

        if (mIvOutline != null) {
            mIvOutline.setOnClickListener(this);
        }
        if (mIvSemiFilled != null) {
            mIvSemiFilled.setOnClickListener(this);
        }
        if (mIvFilled != null) {
            mIvFilled.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fetched after super.onClick runs. A null instance still lets the icon selection change,
        // but the controller is not told.
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        if (v == mIvOutline) {
            setFillMode(OUTLINE);
            if (instance != null) {
                // The fill-mode constant is passed directly as the transparency value, so OUTLINE
                // sends 0, SEMI_FILLED sends 1 and FILLED sends 2.
                instance.getAnnoUIControllerMgr().setShapeTransparency(OUTLINE);
            }
        } else if (v == mIvFilled) {
            setFillMode(FILLED);
            if (instance != null) {
                instance.getAnnoUIControllerMgr().setShapeTransparency(FILLED);
            }
        } else if (v == mIvSemiFilled) {
            setFillMode(SEMI_FILLED);
            if (instance != null) {
                instance.getAnnoUIControllerMgr().setShapeTransparency(SEMI_FILLED);
            }
        }
    }


    @Override
    public void onColorPopupSelected(int colorInt) {
        // Without an annotation instance the chosen color is dropped.
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        if (instance == null) {
            return;
        }
        instance.getAnnoUIControllerMgr().setShapeColor(colorInt);
    }


    /**
     * Only the icon matching fillMode ends up selected. Any value other than 0, 1 or 2 clears all
     * three.
     */
    public void setFillMode(int fillMode) {
        if (mIvFilled != null) {
            mIvFilled.setSelected(fillMode == FILLED);
        }
        if (mIvOutline != null) {
            mIvOutline.setSelected(fillMode == OUTLINE);
        }
        if (mIvSemiFilled != null) {
            mIvSemiFilled.setSelected(fillMode == SEMI_FILLED);
        }
    }

    public void setType(int type) {
        int[][] circleFillModeMap = sCircleFillModeMap;

        // Example: circleFillModeMap[SEMI_FILLED][1] reads row 1, column 1, which is the
        // semi-filled circle drawable.
        if (mIvOutline != null) {
            mIvOutline.setBaseDrawableWithResId(circleFillModeMap[OUTLINE][1]);
        }
        if (mIvSemiFilled != null) {
            mIvSemiFilled.setBaseDrawableWithResId(circleFillModeMap[SEMI_FILLED][1]);
        }
        if (mIvFilled != null) {
            mIvFilled.setBaseDrawableWithResId(circleFillModeMap[FILLED][1]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_shape_menu;
    }

}
