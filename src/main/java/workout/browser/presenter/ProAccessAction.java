/*
 * Handles a tapped workout item by either blocking access or opening its detail screen. A locked
 * item tapped by a user whose profile is not pro shows the pro dialog and stops there. Unlocked
 * items, and locked items for pro users, go to navigator.openWorkoutDetail with the item's localId
 * and an access period derived from the view's context.
 */
package workout.browser.presenter;

import app.explore.events.AppNavigator;
import app.units.AccessPeriod;
import app.workout.adapter.item.WorkoutItem;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ProAccessAction<T> implements Action1 {
    public final WorkoutBrowserPresenter presenter;

    public ProAccessAction(WorkoutBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        WorkoutItem workoutItem = (WorkoutItem) o;
        WorkoutBrowserPresenter presenter = this.presenter;
        long planDefinitionId = workoutItem.localId;
        // userDetails is read only for locked items, so an unset profile throws only in that case.
        if (workoutItem.isLocked) {
            UserProfile userDetails = presenter.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            if (!userDetails.isPro()) {
                WorkoutBrowserPresenter.WorkoutBrowserView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                view.showProDialog();
                return;
            }
        }

        AppNavigator navigator = presenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        AccessPeriod.Companion accessPeriod = AccessPeriod.Companion;
        WorkoutBrowserPresenter.WorkoutBrowserView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // Example: an item with localId 42 and isLocked false skips the pro check and opens detail
        // 42.
        navigator.openWorkoutDetail(planDefinitionId, accessPeriod.toAccessPeriod(view.getViewContext()));
    }
}
