/*
 * Reports whether one runtime permission is currently granted to the context's app. The context
 * must be set before isGranted is called.
 */
package app.permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PermissionChecker {

    public Context context;

    public final boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED;
    }
}
