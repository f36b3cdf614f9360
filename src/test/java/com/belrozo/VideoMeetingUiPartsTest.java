/*
 * Exercises two UI pieces of the video meeting module inside a plain Robolectric activity, with
 * test doubles standing in for the services they reach through static registries. The scribble
 * menu bar gets an annotation controller that logs thickness calls. The message view gets a
 * main-service stub and a click listener. Both tests append to the shared calls list and compare
 * it at the end. The After method clears the annotation instance and the service registration, so
 * no double leaks into another test.
 */
package com.belrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menubar.ScribbleMenuBar;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;
import com.belrozo.videobox.view.mm.message.MessageMultipleReceiveImprovementsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ServiceFinder;
import us.zoom.proguard.ZoomUrlClickListener;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class VideoMeetingUiPartsTest {

    /**
     * JUnit makes a new instance for each test, so this log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A bare activity taken through its lifecycle up to resume; it hosts the popup and holds the
     * message view as content.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        ZmAnnotationMgr.setInstance(null);
        ServiceFinder.getInstance().register(IMainService.class, null);
    }

    @Test
    public void scribbleMenuBarShowsAndSendsThePickedThickness() {
        // Only setScribbleThickness records anything; the other controller methods stay empty
        // because this test touches no colour, shape or grouping.
        ZmAnnotationMgr.setInstance(new ZmAnnotationInstance(new AnnoUIControllerMgr() {
            public void setScribbleThickness(int thickness) { calls.add("thickness " + thickness); }
            public void setScribbleColor(int color) { }
            public void setShapeTransparency(int fillMode) { }
            public void setShapeColor(int color) { }
            public void setMultiColor(int color) { }
            public void group() { }
            public void unGroup() { }
        }));
        ScribbleMenuBar bar = new ScribbleMenuBar(activity);
        // The activity's content root serves as the anchor for the bottom popup.
        PopupShowUtils.showBottomPopup(bar, activity, activity.findViewById(android.R.id.content), 0, 0, 0);
        assertTrue(bar.isShowing());

        View thick = bar.getContentView().findViewById(R.id.ivThick);
        // Picking the thick option is expected to send thickness 2 to the controller, mark that
        // option selected and leave the thin one unselected.
        thick.performClick();

        assertEquals(List.of("thickness 2"), calls);
        assertTrue(thick.isSelected());
        assertTrue(!bar.getContentView().findViewById(R.id.ivThin).isSelected());
    }

    @Test
    public void messageViewShowsTheMessageAndReportsTapsOnTextAndImage() {
        // The message view reaches the main service through ServiceFinder, so a stub is
        // registered. It reports no whiteboard and no all-emoji text, and its link hooks do
        // nothing.
        ServiceFinder.getInstance().register(IMainService.class, new IMainService() {
            public boolean isCloudWhiteboardEnabled() { return false; }
            public void joinByURL(Context context, String url) { }
            public boolean CommonEmojiHelper_isAllEmojis(CharSequence text) { return false; }
            public void ZmViewUtil_hookZoomURL(TextView textView, ZoomUrlClickListener listener) { }
            public void ZMWebLinkFilter_filter(TextView textView) { }
        });
        MMMessageItem item = new MMMessageItem();
        item.text = "See you at ten";
        item.senderName = "Ann";
        // An attachment for the message; its constructor arguments are used as they stand, and
        // only its name is read back.
        MMZoomFile photo = new MMZoomFile(7, 4, "photo.png", null, false);
        item.zoomFiles.add(photo);

        MessageMultipleReceiveImprovementsView view = new MessageMultipleReceiveImprovementsView(activity);
        // Making the view the activity's content attaches it, so isShown can be true.
        activity.setContentView(view);
        // Each callback appends to calls: the text for a message tap, the file name for a file
        // tap.
        view.setOnClickMessageListener(new AbsMessageView.OnClickMessageListener() {
            public void onClickMessage(MMMessageItem m) { calls.add("message " + m.text); }
            public void onClickFile(MMMessageItem m, MMZoomFile f) { calls.add("file " + f.getFileName()); }
        });
        view.setMessageItem(item);

        assertTrue(view.findViewById(R.id.txtMessage).isShown());
        assertEquals("See you at ten", ((TextView) view.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("Ann", ((TextView) view.findViewById(R.id.txtScreenName)).getText().toString());
        // A tap on the text panel is expected to report the whole item.
        view.findViewById(R.id.panel_textMessage).performClick();
        // The attachment's view is the first child of multiLayout's first child; tapping it is
        // expected to report the file.
        ViewGroup images = view.findViewById(R.id.multiLayout);
        ((ViewGroup) images.getChildAt(0)).getChildAt(0).performClick();

        // Order matters: the message tap must be reported before the file tap, each exactly once.
        assertEquals(List.of("message See you at ten", "file photo.png"), calls);
    }
}
