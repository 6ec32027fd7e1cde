package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Requests runtime permissions and hands the result to an rx action.
 */
public class PermissionRequester {
    public Activity activity;

    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Convenience method for requesting only one permission
     *
     * @param permission an Android permission as String
     * @param action A callback method once the permission is granted or denied
     */
    public void requestPermission(String permission, Action1<PermissionResult> action) {
        requestPermissions(new String[]{permission}, action);
    }

    /**
     * Requests the given permissions that are not granted yet.
     * When all of them are already granted, the action is called right away.
     *
     * @param permissions Permissions you want to request.
     * @param action An action that you want to do after the request
     */
    public void requestPermissions(String[] permissions, Action1<PermissionResult> action) {
        // Only permissions not yet granted are asked for, so the system prompt never repeats
        // granted ones.
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(activity, permission) != PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            String[] allPermissions = permissionsToRequest.toArray(new String[]{});
            // Uses request code 900; the result arrives through PermissionState's observable, not
            // through this call.
            ActivityCompat.requestPermissions(activity, allPermissions, 900);

            PermissionResultAction permissionResultAction = new PermissionResultAction(this, action);

            // Listen for the permission result and pass it to the action
            Subscription subscription = SubjectHolder.Companion.getSubject().subscribe(permissionResultAction);
            subscriptions.add(subscription);
        } else {
            // When everything is granted no prompt is shown; the action runs synchronously with
            // every entry PERMISSION_GRANTED, and for an empty array the result is empty and
            // counts as all granted.
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PERMISSION_GRANTED);
            action.call(new PermissionResult(permissions, grantResults));
        }
    }
}
