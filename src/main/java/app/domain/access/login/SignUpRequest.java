/*
 * Builds the sign-up call as a POST to the user collection on the given base URL, with the e-mail
 * and password as a JSON object body; validation refuses null or empty credentials.
 */
package app.domain.access.login;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.ApiRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Creates an account with an e-mail address and a password.
 */
public final class SignUpRequest extends ApiRequest {
    public final String baseUrl;
    public final String email;
    public final String password;

    public SignUpRequest(String baseUrl, String email, String password) {
        this.baseUrl = baseUrl;
        this.email = email;
        this.password = password;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getPath() {
        return "/api/v0/user";
    }

    @Override
    public void prepareParams() {
        JSONObject body = new JSONObject();
        // put declares a checked JSONException; with two fixed keys and string values it is
        // rewrapped as an unchecked error instead of being declared.
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The explicit UTF-8 charset makes non-ASCII e-mail addresses or passwords go out as UTF-8
        // bytes.
        post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")));
    }

    @Override
    public void validateParams() {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalStateException("Signing up needs an e-mail address and a password");
        }
    }
}
