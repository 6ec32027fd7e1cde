/*
 * Links a Google Fit connection to the intake screen. On connect it launches
 * RetrieveGoogleFitDataCoroutine in the fragment presenter's coroutine scope, and on disconnect it
 * turns the fragment's switch off.
 */
package app.intake.googlefit;

import app.fit.sync.GoogleFitInteractor;
import app.welvovel.googlefit.SyveVioPresenter;
import app.welvovel.googlefit.RetrieveGoogleFitDataCoroutine;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitCallbacks implements GoogleFitInteractor.Callbacks {
    public final GoogleFitFragment presenter;

    public GoogleFitCallbacks(GoogleFitFragment googleFitFragment) {
        this.presenter = googleFitFragment;
    }

    @Override
    public void onConnected() {
        SyveVioPresenter syveVioPresenter = this.presenter.presenter;
        if (syveVioPresenter != null) {
            // The job starts at once in the presenter's scope, so its lifetime is bound to that
            // scope.
            kotlinx.coroutines.BuildersKt.launch(syveVioPresenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RetrieveGoogleFitDataCoroutine(syveVioPresenter, null));
        } else {
            // If the fragment's presenter was never injected, this throws
            // UninitializedPropertyAccessException, and the throw below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onDisconnected() {
        // Unchecking the switch keeps the screen in step with the lost connection.
        this.presenter.updateSwitch(false);
    }
}
