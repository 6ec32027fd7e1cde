// PUT qrcode/lfconnect with {"qr_text"}: connects the member to the gym machine of the scanned QR
// code; when the member's account is not linked yet the API answers an error with the
// "redirect_uri" of the page that links it.
package app.data.qrcode.request;

import org.json.JSONObject;

import app.api.request.JsonPutRequest;

public final class JsonRequest extends JsonPutRequest {

    public final JSONObject body;

    public JsonRequest(JSONObject body) {
        this.body = body;
    }

    @Override
    public String getUrl() {
        return "qrcode/lfconnect";
    }

    @Override
    public JSONObject getRequestBody() {
        return body;
    }
}
