/*
 * Reads the server environment choice from App.prefs on each call, so changed preferences take
 * effect at the next query.
 */
package app.auth.session;

import app.network.api.config.ServerEnvironmentConfig;
import app.settings.App;

public final class AcceptanceTestSettings implements ServerEnvironmentConfig {

    /**
     * Whether the acceptance server should be used.
     */
    @Override
    public boolean useAcceptance() {
        return App.prefs.useAcceptance();
    }

    @Override
    public boolean useTest() {
        return App.prefs.useTestServer();
    }
}
