/*
 * Routes the Google Fit switch state to the fragment's interactor. Checking it connects and passes
 * a fresh GoogleFitCallbacks that reports back to the same fragment; unchecking it disconnects.
 */
package app.intake.googlefit;

import android.widget.CompoundButton;

import app.fit.sync.GoogleFitInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GoogleFitFragment activity;

    public GoogleFitCheckedListener(GoogleFitFragment googleFitFragment) {
        this.activity = googleFitFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            GoogleFitFragment googleFitFragment = this.activity;
            GoogleFitInteractor googleFitInteractor = googleFitFragment.googleFitInteractor;
            if (googleFitInteractor != null) {
                // Each connect gets a new callbacks object that holds only the fragment, so no
                // state carries over between attempts.
                googleFitInteractor.connect(new GoogleFitCallbacks(googleFitFragment));
            } else {
                // Both branches need the interactor injected before the switch changes; if it is
                // missing, UninitializedPropertyAccessException is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("googleFitInteractor");
                throw null;
            }
        } else {
            GoogleFitInteractor googleFitInteractor2 = this.activity.googleFitInteractor;
            if (googleFitInteractor2 != null) {
                // Disconnect is called on every uncheck, including when no connection was made.
                googleFitInteractor2.disconnect();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitInteractor");
                throw null;
            }
        }
    }
}
