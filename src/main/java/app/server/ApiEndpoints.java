/*
 * Resolves the API domain, the main hostname and the static-content hostname for the current
 * server mode. Each method reads the same two flags on App.settings in the same order and fetches
 * the matching string resource through resourceRetriever. Test server mode is checked first, so it
 * wins when acceptance mode is also on. Only in that mode is the host built by formatting a
 * resource with the test server id read from preferences. getUrl exposes the API domain through
 * the PlatformUrl interface.
 */
package app.server;

import app.settings.App;
import app.resources.ResourceProvider;
import app.res.color.StringRes;
import app.network.api.config.PlatformUrl;

public final class ApiEndpoints implements PlatformUrl {
    /**
     * Must be assigned before any getter runs, because every branch of every getter dereferences
     * it.
     */
    public ResourceProvider resourceRetriever;

    /**
     * For example, with test mode off and acceptance mode on, the acceptance API domain resource
     * is returned as it is, with no formatting.
     */
    public final String getApiDomain() {
        String string;
        if (App.settings.isTestServerMode()) {
            // The id is read on each call, so a changed id takes effect on the next lookup without
            // rebuilding this object.
            String testServerId = App.settings.preferences.getString("dev.test_server_id", "");
            ResourceProvider resourceProvider = this.resourceRetriever;
            string = resourceProvider.getFormattedString(StringRes.default_domain_api_test, testServerId);
        } else if (App.settings.isAcceptanceMode()) {
            ResourceProvider resourceProvider2 = this.resourceRetriever;
            string = resourceProvider2.getString(StringRes.default_domain_api_acceptance);
        } else {
            ResourceProvider resourceProvider3 = this.resourceRetriever;
            string = resourceProvider3.getString(StringRes.default_domain_api);
        }
        return string;
    }

    public final String getHostname() {
        String string;
        if (App.settings.isTestServerMode()) {
            String testServerId = App.settings.preferences.getString("dev.test_server_id", "");
            ResourceProvider resourceProvider = this.resourceRetriever;
            string = resourceProvider.getFormattedString(StringRes.hostname_test, testServerId);
        } else if (App.settings.isAcceptanceMode()) {
            ResourceProvider resourceProvider2 = this.resourceRetriever;
            string = resourceProvider2.getString(StringRes.hostname_acceptance);
        } else {
            ResourceProvider resourceProvider3 = this.resourceRetriever;
            string = resourceProvider3.getString(StringRes.hostname_live);
        }
        return string;
    }

    public final String getStaticHostname() {
        String string;
        if (App.settings.isTestServerMode()) {
            String testServerId = App.settings.preferences.getString("dev.test_server_id", "");
            ResourceProvider resourceProvider = this.resourceRetriever;
            string = resourceProvider.getFormattedString(StringRes.hostname_static_test, testServerId);
        } else if (App.settings.isAcceptanceMode()) {
            ResourceProvider resourceProvider2 = this.resourceRetriever;
            string = resourceProvider2.getString(StringRes.hostname_static_acceptance);
        } else {
            ResourceProvider resourceProvider3 = this.resourceRetriever;
            string = resourceProvider3.getString(StringRes.hostname_static_live);
        }
        return string;
    }

    /** The address of the platform whose "/api/" path serves the monolith API. */
    @Override
    public final String getUrl() {
        return getApiDomain();
    }
}
