package app.domain.access.login;

import android.net.Uri;

import app.network.request.ApiRequest;

import okhttp3.Credentials;

/**
 * Logs in: asks the API for the current user with the e-mail and password as basic
 * authentication. The install id (header X-Install-Id, as the API client's other requests send it)
 * names this device for the account's device limit; a swap install id names a device of the
 * account to deactivate in its place.
 */
public final class LoginRequest extends ApiRequest {
    public final String baseUrl;
    public final String email;
    public final String password;
    public final String installId;
    public final String swapInstallId;

    public LoginRequest(String baseUrl, String email, String password, String installId, String swapInstallId) {
        this.baseUrl = baseUrl;
        this.email = email;
        this.password = password;
        this.installId = installId;
        this.swapInstallId = swapInstallId;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getPath() {
        Uri.Builder path = new Uri.Builder().path("/api/v0/user/current");
        if (swapInstallId != null && !swapInstallId.isEmpty()) {
            path.appendQueryParameter("swap_install_id", swapInstallId);
        }
        return path.build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        header("Authorization", Credentials.basic(email, password));
        if (installId != null && !installId.isEmpty()) {
            header("X-Install-Id", installId);
        }
    }

    @Override
    public void validateParams() {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalStateException("Logging in needs an e-mail address and a password");
        }
    }
}
