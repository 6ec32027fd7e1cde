/*
 * Derives test-account state from the stored club id: only a positive id enables it, so 0 or a
 * negative id means no test account. The error message is the same string resource the read-only
 * interceptor returns for refused requests.
 */
package app.auth.session;

import app.network.api.config.TestAccountSource;
import app.res.color.StringRes;
import app.resources.ResourceProvider;
import app.settings.App;

public final class TestAccountConfig implements TestAccountSource {

    public ResourceProvider resourceRetriever;

    @Override
    public boolean isTestAccountEnabled() {
        return App.prefs.getTestAccountClubId() > 0L;
    }

    @Override
    public long getTestAccountClubId() {
        return App.prefs.getTestAccountClubId();
    }

    @Override
    public String getErrorMessage() {
        return resourceRetriever.getString(StringRes.apple_test_account_action_unsupported_action);
    }
}
