// Stand-in for the video-meeting SDK's internal fragment base (obfuscated name kept): only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class gi0 extends Fragment {
}
