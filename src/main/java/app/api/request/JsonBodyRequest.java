package app.api.request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request to the club API whose body is a JSON object. */
public abstract class JsonBodyRequest extends BaseApiRequest {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The JSON object sent as the body. */
    public abstract JSONObject getRequestBody();

    public RequestBody createBody() {
        JSONObject body = getRequestBody();
        return RequestBody.create(body == null ? "{}" : body.toString(), JSON);
    }
}
