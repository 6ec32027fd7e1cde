/*
 * Turns the optional club member row from ClubMemberCheck into an Observable of a club id. With a
 * row, it asks the presenter's ClubSwitcher to switch to the row's club and maps the resulting
 * Club to its id through ClubExtractor. With null, it emits the id it was built with, which is
 * 14683 when called from ClubMemberCheck, and does no switch.
 */
package app.access.signup;

import app.domain.clubswitch.ClubSwitcher;
import club.cytalor.ClubProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

public final class SwitchClubFunc implements Func1<ClubProfile, Observable<Long>> {
    public final AccessScreenPresenter presenter;
    public final long clubId;

    @Override
    public Observable<Long> call(ClubProfile clubProfile) {
        Observable<Long> result;
        if (clubProfile != null) {
            // The switcher is read only when a row exists, so an unset switcher goes unnoticed
            // while there is no row.
            ClubSwitcher switchClub = this.presenter.switchClub;
            if (switchClub == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchClub");
            }

            result = switchClub.switchClub(clubProfile.clubId).map(ClubExtractor.INSTANCE);
        } else {
            Long id = this.clubId;
            // This observable emits the single id at once when subscribed and then completes.
            result = ScalarSynchronousObservable.create(id);
        }

        return result;
    }

    public SwitchClubFunc(AccessScreenPresenter presenter, long clubId) {
        this.presenter = presenter;
        this.clubId = clubId;
    }
}
