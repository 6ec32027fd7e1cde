/*
 * Success callback for an upload: reads result.filename from the JSON response body, stores it as
 * the presenter's attachment id and then posts the message.
 */
package app.cytalix.presenter;

import app.api.response.ApiResponse;
import app.util.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public final class UploadSuccessAction<T> implements Action1 {
    public UploadSuccessAction(CytaLixPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object onNext) {
        try {
            ApiResponse response = (ApiResponse) onNext;
            JSONObject jSONObject = new JSONObject(response.body);
            JSONObject jSONObject2 = jSONObject.getJSONObject("result");
            // A body that is not JSON, or that lacks result or filename, throws JSONException;
            // postMessage is then skipped and the upload error is shown instead.
            this.presenter.setAttachmentId(jSONObject2.getString("filename"));

            this.presenter.postMessage();
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
            this.presenter.view.showUploadError();
        }
    }

    public final CytaLixPresenter presenter;
}
