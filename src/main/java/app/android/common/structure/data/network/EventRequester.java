// The network detector: tells whether the device is connected, so screens can show their offline state.
package app.android.common.structure.data.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class EventRequester {

    public final Context context;

    public EventRequester(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** The same as {@link #isConnected()}, under the name some callers use. */
    public boolean isNetworkAvailable() {
        return isConnected();
    }

    /** The same as {@link #isConnected()}, under the name some callers use. */
    public boolean hasNetworkConnection() {
        return isConnected();
    }
}
