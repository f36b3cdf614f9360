/*
 * Wraps runtime permission checks and requests. Location checks and Bluetooth connect checks both
 * go through isGranted, while isPermissionGranted reads the arrays that a permission result hands
 * back.
 */
package co.prinezo.feelapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.prinezo.feelapp.location.LBSManager;

public class MyPermissionUtils {

    /**
     * Whether the permission is among the results and was granted.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // Both lengths bound the loop and the first match decides. With permissions [FINE, COARSE]
        // and results [GRANTED, DENIED], asking for COARSE gives false. Empty arrays, as from a
        // cancelled request, give false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public static boolean hasNotAnyLocationPermission(Context context) {
        // True only when fine and coarse location are both denied.
        return !isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Fine or coarse location is enough to track, as the permission results are handled.
     */
    public static boolean hasLocationPermissions(Context context) {
        return !hasNotAnyLocationPermission(context);
    }

    public static void requestLocationPermissions(Activity activity) {
        // Asks for both location permissions in one dialog; the answer arrives in the activity's
        // onRequestPermissionsResult with LBSManager's request code.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LBSManager.REQUEST_LOCATION_PERMISSIONS_CODE);
    }

    /**
     * BLUETOOTH_CONNECT exists from Android 12; below it the install-time permissions suffice.
     */
    public static boolean hasBluetoothConnectPermission(Context context) {
        // The version test runs first and short-circuits, so BLUETOOTH_CONNECT is checked only
        // from Android 12.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || isGranted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
