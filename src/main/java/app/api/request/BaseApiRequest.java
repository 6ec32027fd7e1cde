package app.api.request;

import app.auth.session.AuthTokenStore;
import app.network.request.ApiRequest;
import app.resources.ContextResourceProvider;
import app.server.ApiEndpoints;
import app.settings.App;

import okhttp3.Request;

/**
 * A request to the club API. Subclasses name their path relative to the API root, with no leading
 * slash ("group/42?act_as_club=7"), through getUrl or buildUrl; the root is the API domain of the
 * current server settings followed by "/api/" and the request's API version.
 */
public abstract class BaseApiRequest extends ApiRequest {

    /** The version segment of the API root; a request keeps V0 unless it says otherwise. */
    public enum ApiVersion {
        V0("v0"),
        V1("v1");

        public final String path;

        ApiVersion(String path) {
            this.path = path;
        }
    }

    public ApiVersion getApiVersion() {
        return ApiVersion.V0;
    }

    /** The path relative to the API root. Subclasses override this or buildUrl. */
    public String getUrl() {
        throw new IllegalStateException(getClass().getName() + " names no path: override getUrl or buildUrl");
    }

    /** The relative path of this request; by default the one getUrl names. */
    @Override
    public String buildUrl() {
        return getUrl();
    }

    @Override
    public String getPath() {
        return buildUrl();
    }

    /** The API root for the server the settings point at, ending with a slash. */
    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = new ContextResourceProvider(App.context);
        String domain = endpoints.getApiDomain();
        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + "/api/" + getApiVersion().path + "/";
    }

    /** A relative path is resolved against the API root; an absolute URL is used as it is. */
    @Override
    public Request.Builder url(String url) {
        if (url.regionMatches(true, 0, "http:", 0, 5) || url.regionMatches(true, 0, "https:", 0, 6)
                || url.regionMatches(true, 0, "ws:", 0, 3) || url.regionMatches(true, 0, "wss:", 0, 4)) {
            return super.url(url);
        }
        String path = url.startsWith("/") ? url.substring(1) : url;
        return super.url(getBaseUrl() + path);
    }

    /**
     * Every API call carries the signed-in user's token; with no token stored (the store answers
     * "empty"), the e-mail address and password the user signed in with, as the log-in sent them.
     */
    public void addAuthorization() {
        String token = new AuthTokenStore().getAccessToken();
        if (token != null && !token.isEmpty() && !token.equals("empty")) {
            header("Authorization", "Bearer " + token);
        } else if (App.settings.getEmail() != null && App.settings.getPassword() != null) {
            header("Authorization", okhttp3.Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
        }
    }

    /** A request with a path is valid; one with none would reach the API root itself. */
    @Override
    public void validateParams() {
        String path = buildUrl();
        if (path == null || path.isEmpty()) {
            throw new IllegalStateException(getClass().getName() + " has an empty path");
        }
    }
}
