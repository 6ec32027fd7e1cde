package app.mobile.platform.feature.data.switching;

import rx.Single;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubSwitchInteractor;

/**
 * Makes another of the member's stored clubs the primary club (through the club switcher);
 * emits whether the club was found.
 */
public final class SwitchClub {
    public final ClubSwitchInteractor clubSwitchInteractor;

    public SwitchClub(ClubSwitchInteractor clubSwitchInteractor) {
        this.clubSwitchInteractor = clubSwitchInteractor;
    }

    public Single<Boolean> switchTo(int clubId) {
        return Single.fromCallable(() -> clubSwitchInteractor.switchClub(clubId));
    }
}
