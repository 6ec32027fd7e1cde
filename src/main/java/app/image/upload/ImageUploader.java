package app.image.upload;

import android.graphics.Bitmap;

import javax.inject.Inject;

import app.auth.session.response.ApiResponse;
import app.util.CommonUtils;

import user.profile.api.image.ImageUploadRequester;

import org.json.JSONException;
import org.json.JSONObject;

import x2.j;
import x2.t.g;
import x2.u.e.l;

public final class ImageUploader {
  @Inject
  public ImageUploadRequester imageUploadRequester;

  /**
   * The upload result is mapped to the file name the server returned.
   */
  public final j<String> uploadBitmap(Bitmap bitmap) {
    ImageUploadRequester requester = imageUploadRequester;
    j result = requester.upload(bitmap).c(new g() {
      @Override
      public Object call(Object response) {
        ApiResponse it = (ApiResponse) response;
        return parseApiResult(it);
      }
    });
    return result;
  }

  /**
   * A failed response or a body without result.filename yields an empty string, not an error, so
   * callers must check for "".
   */
  private final j<String> parseApiResult(ApiResponse apiResponse) {
    j result;
    if (apiResponse.isSuccessful()) {
      try {
        String body = apiResponse.body;
        String filename = new JSONObject(body).getJSONObject("result").getString(
            "filename");
        CommonUtils.logDebug("Image file name : " + filename);
        result = new l<>(filename);
        return result;
      } catch (JSONException exception) {
        // Parse errors are logged and then fall through to the empty-string result.
        CommonUtils.logThrowable(exception);
      }
    }
    result = new l<>("");
    return result;
  }
}
