// Stand-in for the video-meeting SDK's internal popup entry: only the members the bundled UI parts call.
package com.belrozo.annotate.popup.menupopup;

import androidx.annotation.StringRes;

/** One popup entry: the value shown, the value picked, and its accessibility text. */
public class CommonPopupModel {
    public final int showValue;
    public final int value;
    @StringRes
    public final int descriptionRes;

    public CommonPopupModel(int showValue, int value, @StringRes int descriptionRes) {
        this.showValue = showValue;
        this.value = value;
        this.descriptionRes = descriptionRes;
    }
}
