// Stand-in for the video-meeting SDK's internal text size popup: only the members the bundled UI parts call.
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** A column of text sizes; a tap reports the row and its shown size to the listener. */
public class MenuTextSizePopup extends PopupWindow {

    public interface OnPopupFuncSelectedListener {
        void onPopupFuncSelect(int position, int selectedValue);
    }

    public static class SizePopupModel {
        private final int value;
        private final int show;

        public SizePopupModel(int value, int show) {
            this.value = value;
            this.show = show;
        }

        public int getShow() {
            return show;
        }
    }

    @NonNull
    private final LinearLayout list;
    @Nullable
    private List<SizePopupModel> data;
    @Nullable
    private OnPopupFuncSelectedListener listener;

    public MenuTextSizePopup(@NonNull Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setData(@NonNull List<SizePopupModel> models) {
        data = models;
        list.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final SizePopupModel model = models.get(i);
            TextView row = new TextView(list.getContext());
            row.setText(String.valueOf(model.getShow()));
            row.setTextColor(Color.BLACK);
            row.setPadding(32, 16, 32, 16);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPopupFuncSelect(position, model.getShow());
                }
                dismiss();
            });
            list.addView(row);
        }
    }

    public void setListener(@Nullable OnPopupFuncSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(int show) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size() && i < list.getChildCount(); i++) {
            list.getChildAt(i).setSelected(data.get(i).getShow() == show);
        }
    }
}
