// Stand-in for the video-meeting SDK's internal titled link span: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.text.style.URLSpan;

/** A link span that also carries the title it was written with. */
public class LinkUrlSpan extends URLSpan {
    private final String title;

    public LinkUrlSpan(String url, String title) {
        super(url);
        this.title = title;
    }

    public String getUrl() {
        return getURL();
    }

    public String getTitle() {
        return title;
    }
}
