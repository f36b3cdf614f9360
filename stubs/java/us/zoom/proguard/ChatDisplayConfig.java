// Stand-in for the video-meeting SDK's internal chat display settings: only the members the bundled UI parts call.
package us.zoom.proguard;

public class ChatDisplayConfig {
    private static final ChatDisplayConfig INSTANCE = new ChatDisplayConfig();
    private boolean useDisplayName;

    public static ChatDisplayConfig getInstance() {
        return INSTANCE;
    }

    /** Whether senders are shown by display name rather than screen name (off until the host turns it on). */
    public boolean useDisplayName() {
        return useDisplayName;
    }

    public void setUseDisplayName(boolean useDisplayName) {
        this.useDisplayName = useDisplayName;
    }
}
