/*
 * Click listener that checks the strength view's presenter has its player bus set, then publishes
 * a null item on the exerciseGroupClicked stream.
 */
package app.activity.strength;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

import activity.playlist.PlayerBus;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerBusClickListener implements View.OnClickListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onClick(View view) {
        // An unset bus throws Kotlin's uninitialized-property exception naming
        // activityPlayerViewBus, yet the emission below goes to the static shared bus rather than
        // this field.
        if (this.strengthView.getPresenter().playerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerViewBus");
            throw null;
        }

        PlayerBus.shared.exerciseGroupClicked.onNext(null);
    }

    public PlayerBusClickListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
