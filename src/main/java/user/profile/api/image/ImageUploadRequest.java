// Sends an image as JPEG, base64 in a JSON body: POST image/upload with {"image": ...}. The first
// commit names no upload path; this one is ours.
package user.profile.api.image;

import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import app.api.request.JsonPostRequest;

public class ImageUploadRequest extends JsonPostRequest {
    public final Bitmap bitmap;

    public ImageUploadRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String buildUrl() {
        return "image/upload";
    }

    @Override
    public JSONObject getRequestBody() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try {
            return new JSONObject().put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
