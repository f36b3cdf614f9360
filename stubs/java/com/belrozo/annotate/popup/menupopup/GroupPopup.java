// Stand-in for the video-meeting SDK's internal group popup: only the members the bundled UI parts call.
package com.belrozo.annotate.popup.menupopup;

import us.zoom.videomeetings.R;

public class GroupPopup {
    /** Toolbar icon for a group state: 1 ungrouped, 2 grouped, 3 grouping disabled; -1 for any other. */
    public static int getToolbarResId(int state) {
        switch (state) {
            case 1:
                return R.drawable.zm_ic_whiteboard_ungroup;
            case 2:
                return R.drawable.zm_ic_whiteboard_group;
            case 3:
                return R.drawable.zm_ic_whiteboard_ungroup;
            default:
                return -1;
        }
    }
}
