// Stand-in for the video-meeting SDK's init parameters (us.zoom.sdk): the app key and secret.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
}
