/*
 * OkHttp request builder that fills in its own URL at build time: subclasses prepare and then
 * check their parameters, and the URL is formed as base URL plus path, logged, and set before the
 * normal build.
 */
package app.network.request;

import app.util.CommonUtils;

import okhttp3.Request;

public abstract class ApiRequest extends Request.Builder {
    public abstract String getBaseUrl();

    public abstract String getPath();

    public abstract void prepareParams();

    public abstract void validateParams();

    @Override
    public Request build() {
        prepareParams();
        validateParams();
        // Plain concatenation, so the path must carry its own leading separator such as a slash.
        String buildUrl = buildUrl();
        CommonUtils.logMessage("HttpRequest", buildUrl);
        url(buildUrl);
        return super.build();
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl());
        sb.append(getPath());
        return sb.toString();
    }
}
