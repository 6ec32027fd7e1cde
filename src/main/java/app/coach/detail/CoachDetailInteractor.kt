// Loads one coach's profile (by user id) from the profiles of the primary club's coaches on the club API; null when the club has no such coach.
package app.coach.detail

import app.settings.App
import k.a.d.d.b.coachprofile.CoachProfile
import k.a.d.d.b.coachprofile.CoachProfileMapper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import velrato.android.virtuagym.structure.presentation.coach.overview.data.remote.source.CoachOverviewDataSource

class CoachDetailInteractor {

    lateinit var dataSource: CoachOverviewDataSource

    lateinit var coachProfileMapper: CoachProfileMapper

    /** The coach's profile as the API sends it now (reload or not: nothing here keeps an older one). */
    fun getCoachDetail(userId: Long, reload: Boolean): Observable<CoachProfile?> =
        dataSource.getCoaches(App.settings.primaryClubId)
            .map { coaches -> coachProfileMapper.fromJsonModels(coaches).map { it as CoachProfile }.firstOrNull { it.userId == userId } }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
}
