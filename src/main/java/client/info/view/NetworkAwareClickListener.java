/*
 * Handles a click on the client info screen by checking connectivity first: with a network
 * connection the view starts a sync, and without one it shows the no-connection state. The click
 * reads the networkDetector and the view of the fragment's presenter, and both must be assigned.
 */
package client.info.view;

import android.view.View;

import app.android.common.structure.data.network.EventRequester;
import client.info.presenter.ClientInfoPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkAwareClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ClientInfoFragment fragment;

    public NetworkAwareClickListener(ClientInfoFragment clientInfoFragment) {
        super(1);
        this.fragment = clientInfoFragment;
    }

    @Override
    public Unit invoke(View clickedView) {
        Intrinsics.checkParameterIsNotNull(clickedView, "it");
        ClientInfoPresenter presenter = this.fragment.getPresenter();
        // The detector is checked before any view access, so a missing networkDetector fails even
        // when the view is set.
        EventRequester networkDetector = presenter.networkDetector;
        if (networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
            throw null;
        } else if (networkDetector.hasNetworkConnection()) {
            ClientInfoPresenter.ClientInfoView view = presenter.view;
            if (view != null) {
                view.startSync();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            ClientInfoPresenter.ClientInfoView view = presenter.view;
            if (view != null) {
                view.showNoConnection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
