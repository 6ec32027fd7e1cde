/*
 * Handles the result of a coach-profile load for an AccountPresenter. A non-null profile hides the
 * presenter's loading indicator and opens the coach detail screen through the presenter's
 * navigator. A null profile goes to the presenter's profile-load error handler instead.
 * NavigationCardListener subscribes it, together with AccountErrorCallback, to the coach-detail
 * request.
 */
package app.account.presenter;

import java.util.ArrayList;

import k.a.d.d.b.coachprofile.CoachProfile;
import app.explore.events.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class AccountLoadCallback<T> implements Action1<CoachProfile> {
    public final AccountPresenter presenter;

    public AccountLoadCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override // rx.functions.Action1
    public final void call(CoachProfile coachProfile) {
        CoachProfile coachProfile2 = coachProfile;
        AccountPresenter accountPresenter = this.presenter;
        // A null emission counts as a failed load and never reaches the navigator.
        if (coachProfile2 != null) {
            AccountPresenter.View view = accountPresenter.view;
            if (view != null) {
                view.hideLoading();
                AppNavigator appNavigator = accountPresenter.navigator;
                if (appNavigator != null) {
                    appNavigator.openCoachDetail(coachProfile2, false, null, new ArrayList<>());
                } else {
                    // An unset view or navigator throws UninitializedPropertyAccessException, so
                    // the presenter must be fully set up before a load completes.
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            accountPresenter.onProfileLoadError();
        }
    }
}
