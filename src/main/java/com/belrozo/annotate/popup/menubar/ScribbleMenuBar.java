/*
 * Drives the freehand-drawing toolbar: three mutually exclusive thickness icons plus the inherited
 * color button. A thickness click first updates which icon is selected through setThickness. It
 * then sends the same THIN, REGULAR or THICK value to the annotation controller. Color picks go to
 * the controller's scribble color setter. setThickness is public, so the current thickness can be
 * shown without anything reaching the controller.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.icon.ShapeIconView;

import us.zoom.videomeetings.R;

public class ScribbleMenuBar extends CommonSimpleMenuBar {

    /**
     * These numbers serve as the setThickness flag and are also passed unchanged to
     * setScribbleThickness.
     */
    public final static int THIN = 0;
    public final static int REGULAR = 1;
    public final static int THICK = 2;

    @Nullable
    private ShapeIconView mIvThin;
    @Nullable
    private ShapeIconView mIvRegular;
    @Nullable
    private ShapeIconView mIvThick;

    public ScribbleMenuBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = getContentView();

        mIvThin = contentView.findViewById(R.id.ivThin);
        mIvRegular = contentView.findViewById(R.id.ivRegular);
        mIvThick = contentView.findViewById(R.id.ivThick);

        if (mIvThin != null) {
            mIvThin.setOnClickListener(this);
        }
        if (mIvRegular != null) {
            mIvRegular.setOnClickListener(this);
        }
        if (mIvThick != null) {
            mIvThick.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The instance is fetched before super.onClick runs. If it is null, the icon selection
        // still changes but the controller is not told.
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        super.onClick(v);
        if (v == mIvThin) {
            setThickness(THIN);
            if (instance != null) {
                instance.getAnnoUIControllerMgr().setScribbleThickness(THIN);
            }
        } else if (v == mIvThick) {
            setThickness(THICK);
            if (instance != null) {
                instance.getAnnoUIControllerMgr().setScribbleThickness(THICK);
            }
        } else if (v == mIvRegular) {
            setThickness(REGULAR);
            if (instance != null) {
                instance.getAnnoUIControllerMgr().setScribbleThickness(REGULAR);
            }
        }
    }

    /**
     * Selects exactly the icon whose constant equals flag and deselects the other two. Example:
     * flag 1 selects only mIvRegular, and any value outside 0 to 2 deselects all three.
     */
    public void setThickness(int flag) {
        if (mIvThick != null) {
            mIvThick.setSelected(flag == THICK);
        }
        if (mIvThin != null) {
            mIvThin.setSelected(flag == THIN);
        }
        if (mIvRegular != null) {
            mIvRegular.setSelected(flag == REGULAR);
        }
    }

    @Override
    public void onColorPopupSelected(int colorInt) {
        // Without an annotation instance the chosen color is dropped and nothing else happens.
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        if (instance == null) {
            return;
        }
        instance.getAnnoUIControllerMgr().setScribbleColor(colorInt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_scribble_menu;
    }

    public interface OnScribbleChangeListener {
        void onScribbleColorChange(int color);

        void onScribbleThicknessChange(int thickness);
    }

    @Nullable
    private OnScribbleChangeListener mListener;

    public void setListener(@Nullable OnScribbleChangeListener listener) {
        this.mListener = listener;
    }

}
