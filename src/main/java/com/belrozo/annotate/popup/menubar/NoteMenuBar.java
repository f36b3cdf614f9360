/*
 * Configures the text-style menu bar for notes with an eight-color palette, a yellow default, a
 * four-column color popup and the note layout. The selected color is read from and written to the
 * NoteConfigSaver background-color LiveData, not the text-color one. A pick here therefore changes
 * the note's background color value.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class NoteMenuBar extends CommonTextMenuBar {

    public final static int COLOR_RED = 0xfff7a1a1;
    public final static int COLOR_BLACK = 0xff444b53;
    public final static int COLOR_GREEN = 0xffb8e0b8;
    public final static int COLOR_BLUE = 0xff99beff;
    public final static int COLOR_WHITE = 0xfff5f5f5;
    public final static int COLOR_YELLOW = 0xffffeb99;
    public final static int COLOR_PURPLE = 0xffcfb2ff;
    public final static int COLOR_ORANGE = 0xfffec699;

    public final static int DEFAULT_COLOR = COLOR_YELLOW;

    /**
     * Each row is {color, color, accessibility string resource} and becomes one CommonPopupModel
     * in getColorLists, in the same order as the rows.
     */
    @NonNull
    public final static int[][] sColorLists = {
            {COLOR_BLUE, COLOR_BLUE, R.string.zm_whiteboard_accessibility_color_blue_289013},
            {COLOR_BLACK, COLOR_BLACK, R.string.zm_whiteboard_accessibility_color_black_289013},
            {COLOR_WHITE, COLOR_WHITE, R.string.zm_whiteboard_accessibility_color_white_289013},
            {COLOR_GREEN, COLOR_GREEN, R.string.zm_whiteboard_accessibility_color_green_289013},
            {COLOR_YELLOW, COLOR_YELLOW, R.string.zm_whiteboard_accessibility_color_yellow_289013},
            {COLOR_ORANGE, COLOR_ORANGE, R.string.zm_whiteboard_accessibility_color_orange_289013},
            {COLOR_RED, COLOR_RED, R.string.zm_whiteboard_accessibility_color_red_289013},
            {COLOR_PURPLE, COLOR_PURPLE, R.string.zm_whiteboard_accessibility_color_purple_289013},
    };

    @NonNull
    @Override
    public List<CommonPopupModel> getColorLists() {
        // A fresh list of new models is built on every call, so a caller that changes the list
        // leaves sColorLists untouched.
        List<CommonPopupModel> list = new ArrayList<>();
        for (int[] colors : sColorLists) {
            list.add(new CommonPopupModel(colors[0], colors[1], colors[2]));
        }
        return list;
    }

    public NoteMenuBar(Context context, @NonNull NoteConfigSaver configSaver) {
        super(context, configSaver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_note_menu;
    }

    @NonNull
    @Override
    public MutableLiveData<Integer> getColorLiveData() {
        // This is the same configSaver that TextMenuBar uses for mTextColorLiveData. Note colors
        // and text colors are kept apart only by which LiveData each subclass returns.
        return configSaver.mBgColorLiveData;
    }

    @Override
    public int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    @Override
    public int getColorPopupSpanCount() {
        // With the eight palette entries in sColorLists, a span of 4 gives two full rows.
        return 4;
    }

}
