// Stand-in for the video-meeting SDK's internal theme script builder: only the members the bundled UI parts call.
package us.zoom.proguard;

public class ThemeScriptBuilder {
    public static String build(String... parts) {
        StringBuilder script = new StringBuilder();
        for (String part : parts) {
            script.append(part);
        }
        return script.toString();
    }
}
