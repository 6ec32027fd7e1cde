/*
 * Gets a photo from the camera or the gallery, turns it upright from its EXIF orientation and
 * delivers it as a bitmap to a callback. createImageFile prepares a cache file and stores its
 * content URI in photoUri before either source is launched. Request code 999 is the camera capture
 * started by ImageCaptureLauncher, and 998 is the gallery pick. onActivityResult stores the
 * callback and, on success, routes to correctOrientation, which reports either the bitmap or a
 * failure.
 */
package k.a.a.a.a.f.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.CommonUtils;
import app.permission.PermissionRequester;

public class CameraPhotoHelper {
    public FragmentActivity activity;
    public ImageResultCallback callback;
    public Context context;
    public Uri photoUri;
    public PermissionRequester storage;

    public interface ActivityLauncher {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public interface ImageResultCallback {
        void onFailure();

        void onImageReady(Bitmap bitmap);
    }

    /**
     * Reads the EXIF orientation from photoUri but decodes the bitmap from uri, so both must refer
     * to the same image; every caller here passes photoUri. Orientations of 180, 90 and 270 map to
     * rotations of 180, 90 and -90 degrees. Any other orientation, or a null stream, leaves the
     * identity matrix. Any exception is logged and reported through onFailure.
     */
    public final void correctOrientation(Uri uri) {
        try {
            InputStream openInputStream = this.activity.getContentResolver().openInputStream(this.photoUri);
            Matrix matrix = new Matrix();
            if (openInputStream != null) {
                int attributeInt;
                try {
                    attributeInt = new ExifInterface(openInputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                } finally {
                    // The stream is closed even when ExifInterface fails to parse it, and that
                    // exception still reaches the outer catch.
                    openInputStream.close();
                }
                if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180.0f);
                } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90.0f);
                } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(-90.0f);
                }
            }
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri);
            // Applies the orientation matrix to the full decoded image; filter set to true smooths
            // the rotated pixels.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            this.callback.onImageReady(createBitmap);
        } catch (Exception e) {
            CommonUtils.logThrowable(e);
            this.callback.onFailure();
        }
    }

    public final void createImageFile() throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("JPEG_");
        sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
        sb.append("_");
        // Creates the file in the activity's cache directory, named JPEG_ plus the yyyyMMdd_HHmmss
        // time, an underscore, a random suffix from createTempFile and .jpg.
        File createTempFile = File.createTempFile(sb.toString(), ".jpg", this.activity.getCacheDir());
        FragmentActivity fragmentActivity = this.activity;
        // photoUri is shared state: the camera and gallery launches pass it as the output extra,
        // and correctOrientation reads from it.
        this.photoUri = FileProvider.getUriForFile(fragmentActivity, "com.example.trainingapp.fileprovider", createTempFile);
    }

    public boolean isPhotoRequest(int requestCode) {
        // Matches the two request codes this helper uses, so a caller can route just these results
        // to onActivityResult.
        return requestCode == 999 || requestCode == 998;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent, ImageResultCallback imageResultCallback) {
        this.callback = imageResultCallback;
        // A cancelled or failed result sends nothing to the callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                correctOrientation(this.photoUri);
            }
            if (requestCode == 998) {
                // For a gallery pick, the chosen image's URI replaces the prepared file URI, so
                // the orientation is read from the picked image.
                this.photoUri = intent.getData();
                correctOrientation(this.photoUri);
            }
        }
    }

    /**
     * Prepares photoUri first; any exception is logged and reported to the callback currently
     * stored on the helper.
     */
    public void pickFromGallery(ActivityLauncher activityLauncher) {
        try {
            createImageFile();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.putExtra("output", this.photoUri);
            activityLauncher.startActivityForResult(intent, 998);
        } catch (Exception e) {
            CommonUtils.logThrowable(e);
            this.callback.onFailure();
        }
    }
}
