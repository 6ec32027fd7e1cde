/*
 * Builds a dialog that lists by name the account's devices that can be swapped out, and passes the
 * tapped one back through a callback. onCreate reads the installs list from the device model and
 * maps each install to its device name for an ArrayAdapter. The click handler looks up the same
 * list by position, so each shown name and the item returned for it stay matched by index.
 */
package app.access.limiteddevice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel;
import velrato.android.common.structure.domain.api.access.limiteddevice.LimitedDeviceListJsonModel;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Shown when the account has reached its device limit: the server's message and the devices that
 * can be deactivated. Picking a device hands it to the listener; the dialog stays open until the
 * caller dismisses it.
 */
public final class LimitedDeviceDialog extends Dialog {
    public final String message;
    public final LimitedDeviceListJsonModel devices;
    public final Listener listener;

    public LimitedDeviceDialog(Context context, String message, LimitedDeviceListJsonModel devices, Listener listener) {
        super(context);
        this.message = message;
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_limited_device);
        ((TextView) findViewById(R.id.message)).setText(message);
        final List<InstallAvailableForSwapJsonModel> installs = devices.installs_available_for_swap;
        List<String> names = new ArrayList<>();
        for (InstallAvailableForSwapJsonModel install : installs) {
            names.add(install.device_name);
        }
        ListView list = findViewById(R.id.device_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // Names were added in the same order as installs, so the row position indexes straight
        // into installs; tapping the second row (position 1) passes installs.get(1) to the
        // listener.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onDeviceSelected(installs.get(position)));
    }

    public interface Listener {
        void onDeviceSelected(InstallAvailableForSwapJsonModel item);
    }
}
