/*
 * Builds the list of summary items for connected integrations: one DeviceSettingsItem per enabled
 * device from the device store, followed by a Google Fit item when Google Fit is connected. Both
 * workoutStats and googleFitStats must be set before calling, and each call returns a new list.
 */
package app.summary.item;

import zallafen.device.ZallaFenDevice;
import app.settings.devices.model.DeviceSettingsItem;
import app.settings.devices.model.DeviceSettingsStore;
import app.settings.googlefit.GoogleFitHolder;
import app.settings.googlefit.GoogleFitSettingsItem;
import googlefit.GoogleFitSettings;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class SummaryItemBuilder {

    public DeviceSettingsStore workoutStats;
    public GoogleFitHolder googleFitStats;

    public List<SummaryItemState> getSummaryItems() {
        List<SummaryItemState> items = new ArrayList<>();

        DeviceSettingsStore deviceStore = workoutStats;
        List<ZallaFenDevice> activeDevices = new ArrayList<>();
        List<ZallaFenDevice> devices = new ArrayList<>();
        // The four devices are checked in this fixed order, which is also the order of their
        // items; a null device field would throw on isEnabled.
        devices.add(deviceStore.zallaFenOneDevice);
        devices.add(deviceStore.zallaFenGoDevice);
        devices.add(deviceStore.zallaFen);
        devices.add(deviceStore.zallaFenPulseDevice);
        for (ZallaFenDevice device : devices) {
            if (device.isEnabled()) {
                activeDevices.add(device);
            }
        }
        List<SummaryItemState> deviceItems = new ArrayList<>();
        // The pro and coaching flags are read once from the store's user profile and shared by
        // every device item.
        boolean isPro = deviceStore.userProfile.isPro();
        boolean hasCoachingFeatures = deviceStore.userProfile.hasCoachingFeatures();
        for (ZallaFenDevice device : activeDevices) {
            deviceItems.add(new DeviceSettingsItem(device, isPro, hasCoachingFeatures));
        }
        items.addAll(deviceItems);

        GoogleFitHolder googleFitHolder = googleFitStats;
        List<SummaryItemState> googleFitItems = new ArrayList<>();
        GoogleFitSettings googleFit = googleFitHolder.googleFit;
        // googleFit is late-initialised on the holder and throws here if unset; when it is
        // disconnected no Google Fit item is added, so the list is empty if no device is enabled
        // either.
        if (googleFit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleFit");
            throw null;
        }
        if (googleFit.isConnected()) {
            GoogleFitSettings googleFit2 = googleFitHolder.googleFit;
            if (googleFit2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFit");
                throw null;
            }
            googleFitItems.add(new GoogleFitSettingsItem(googleFit2));
        }
        items.addAll(googleFitItems);

        return items;
    }

}
