// Tells whether the device has a network connection, under the names the screens ask it by.
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkDetector {

    private final ConnectivityManager connectivityManager;

    public NetworkDetector(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /** True when the active network is connected (or about to be, as the platform reports it). */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean hasNetworkConnection() {
        return isNetworkAvailable();
    }

    public boolean hasInternetConnection() {
        return isNetworkAvailable();
    }
}
