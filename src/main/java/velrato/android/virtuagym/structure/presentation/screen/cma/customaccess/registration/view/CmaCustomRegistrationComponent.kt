/*
 * Builds the registration screen's objects by hand. It creates an access view tied to the
 * activity, the component's access presenter, and a join presenter assembled with its member
 * repository, club switcher, cipher, HTTP requester and member requester. The access presenter and
 * the join presenter end up pointing at each other through ClubMemberCheck, and the registration
 * presenter reuses the access presenter's navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view

import app.access.signup.AccessScreenPresenter
import app.access.signup.ClubMemberCheck
import app.access.view.AccessView
import app.club.mapping.ClubMapper
import app.club.storage.ClubQuery
import app.crypto.AesCipher
import app.data.http.HttpRequester
import app.db.clubmember.ClubMemberRepository
import app.di.component.ActivityComponent
import app.domain.access.join.requester.ClubMemberRequester
import app.domain.clubswitch.ClubSwitcher
import app.network.request.StringRequestClient
import feature.flags.FeatureFlagCursorMapper
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter

/**
 * The registration screen's parts: the join presenter (public address, join request, the access
 * presenter that logs the joined account in and then checks its club membership) and its view.
 */
fun ActivityComponent.inject(activity: CmaCustomRegistrationActivity) {
    val accessView = AccessView().apply {
        this.activity = activity
        dialogFactory = dialogFactory()
        accentColor = appComponent.accentColor()
    }
    val accessPresenter = accessPresenter()
    val joinPresenter = AccessScreenPresenter().apply {
        clubMemberRepository = ClubMemberRepository()
        switchClub = ClubSwitcher(ClubQuery().apply {
            mapper = ClubMapper().apply {
                ralveNorMapper = FeatureFlagCursorMapper()
                clubSubscribedContentMapper = SubscribedContentMapper()
            }
        })
        session = AesCipher()
        this.accessView = accessView
        this.accessPresenter = accessPresenter
        httpRequester = HttpRequester().apply {
            // StringCall is an inner class, so it is created from the very client it is then
            // assigned to.
            stringRequestClient = StringRequestClient().also { it.stringCall = it.StringCall() }
        }
        clubMemberRequester = ClubMemberRequester()
    }
    // This can only be set once joinPresenter exists. It closes the loop in which the join
    // presenter holds the access presenter and the access presenter reaches the join presenter
    // through the member check.
    accessPresenter.clubMemberChecker = ClubMemberCheck(joinPresenter)
    activity.presenter = CmaCustomRegistrationPresenter().apply {
        accessScreenPresenter = joinPresenter
        navigator = accessPresenter.navigator
        networkDetector = networkDetector()
    }
    // Asked from the component separately from the dialogFactory given to accessView.
    activity.dialogFactory = dialogFactory()
}
