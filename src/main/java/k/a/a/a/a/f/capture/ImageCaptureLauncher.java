/*
 * Handles a permission result by starting the camera, but only when every requested permission is
 * granted and some app can handle ACTION_IMAGE_CAPTURE. It first prepares the helper's photo file,
 * then grants each matching app access to that file's URI. It launches with request code 999,
 * which CameraPhotoHelper treats as a camera result. Denied permissions, or no camera app, leave
 * nothing to do.
 */
package k.a.a.a.a.f.capture;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.io.IOException;

import app.util.CommonUtils;
import app.permission.PermissionResult;

import rx.functions.Action1;

public class ImageCaptureLauncher implements Action1<PermissionResult> {
    public final CameraPhotoHelper cameraHelper;
    public final CameraPhotoHelper.ActivityLauncher launcher;

    public ImageCaptureLauncher(CameraPhotoHelper cameraPhotoHelper, CameraPhotoHelper.ActivityLauncher activityLauncher) {
        this.cameraHelper = cameraPhotoHelper;
        this.launcher = activityLauncher;
    }

    @Override
    public void call(PermissionResult permissionResult) {
        if (permissionResult.isAllGranted()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(this.cameraHelper.activity.getPackageManager()) != null) {
                try {
                    this.cameraHelper.createImageFile();
                    // 65536: only default activities; 3: read and write URI permission
                    for (ResolveInfo resolveInfo : this.cameraHelper.context.getPackageManager().queryIntentActivities(intent, 65536)) {
                        this.cameraHelper.context.grantUriPermission(resolveInfo.activityInfo.packageName, this.cameraHelper.photoUri, 3);
                    }
                    // The output extra tells the camera app to write the full image to photoUri,
                    // which correctOrientation later reads.
                    intent.putExtra("output", this.cameraHelper.photoUri);
                    this.launcher.startActivityForResult(intent, 999);
                } catch (IOException e) {
                    // A failure to create the file is only logged; no callback is notified and no
                    // activity starts.
                    CommonUtils.logThrowable(e);
                }
            }
        }
    }
}
