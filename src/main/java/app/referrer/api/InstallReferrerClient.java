/*
 * Abstract client whose single method, meant for the UI thread, returns install referrer details
 * or throws RemoteException.
 */
package app.referrer.api;

import android.os.RemoteException;

import androidx.annotation.UiThread;

public abstract class InstallReferrerClient {
    @UiThread
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
