// The coach detail screen's bus: the coach shown (its profile) and the member ids of the coaches the user is connected with, for the screen's cards.
package app.coachdetails

import k.a.d.d.b.coachprofile.CoachProfile
import rx.Observable
import rx.subjects.BehaviorSubject

class CoachDetailsBus {

    val profiles: BehaviorSubject<CoachProfile> = BehaviorSubject.create()

    val connectedCoachIds: BehaviorSubject<ArrayList<Long>> = BehaviorSubject.create()

    /** The coach shown with whether the user is connected with the coach, again on each change of either. */
    val connections: Observable<Pair<CoachProfile, Boolean>>
        get() = Observable.combineLatest(profiles, connectedCoachIds) { profile, ids -> Pair(profile, ids.contains(profile.memberId)) }

    fun publishProfile(profile: CoachProfile) = profiles.onNext(profile)

    fun publishConnectedCoachIds(ids: ArrayList<Long>) = connectedCoachIds.onNext(ids)
}
