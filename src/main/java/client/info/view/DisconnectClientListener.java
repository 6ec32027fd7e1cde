/*
 * Closes the hosting activity once the disconnect client card reports that the client was
 * disconnected.
 */
package client.info.view;

import android.app.Activity;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;

public final class DisconnectClientListener implements DisconnectClientCard.Listener {
    public final ClientInfoFragment fragment;

    public DisconnectClientListener(ClientInfoFragment clientInfoFragment) {
        this.fragment = clientInfoFragment;
    }

    @Override
    public void onClientDisconnected() {
        Activity activity = this.fragment.getActivity();
        // getActivity is null when the fragment is not attached, and then nothing happens.
        if (activity != null) {
            activity.finish();
        }
    }
}
