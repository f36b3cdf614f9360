/*
 * Exposes an app key and secret as shared string constants.
 */
package co.prinezo.feelapp.utilities;

public interface ZoomConstants {

    String APP_KEY = "YOUR_ZOOM_APP_KEY";
    String APP_SECRET = "YOUR_ZOOM_APP_SECRET";

}
