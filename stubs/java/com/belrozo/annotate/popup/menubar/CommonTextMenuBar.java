// Stand-in for the video-meeting SDK's internal text/note menu bar base: only the members the bundled UI parts call.
package com.belrozo.annotate.popup.menubar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import java.util.List;

/** A menu bar whose picked colour goes to getColorLiveData(), which the colour button follows. */
public abstract class CommonTextMenuBar extends CommonSimpleMenuBar {

    @NonNull
    protected final NoteConfigSaver configSaver;
    /** Offsets added to the anchor position when this bar opens its popups. */
    protected int showLocX;
    protected int showLocY;
    @Nullable
    private Observer<Integer> colorObserver;

    public CommonTextMenuBar(Context context, @NonNull NoteConfigSaver configSaver) {
        super(context);
        this.configSaver = configSaver;
        if (mIvColor != null) {
            mIvColor.setShowColor(getDefaultColor());
        }
    }

    @NonNull
    @Override
    public abstract List<CommonPopupModel> getColorLists();

    @NonNull
    public abstract MutableLiveData<Integer> getColorLiveData();

    public abstract int getDefaultColor();

    @Override
    public abstract int getColorPopupSpanCount();

    @Override
    public void onColorPopupSelected(int colorInt) {
        getColorLiveData().setValue(colorInt);
    }

    public void initObserver() {
        if (colorObserver == null) {
            colorObserver = color -> {
                if (mIvColor != null && color != null) {
                    mIvColor.setShowColor(color);
                }
            };
        }
        getColorLiveData().observeForever(colorObserver);
    }

    public void removeAllObserver() {
        if (colorObserver != null) {
            getColorLiveData().removeObserver(colorObserver);
        }
    }
}
