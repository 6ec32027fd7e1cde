/*
 * On a tap on the weight row, first lets the activity handle the click through onWeightRowClicked,
 * then opens the progress-tracker detail screen for weight through the activity's navigator.
 */
package account.settings.listeners;

import android.view.View;

import app.explore.events.AppNavigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WeightClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity.onWeightRowClicked(this.activity);
        AppNavigator appNavigator = this.activity.navigator;
        // If the navigator is missing, an UninitializedPropertyAccessException is thrown, but only
        // after onWeightRowClicked has already run.
        if (appNavigator != null) {
            appNavigator.openProgressTrackerDetail("weight");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
    }

    public WeightClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
