// Presenter of the achievements screen: loads the member's achievements, refreshes them after each achievement sync and opens the one asked for.
package velrato.android.features.achievements.presentation.presenter

import android.os.Handler
import android.os.Looper
import app.achievements.bus.AchievementBus
import app.workers.SyncWorkerManager
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.subscriptions.CompositeSubscription
import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.domain.model.achievement.Achievement

class AchievementPresenter(
    val repository: AchievementRepository,
    val bus: AchievementBus,
    val syncWorkerManager: SyncWorkerManager,
) {

    interface AchievementView {
        fun setTitle()
        fun showAchievementDialog(achievement: Achievement)
        fun getAchievementToSelect(): Long
        fun updateAchievements(items: List<Achievement>)
    }

    lateinit var view: AchievementView

    /** The achievement to open once loaded; 0 opens none. */
    var achievementId: Long = 0

    /** Runs the loads; their results are handed to the view on the main thread. */
    val scope = CoroutineScope(SupervisorJob() + mainThread)

    /** The sync bus listener of the visible screen. */
    val subscription = CompositeSubscription()

    suspend fun load() {
        val items = withContext(Dispatchers.IO) { repository.getAchievements() }
        view.updateAchievements(items)
        if (achievementId > 0) {
            items.firstOrNull { it.definition.id == achievementId }?.let { view.showAchievementDialog(it) }
            // Opened once; a later refresh keeps the grid as it is.
            achievementId = 0
        }
    }

    /** An achievement sync stored new data: show it. */
    fun processSyncResult() {
        scope.launch { load() }
    }

    /** The sync work ended, stored or not: show what the database holds now. */
    fun processEnqueueStatus() {
        scope.launch { load() }
    }

    private companion object {
        val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher()
    }
}
