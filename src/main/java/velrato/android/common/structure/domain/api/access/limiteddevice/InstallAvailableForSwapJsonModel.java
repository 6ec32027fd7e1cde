package velrato.android.common.structure.domain.api.access.limiteddevice;

import org.json.JSONObject;

/**
 * A device (app install) on the account that may be deactivated so that this one can log in.
 */
public final class InstallAvailableForSwapJsonModel {
    public String install_id;
    public String device_name;
    /** Last time the install was used, in seconds since the epoch; 0 when unknown. */
    public long last_used;

    public static InstallAvailableForSwapJsonModel fromJson(JSONObject json) {
        InstallAvailableForSwapJsonModel model = new InstallAvailableForSwapJsonModel();
        model.install_id = json.optString("install_id");
        model.device_name = json.optString("device_name");
        model.last_used = json.optLong("last_used");
        return model;
    }
}
