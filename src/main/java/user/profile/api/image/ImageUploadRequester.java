// Uploads an image (a post's picture or a profile picture) to the club API.
package user.profile.api.image;

import android.graphics.Bitmap;

import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import rx.Single;

public class ImageUploadRequester extends ActivityMultiRequester {

    /** POST image/upload; the answer names the stored file: {"result": {"filename": ...}}. */
    public Single<ApiResponse> upload(Bitmap bitmap) {
        return apiExecutor.execute(new ImageUploadRequest(bitmap));
    }
}
