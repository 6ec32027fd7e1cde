package velrato.android.common.structure.domain.api.access.limiteddevice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer when the account has reached its device limit: the maximum and the installs
 * that may be swapped for this one.
 */
public final class LimitedDeviceListJsonModel {
    public int max_devices;
    public List<InstallAvailableForSwapJsonModel> installs_available_for_swap = new ArrayList<>();

    public static LimitedDeviceListJsonModel fromJson(JSONObject json) {
        LimitedDeviceListJsonModel model = new LimitedDeviceListJsonModel();
        model.max_devices = json.optInt("max_devices");
        JSONArray installs = json.optJSONArray("installs_available_for_swap");
        if (installs != null) {
            for (int index = 0; index < installs.length(); index++) {
                JSONObject install = installs.optJSONObject(index);
                if (install != null) {
                    model.installs_available_for_swap.add(InstallAvailableForSwapJsonModel.fromJson(install));
                }
            }
        }
        return model;
    }
}
