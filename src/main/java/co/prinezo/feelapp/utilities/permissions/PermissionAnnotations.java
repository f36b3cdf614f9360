/*
 * Holds the permission request codes as constants inside a source-retained annotation, so the
 * annotation vanishes after compilation while switch cases can still use the constants.
 */
package co.prinezo.feelapp.utilities.permissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PermissionAnnotations {

    @Retention(RetentionPolicy.SOURCE)
    public @interface REQUEST_CODES {
        int PERMISSION_LOCATION_BLUETOOTH_CODE = 0x3D;
        int PERMISSION_WRITE_CODE = 0x3E;
        int PERMISSION_RECORD_AUDIO_CODE = 0x3F;
        int PERMISSIONS_RECORD_PLAY_AUDIO_CODE = 0x40;
    }
}
