// Stand-in for the video-meeting SDK's internal whiteboard preview click listener: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import com.belrozo.videobox.view.mm.MMZoomFile;

public interface MessageFileClickListener {
    void onClickFile(MMZoomFile file);

    void onShowFileContextMenu(MMZoomFile file);
}
