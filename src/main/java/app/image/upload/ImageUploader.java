/*
 * Uploads a bitmap through the injected requester and turns the API response into the server-side
 * filename, emitted as a Single.
 */
package app.image.upload;

import android.graphics.Bitmap;

import javax.inject.Inject;

import app.api.response.ApiResponse;
import app.util.CommonUtils;

import user.profile.api.image.ImageUploadRequester;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

public final class ImageUploader {
  @Inject
  public ImageUploadRequester imageUploadRequester;

  public final Single<String> uploadBitmap(Bitmap bitmap) {
    ImageUploadRequester requester = imageUploadRequester;
    // The mapping runs only after the upload emits. An error from the upload itself passes through
    // unchanged.
    Single result = requester.upload(bitmap).flatMap(new Func1() {
      @Override
      public Object call(Object response) {
        ApiResponse it = (ApiResponse) response;
        return parseApiResult(it);
      }
    });
    return result;
  }

  private final Single<String> parseApiResult(ApiResponse apiResponse) {
    Single result;
    // An unsuccessful response, or a body without result.filename, yields an empty filename rather
    // than an error, so subscribers must check for it.
    if (apiResponse.isSuccessful()) {
      try {
        String body = apiResponse.body;
        // For example, the body {"result":{"filename":"x.jpg"}} yields "x.jpg".
        String filename = new JSONObject(body).getJSONObject("result").getString(
            "filename");
        CommonUtils.logDebug("Image file name : " + filename);
        result = Single.just(filename);
        return result;
      } catch (JSONException exception) {
        CommonUtils.logThrowable(exception);
      }
    }
    result = Single.just("");
    return result;
  }
}
