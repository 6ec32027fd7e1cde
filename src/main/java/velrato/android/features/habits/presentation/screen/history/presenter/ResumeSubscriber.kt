// Reloads the habits week overview when a sync has finished.
package velrato.android.features.habits.presentation.screen.history.presenter

import app.sync.SyncState
import rx.functions.Action1

class ResumeSubscriber(private val presenter: HabitsOverviewPresenter) : Action1<SyncState> {
    override fun call(syncState: SyncState) {
        presenter.loadHabits()
    }
}
