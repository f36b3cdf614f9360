/*
 * PermissionManager reports each request code's outcome through these granted, denied and
 * never-ask callbacks.
 */
package co.prinezo.feelapp.utilities.permissions;

public interface PermissionListenerInterface {
    void permissionGranted(int requestCode);

    void permissionDenied(int requestCode);

    void permissionNeverAsk(int requestCode);
}
