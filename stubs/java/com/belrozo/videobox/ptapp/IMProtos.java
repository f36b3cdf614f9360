// Stand-in for the video-meeting SDK's internal messenger protocol types: only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class IMProtos {
    private IMProtos() {
    }

    /** The member names of a group chat. */
    public static final class MucNameList {
        private final List<String> members;

        public MucNameList(List<String> members) {
            this.members = new ArrayList<>(members);
        }

        public int getMembersCount() {
            return members.size();
        }

        public List<String> getMembersList() {
            return members;
        }
    }
}
