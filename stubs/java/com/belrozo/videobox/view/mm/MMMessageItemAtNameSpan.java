// Stand-in for the video-meeting SDK's internal @-mention range: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm;

public class MMMessageItemAtNameSpan {
    public int start;
    public int end;
}
