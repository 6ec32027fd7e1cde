// The card's reload after a sync, as the coroutine its refresh action launches.
package app.achievements.bus.action

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AchievementRefreshCoroutine(private val presenter: AchievementPresenter, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.load()
}
