/*
 * Suspending helper that asks the presenter's plan interactor to mark undone activities done.
 */
package app.home.myplan.presenter

internal suspend fun markUndoneEventActivitiesDone(presenter: HomeMyPlanPresenter) {
    presenter.myPlanInteractor.markUndoneActivitiesDone()
}
