/*
 * Holds the grant codes of one permission request. isAllGranted returns false on the first
 * PERMISSION_DENIED and true otherwise, including for an empty array.
 */
package app.permission;

import static android.content.pm.PackageManager.PERMISSION_DENIED;

public class PermissionResult {

    public final int[] grantResults;

    public PermissionResult(String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
    }

    public boolean isAllGranted() {
        for (int grantResult : grantResults) {
            if (grantResult == PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }
}
