// Stand-in for the video-meeting SDK's internal note/text style settings: only the members the bundled UI parts call.
package com.belrozo.annotate;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class NoteConfigSaver {
    @NonNull
    public final MutableLiveData<Integer> mBgColorLiveData = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> mTextColorLiveData = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> mTextSizeLiveData = new MutableLiveData<>();
}
