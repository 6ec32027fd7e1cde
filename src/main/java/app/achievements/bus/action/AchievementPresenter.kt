// Presenter of the achievements card: shows the member's earned achievements (a new one on its
// own, marked seen), reloads them after each sync and opens a tapped one.
package app.achievements.bus.action

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import app.achievements.bus.AchievementBus
import app.achievements.definitions.db.AchievementDefinitionTable
import app.achievements.definitions.model.AchievementDefinitionConverter
import app.achievements.instances.db.AchievementInstanceColumns
import app.achievements.instances.db.AchievementInstanceDbHelper
import app.achievements.instances.record.AchievementInstanceMapper
import app.achievements.instances.status.AchievementInstanceStatus
import app.achievements.instances.status.AchievementStatusCursorMapper
import app.achievements.view.AchievementCardView
import app.explore.events.AppNavigator
import app.resources.ResourceProvider
import app.sync.SyncBus
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import rx.Observable
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

class AchievementPresenter {

    lateinit var view: AchievementCardView
    lateinit var database: SQLiteDatabase
    lateinit var navigator: AppNavigator
    lateinit var resourceProvider: ResourceProvider
    var bus = AchievementBus()
    var syncBus = SyncBus()
    var instanceDbHelper = AchievementInstanceDbHelper()

    /** Runs the loads; their results reach the card on the main thread. */
    val scope = CoroutineScope(SupervisorJob() + mainThread)

    /** The sync, status and tap subscriptions of the shown card. */
    val subscriptions = CompositeSubscription()

    private val statusMapper = AchievementStatusCursorMapper().apply {
        instanceConverter = AchievementInstanceMapper()
        definitionConverter = AchievementDefinitionConverter()
    }

    /** The card is shown: it reloads after each sync, and a tapped achievement opens. */
    fun subscribe() {
        subscriptions.clear()
        subscriptions.add(syncBus.load(SyncBus.syncFinished, AchievementRefreshAction(this)))
        subscriptions.add(bus.load(AchievementBus.achievementRelay) { navigator.openAchievement(it.definition.id) })
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    /** The earned achievements: each new one shown (and marked seen), else the latest, else the placeholder. */
    suspend fun load() {
        val earned = withContext(Dispatchers.IO) { findEarned() }
        view.setCardTitle(resourceProvider.getString(R.string.achievements_title))
        val newOnes = earned.filter { it.hasNewAchievements() }
        when {
            earned.isEmpty() -> view.showPlaceholder()
            newOnes.isNotEmpty() -> subscriptions.add(bus.load(Observable.from(newOnes.reversed()), AchievementUpdateAction<Any>(this)))
            else -> view.showAchievements(earned.take(SHOWN_ACHIEVEMENTS))
        }
    }

    /** The instance is seen: it no longer counts as new. */
    suspend fun markSeen(status: AchievementInstanceStatus) {
        withContext(Dispatchers.IO) { instanceDbHelper.execute(app.achievements.instances.db.updates.MarkAchievementInstancesSeenOperation(status)).toBlocking().value() }
    }

    /** The member's completed instances with their definitions, the latest first. */
    private fun findEarned(): List<AchievementInstanceStatus> {
        val sql = "SELECT * FROM ${AchievementInstanceColumns.TABLE_NAME} i JOIN ${AchievementDefinitionTable.TABLE_NAME} d " +
                "ON i.${AchievementInstanceColumns.DEFINITION_ID} = d.${AchievementDefinitionTable.ID} * 1000 " +
                "WHERE i.${AchievementInstanceColumns.COMPLETED} = ? ORDER BY i.${AchievementInstanceColumns.INSTANCE_ID} DESC"
        return database.rawQuery(sql, arrayOf("1")).use { cursor ->
            val statuses = mutableListOf<AchievementInstanceStatus>()
            while (cursor.moveToNext()) {
                statuses.add(statusMapper.fromCursor(cursor) as AchievementInstanceStatus)
            }
            statuses
        }
    }

    private companion object {
        /** The card holds four badges. */
        const val SHOWN_ACHIEVEMENTS = 4

        val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher()
    }
}
