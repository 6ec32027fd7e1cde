// Marks a new achievement seen once the card shows it, as the coroutine its update action launches.
package app.achievements.bus.action

import app.achievements.instances.status.AchievementInstanceStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AchievementUpdateCoroutine(
    private val presenter: AchievementPresenter,
    private val status: AchievementInstanceStatus,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.markSeen(status)
}
