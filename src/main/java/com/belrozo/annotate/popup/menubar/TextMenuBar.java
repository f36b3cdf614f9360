/*
 * Drives the text toolbar: a size label that opens a size popup, plus the inherited color button
 * backed by the shared palette. Size moves in a loop through NoteConfigSaver. A popup pick writes
 * mTextSizeLiveData, the observer installed by initObserver receives it, and setTextSize updates
 * the label and any open popup. The observer is registered with observeForever and is not tied to
 * a lifecycle. So initObserver must run before sizes reach the label, and removeAllObserver must
 * be called to detach it.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuTextSizePopup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class TextMenuBar extends CommonTextMenuBar {

    /**
     * Each row becomes a SizePopupModel built from both columns. In every row the first value is
     * 2.75 times the second, for example 44 and 16.
     */
    @NonNull
    private final static int[][] mTextSizes = {
            {33, 12},
            {44, 16},
            {66, 24},
            {99, 36},
            {132, 48},
    };

    /**
     * Used as the popup's selected value when mTextSizeLiveData has not been set yet.
     */
    public final static int DEFAULT_TEXT_SIZE_SHOW = 16;

    public final static int DEFAULT_COLOR = 0xff252a30;


    @NonNull
    public static List<MenuTextSizePopup.SizePopupModel> getSizeList() {
        // New models are built on each call, so setTextSize and the popup each work on their own
        // list.
        List<MenuTextSizePopup.SizePopupModel> list = new ArrayList<>();
        for (int[] sizes : mTextSizes) {
            list.add(new MenuTextSizePopup.SizePopupModel(sizes[0], sizes[1]));
        }
        return list;
    }

    @Nullable
    private TextView mTvSize;

    public TextMenuBar(Context context, @NonNull NoteConfigSaver configSaver) {
        super(context, configSaver);
        init(context);
    }

    @Nullable
    private MenuTextSizePopup mTextSizePopop;

    private void init(Context context) {
        View contentView = getContentView();

        mTvSize = contentView.findViewById(R.id.tvSize);

        if (mTvSize != null) {
            mTvSize.setOnClickListener(this);
        }
    }

    /**
     * Searches the size table for a model whose show value equals size. If none matches, the label
     * and popup are left as they were.
     */
    private void setTextSize(int size) {
        List<MenuTextSizePopup.SizePopupModel> list = getSizeList();
        MenuTextSizePopup.SizePopupModel selectedModel = null;
        for (MenuTextSizePopup.SizePopupModel model : list) {
            if (model.getShow() == size) {
                selectedModel = model;
                break;
            }
        }

        if (selectedModel != null) {
            if (mTvSize != null) {
                mTvSize.setText(String.valueOf(selectedModel.getShow()));
            }

            // Only an open popup is updated here. A closed one takes its selection from the
            // LiveData the next time showTextSizePopup runs.
            if (mTextSizePopop != null) {
                if (mTextSizePopop.isShowing()) {
                    mTextSizePopop.setSelectedValue(selectedModel.getShow());
                }
            }
        }
    }

    private void showTextSizePopup(@NonNull Context context, @NonNull View anchor) {
        // The popup is built once and kept, so its data and listener are set only on the first
        // call.
        if (mTextSizePopop == null) {
            mTextSizePopop = new MenuTextSizePopup(context);
            mTextSizePopop.setData(getSizeList());
            mTextSizePopop.setListener(new MenuTextSizePopup.OnPopupFuncSelectedListener() {
                @Override
                public void onPopupFuncSelect(int position, int selectedValue) {
                    // Writing the LiveData instead of the label lets the observer from
                    // initObserver refresh both the label and the popup.
                    configSaver.mTextSizeLiveData.setValue(selectedValue);
                }
            });
        }
        // Each opening re-reads the stored size, so the highlighted entry reflects changes made
        // while the popup was closed. A null value falls back to 16.
        Integer value = configSaver.mTextSizeLiveData.getValue();
        if (value == null) {
            value = DEFAULT_TEXT_SIZE_SHOW;
        }
        mTextSizePopop.setSelectedValue(value);
        // The anchor's top edge and the inherited showLocX and showLocY values are handed to
        // PopupShowUtils to place the popup.
        int location = anchor.getTop();
        PopupShowUtils.showBottomPopup(mTextSizePopop, context, anchor, location, showLocX, showLocY);
    }

    @NonNull
    @Override
    public List<CommonPopupModel> getColorLists() {
        List<CommonPopupModel> list = new ArrayList<>();
        // Text colors come from the palette in CommonSimpleMenuBar rather than a table of their
        // own, wrapped in fresh models on every call.
        for (int[] colors : CommonSimpleMenuBar.sColorList) {
            list.add(new CommonPopupModel(colors[0], colors[1], colors[2]));
        }
        return list;
    }

    @Nullable
    private Observer<Integer> mSizeObserver;

    @Override
    public void initObserver() {
        super.initObserver();
        // A single observer instance is kept, so removeAllObserver removes the very object that
        // was registered.
        if (this.mSizeObserver == null) {
            this.mSizeObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer size) {
                    setTextSize(size);
                }
            };
        }
        configSaver.mTextSizeLiveData.observeForever(mSizeObserver);
    }

    @Override
    public void removeAllObserver() {
        super.removeAllObserver();
        if (this.mSizeObserver != null) {
            configSaver.mTextSizeLiveData.removeObserver(this.mSizeObserver);
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        // Base handling runs first. A click on the size label then opens the size popup, provided
        // the view has a context.
        super.onClick(v);
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        if (context == null) {
            return;
        }
        if (v == mTvSize) {
            showTextSizePopup(context, mTvSize);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_text_menu;
    }


    @NonNull
    @Override
    public MutableLiveData<Integer> getColorLiveData() {
        return configSaver.mTextColorLiveData;
    }

    @Override
    public int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    @Override
    public int getColorPopupSpanCount() {
        // Four columns, the same span that NoteMenuBar uses for its palette.
        return 4;
    }

}
