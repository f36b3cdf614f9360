// Stand-in for the video-meeting SDK's internal whiteboard menu bar base: only the members the bundled UI parts call.
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.icon.ShapeIconView;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * A popup bar inflated from getLayoutId(). Its colour button (R.id.ivColor) opens a grid of
 * colours; the picked one is shown on the button and passed to onColorPopupSelected.
 */
public abstract class CommonSimpleMenuBar extends PopupWindow implements View.OnClickListener {

    /** Rows of {colour shown, colour picked, accessibility text}. */
    @NonNull
    public static final int[][] sColorList = {
            {0xff252a30, 0xff252a30, R.string.zm_whiteboard_accessibility_color_black_289013},
            {0xfff5f5f5, 0xfff5f5f5, R.string.zm_whiteboard_accessibility_color_white_289013},
            {0xffe02828, 0xffe02828, R.string.zm_whiteboard_accessibility_color_red_289013},
            {0xffff8422, 0xffff8422, R.string.zm_whiteboard_accessibility_color_orange_289013},
            {0xffffbf39, 0xffffbf39, R.string.zm_whiteboard_accessibility_color_yellow_289013},
            {0xff00a365, 0xff00a365, R.string.zm_whiteboard_accessibility_color_green_289013},
            {0xff0e71eb, 0xff0e71eb, R.string.zm_whiteboard_accessibility_color_blue_289013},
            {0xff7b4eff, 0xff7b4eff, R.string.zm_whiteboard_accessibility_color_purple_289013},
    };

    @Nullable
    protected ShapeIconView mIvColor;
    @Nullable
    private PopupWindow colorPopup;

    public CommonSimpleMenuBar(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mIvColor = getContentView().findViewById(R.id.ivColor);
        if (mIvColor != null) {
            mIvColor.setOnClickListener(this);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onColorPopupSelected(int colorInt);

    @NonNull
    public List<CommonPopupModel> getColorLists() {
        List<CommonPopupModel> list = new ArrayList<>();
        for (int[] colors : sColorList) {
            list.add(new CommonPopupModel(colors[0], colors[1], colors[2]));
        }
        return list;
    }

    public int getColorPopupSpanCount() {
        return 4;
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v != null && v == mIvColor) {
            showColorPopup(v);
        }
    }

    private void showColorPopup(@NonNull View anchor) {
        Context context = anchor.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(getColorPopupSpanCount());
        grid.setBackgroundColor(Color.WHITE);
        int size = anchor.getHeight() > 0 ? anchor.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (CommonPopupModel model : getColorLists()) {
            ShapeIconView swatch = new ShapeIconView(context, null);
            swatch.setShowColor(model.showValue);
            swatch.setContentDescription(context.getString(model.descriptionRes));
            swatch.setOnClickListener(v -> {
                if (mIvColor != null) {
                    mIvColor.setShowColor(model.showValue);
                }
                onColorPopupSelected(model.value);
                if (colorPopup != null) {
                    colorPopup.dismiss();
                }
            });
            grid.addView(swatch, new ViewGroup.LayoutParams(size, size));
        }
        colorPopup = new PopupWindow(grid, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PopupShowUtils.showTopPopup(colorPopup, anchor, anchor.getRootView(), 0, 0, 0);
    }
}
