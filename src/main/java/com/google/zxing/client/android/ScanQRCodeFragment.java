/*
 * Holds two argument key strings and a camera request code, adding no behaviour to its superclass.
 */
package com.google.zxing.client.android;

import us.zoom.proguard.gi0;

public class ScanQRCodeFragment extends gi0 {
    public static final String ARG_TITLE_TEXT = "ARG_TITLE_TEXT";
    public static final String ARG_RESULT_URL = "ARG_RESULT_URL";
    public static final int REQUEST_CAMERA_FOR_SCAN_QR = 2007;
}
