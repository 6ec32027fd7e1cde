package app.main.common.structure.domain.api.usersettings.request;

import app.api.request.GetRequest;

/** Reads the signed-in member's account settings. */
public final class UserSettingsGetRequest extends GetRequest {
    @Override
    public String getUrl() {
        return "user/settings";
    }
}
