// Stand-in for the phone's Bluetooth switch (a device): it switches on unless a test made it fail.
package zallafen.bluetooth;

import rx.Single;

/** Stand-in for switching the phone's Bluetooth on: the answer is whether it is on, as a test set it. */
public class BluetoothService {

    /** Whether Bluetooth can be switched on; a test turns this off to make it fail. */
    public static boolean canEnable = true;

    public Single<Boolean> enableBluetooth() {
        return Single.fromCallable(() -> canEnable);
    }
}
