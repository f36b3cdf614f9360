/*
 * Requests Android runtime permissions grouped by request code, checks whether a group is already
 * granted, and turns the system's results into PermissionListenerInterface callbacks. The list for
 * each code depends on the API level: on API 33 and above media audio replaces external storage,
 * and on API 31 and above Bluetooth scan and connect join fine location. A host first calls
 * askForPermission, then forwards its own onRequestPermissionsResult to this class's method with
 * the same code, which relies on results arriving in the order askForPermission requested them.
 * The context serves only the grant checks.
 */
package co.prinezo.feelapp.utilities.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.permissions.PermissionAnnotations.REQUEST_CODES;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    public Context context;
    /**
     * May be null; every callback below checks it before calling.
     */
    public PermissionListenerInterface listener;

    public PermissionManager(Context context, PermissionListenerInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fragment variant: the outcome arrives at the fragment's onRequestPermissionsResult, and any
     * code not listed below requests nothing.
     */
    public void askForPermission(@PermissionAnnotations.REQUEST_CODES int request_code, Fragment fragment) {
        switch (request_code) {
            case REQUEST_CODES.PERMISSION_WRITE_CODE:

                String[] write_permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                fragment.requestPermissions(write_permissions, request_code);
                break;
            case REQUEST_CODES.PERMISSION_RECORD_AUDIO_CODE:

                String[] audio_permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                fragment.requestPermissions(audio_permissions, request_code);
                break;

            case REQUEST_CODES.PERMISSIONS_RECORD_PLAY_AUDIO_CODE: {
                // A mutable ArrayList is needed because the fixed-size list from Arrays.asList
                // would throw on remove and add.
                List<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                // RECORD_AUDIO stays first and the storage or media permission second, the two
                // positions onRequestPermissionsResult reads as indexes 0 and 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                }

                String[] permissions_array = new String[permissions.size()];
                permissions_array = permissions.toArray(permissions_array);
                fragment.requestPermissions(permissions_array, request_code);
            }
            break;
            case REQUEST_CODES.PERMISSION_LOCATION_BLUETOOTH_CODE:
                // On API 31 and above three permissions are requested, matching the length-3 check
                // in onRequestPermissionsResult; older versions ask for fine location alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, request_code);
                } else {
                    fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request_code);
                }
                break;
        }
    }

    /**
     * Activity variant handles only the write code; every other code is ignored without a request
     * or callback.
     */
    public void askForPermission(@PermissionAnnotations.REQUEST_CODES int request_code, Activity activity) {
        switch (request_code) {
            case REQUEST_CODES.PERMISSION_WRITE_CODE:

                String[] write_permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(activity, write_permissions, request_code);
                break;
        }
    }

    /**
     * True only when every permission of the code's group is held; unknown codes give false.
     */
    public boolean isPermissionGranted(@PermissionAnnotations.REQUEST_CODES int request_code) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //Before Marshmallow permissions are granted at install time
            return true;
        }
        switch (request_code) {
            case REQUEST_CODES.PERMISSION_WRITE_CODE:
                //Check for storage permission
                return !(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            case REQUEST_CODES.PERMISSION_RECORD_AUDIO_CODE:
                // Check for microphone permission
                return !(ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);
            // The media or storage permission is chosen by the same API-33 test that
            // askForPermission uses, so the check matches what was requested.
            case REQUEST_CODES.PERMISSIONS_RECORD_PLAY_AUDIO_CODE:
                // Check for microphone and storage (media on API >= 33) permissions
                return !(ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED);
            case REQUEST_CODES.PERMISSION_LOCATION_BLUETOOTH_CODE:
                // we need location and bluetooth permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On API 31 and above all three permissions must be held, mirroring the
                    // three-entry request.
                    return !(ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED);
                } else {
                    return !(ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED);
                }

            default:
                return false;
        }
    }

    /**
     * Maps results onto the listener: granted goes to permissionGranted; a denial for which the
     * system would still show a rationale goes to permissionDenied, otherwise to
     * permissionNeverAsk. An empty result array, which Android sends when the request is
     * interrupted, and unknown codes produce no callback.
     */
    public void onRequestPermissionsResult(int request_code, @NonNull int[] grantResults, Activity activity) {
        switch (request_code) {

            case REQUEST_CODES.PERMISSION_RECORD_AUDIO_CODE:
                // Only the first result is examined, as this code requests a single permission.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        if (listener != null)
                            listener.permissionGranted(request_code);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // If the permission still allows a rationale, this is reported as a plain
                        // denial. Otherwise it counts as never ask again.
                        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                            // Denied, the user can still be asked again
                            if (listener != null)
                                listener.permissionDenied(request_code);

                        } else {
                            if (listener != null)
                                listener.permissionNeverAsk(request_code);

                        }
                    }
                }
                break;
            case REQUEST_CODES.PERMISSIONS_RECORD_PLAY_AUDIO_CODE:
                if (grantResults.length > 0) {
                    // Both entries are read, relying on the two-permission request; granted
                    // requires both to be granted.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        if (listener != null)
                            listener.permissionGranted(request_code);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        // Reported as a plain denial if either permission still allows a
                        // rationale; only when neither does is it treated as never ask again.
                        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.RECORD_AUDIO) || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            // Denied, the user can still be asked again
                            if (listener != null)
                                listener.permissionDenied(request_code);

                        } else {
                            if (listener != null)
                                listener.permissionNeverAsk(request_code);

                        }
                    }
                }

                break;

            case REQUEST_CODES.PERMISSION_WRITE_CODE:

                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        if (listener != null)
                            listener.permissionGranted(request_code);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // Rationale for the write permission decides between a retryable denial
                        // and never ask again.
                        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            // Denied, the user can still be asked again
                            if (listener != null)
                                listener.permissionDenied(request_code);

                        } else {
                            if (listener != null)
                                listener.permissionNeverAsk(request_code);

                        }
                    }
                }

                break;
            case REQUEST_CODES.PERMISSION_LOCATION_BLUETOOTH_CODE:
                // Follows the same API-31 split as the request, since the result length differs:
                // three entries on newer versions, one on older.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                    // Any other result length yields no callback.
                    if (grantResults.length == 3) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                            // permission was granted
                            if (listener != null)
                                listener.permissionGranted(request_code);
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
                            // Only fine location's rationale decides between denied and never ask,
                            // even when a Bluetooth permission was the one refused.
                            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION))) {
                                // Denied, the user can still be asked again
                                if (this.listener != null)
                                    listener.permissionDenied(request_code);

                            } else {
                                if (listener != null)
                                    listener.permissionNeverAsk(request_code);

                            }
                        }
                    }
                } else {
                    // Before API 31 only the single fine location result is examined.
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // permission was granted
                            if (listener != null)
                                listener.permissionGranted(request_code);
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION))) {
                                // Denied, the user can still be asked again
                                if (this.listener != null)
                                    listener.permissionDenied(request_code);

                            } else {
                                if (listener != null)
                                    listener.permissionNeverAsk(request_code);

                            }
                        }
                    }
                }
        }
    }

    /**
     * Shows a non-cancelable dialog whose only action is an OK button wired to the given click
     * listener; a failure building the dialog returns without one, and a failure showing it is
     * logged.
     */
    public void showCustomPermissionPrompt(Activity activity, String title, String description, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog;
        AlertDialog.Builder alertBox;
        try {
            alertBox = new AlertDialog.Builder(activity);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        alertBox.setCancelable(false);
        alertBox.setPositiveButton("OK", listener);
        alertBox.setMessage(description);
        alertDialog = alertBox.create();
        // A dialog just returned by create() is not yet showing, so this test passes on every
        // call.
        if (!alertDialog.isShowing()) {
            alertDialog.setTitle(title);
            alertDialog.setIcon(R.mipmap.ic_launcher);
            try {
                // Button colors are set after show() because AlertDialog creates its button views
                // only when shown; any exception from showing or coloring is caught and logged.
                alertDialog.show();
                //change default color btns
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

            } catch (Exception e) {
                Log.e("PermissionManager", "showCustomPermissionPrompt");
            }

        }

    }
}
