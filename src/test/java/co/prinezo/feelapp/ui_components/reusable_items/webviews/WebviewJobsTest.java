/*
 * Opens WebviewActivity through its WEBVIEW_URL extra for a signed-in user. It checks the cookies,
 * the headers and the link handling of what its WebView loads, read through Robolectric's WebView
 * shadow.
 */
package co.prinezo.feelapp.ui_components.reusable_items.webviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.ui_components.SignedIn;
import device.Device;

/** A page in the app's web view: what it is sent with, and which links it may follow. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebviewJobsTest {

    /**
     * Waits until the WebView's last loaded URL equals the requested one, so cookies and headers
     * read afterwards belong to that load.
     */
    private static WebviewActivity open(Device phone, String url) throws Exception {
        WebviewActivity web = (WebviewActivity) SignedIn.open(phone, SignedIn.intent(phone, WebviewActivity.class).putExtra("WEBVIEW_URL", url));
        assertTrue(SignedIn.until(phone, () -> url.equals(shadowOf(web.binding.webView).getLastLoadedUrl())));
        return web;
    }

    @Test
    public void aContentPageGetsTheSignedCookiesAndTheTokenWhichNoOtherHostGetsAndLinksStayOnTheListedHosts() throws Exception {
        Device phone = SignedIn.phone("webview@example.org");
        // Clearing first means any cookie found was set while opening this page.
        CookieManager.getInstance().removeAllCookies(null);
        WebviewActivity content = open(phone, "https://cdn.example/guide.html");
        String cookies = CookieManager.getInstance().getCookie("https://cdn.example/");
        assertTrue(cookies, cookies != null && cookies.contains("CloudFront-Policy=") && cookies.contains("CloudFront-Signature="));
        assertTrue(shadowOf(content.binding.webView).getLastAdditionalHttpHeaders().get("Authorization").startsWith("Bearer "));

        WebViewClient client = shadowOf(content.binding.webView).getWebViewClient();
        // A false answer lets the WebView load the link itself, and a true answer takes it away.
        // Hosts that merely begin with a listed host, such as materials.example.other.test, are
        // refused.
        assertFalse(client.shouldOverrideUrlLoading(content.binding.webView, "https://materials.example/next.html"));
        assertTrue(client.shouldOverrideUrlLoading(content.binding.webView, "https://materials.example.other.test/next.html"));
        assertTrue(client.shouldOverrideUrlLoading(content.binding.webView, "https://samhsa.gov.other.test/"));

        phone.step("back");
        WebviewActivity survey = open(phone, "https://www.surveymonkey.com/r/sleep");
        // The survey host gets no Authorization header.
        assertNull(shadowOf(survey.binding.webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
