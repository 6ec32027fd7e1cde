/*
 * Handles a successful image upload response. It reads result.filename from the JSON body, loads
 * the current coach client from the session store, saves the file name on it through
 * ElriTecWithFilename and maps the saved result to true. A body that is not JSON, or lacks those
 * keys, is logged and yields a Single of false, so the caller gets a Boolean in both cases.
 */
package coach.client.upload;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.response.ApiResponse;
import app.elritec.data.SessionStore;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

/**
 * Parses the body of the upload response to get the image file name and saves it with the
 * coach client; a response that can't be parsed results in false.
 */
public final class ImageUploadFunc<T, R> implements Func1 {
    public final ElriTecSaveDependencies dependencies;

    @Override
    public Object call(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
        ElriTecSaveDependencies elriTecSaveDependencies = this.dependencies;
        if (elriTecSaveDependencies != null) {
            try {
                // For example, a body of {"result":{"filename":"a.jpg"}} gives the name a.jpg.
                String string = new JSONObject(apiResponse.body).getJSONObject("result").getString("filename");
                CommonUtils.logDebug("Image file name : " + string);
                SessionStore sessionStore = elriTecSaveDependencies.elriTecRepository;
                if (sessionStore != null) {
                    return sessionStore.findElriTec().flatMap(new ElriTecWithFilename(elriTecSaveDependencies, string)).map(SuccessMapper.INSTANCE);
                }
                Intrinsics.throwUninitializedPropertyAccessException("elriTecRepository");
                throw null;
            } catch (JSONException e) {
                CommonUtils.logThrowable(e);
                return Single.just(false);
            }
        }
        throw null;
    }

    public ImageUploadFunc(ElriTecSaveDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
