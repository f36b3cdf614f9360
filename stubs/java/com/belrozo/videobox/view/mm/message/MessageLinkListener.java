// Stand-in for the video-meeting SDK's internal message file click listener: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.mm.MMZoomFile;

/**
 * Taps on a message's files. The file layouts report onFileClick/onFileLongClick; a message view
 * handles onClickFile/onShowFileContextMenu, which those two reach unless overridden.
 */
public interface MessageLinkListener {
    default void onFileClick(@NonNull MMZoomFile file) {
        onClickFile(file);
    }

    default void onFileLongClick(@NonNull MMZoomFile file) {
        onShowFileContextMenu(file);
    }

    default void onClickFile(@NonNull MMZoomFile file) {
    }

    default void onShowFileContextMenu(@NonNull MMZoomFile file) {
    }
}
