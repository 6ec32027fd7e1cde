package challenge.overview.presenter

import app.adapter.AdapterItem
import app.challenge.mapper.Challenge
import app.challenge.requester.ChallengeRequester
import app.presenter.BaseListPresenter
import user.profile.UserProfile
import app.util.rx.await
import challenge.overview.grid.TitleItem
import challenge.overview.model.ChallengeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The challenge overview: the challenges of the member's clubs that match the search, a page at a
 * time; the ones the member joined come first, under their own title, with their progress.
 */
class ChallengeOverviewPresenter : BaseListPresenter() {

    lateinit var view: View
    lateinit var requester: ChallengeRequester
    lateinit var userDetails: UserProfile

    /** The search shown. */
    @JvmField
    var query: String = ""

    /** The challenges loaded so far for the query, in the server's order. */
    private val challenges = mutableListOf<Challenge>()

    private var loading: Job? = null

    /** Shows the first page of all challenges again (the query stays). */
    fun reload() = loadPage(query, 1)

    /** A changed search starts again at its first page. */
    fun search(query: String) {
        if (query != this.query || challenges.isEmpty()) {
            loadPage(query, 1)
        }
    }

    /** Loads page [page] of the challenges matching [query]; page 1 replaces what is shown. */
    fun loadPage(query: String, page: Int) {
        this.query = query
        if (page == 1) {
            loading?.cancel()
        }
        loading = scope.launch {
            val found = try {
                withContext(Dispatchers.IO) {
                    requester.getByQuery(query, page, userDetails.profileTimestamp, userDetails.userId, PAGE_SIZE).await()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.showError()
                return@launch
            }
            if (page == 1) {
                challenges.clear()
            }
            challenges.addAll(found)
            if (challenges.isEmpty()) {
                view.showEmpty()
            } else {
                view.showChallenges(items(), found.size == PAGE_SIZE)
            }
        }
    }

    private fun items(): List<AdapterItem> {
        val (joined, open) = challenges.partition { it.isJoined }
        val items = mutableListOf<AdapterItem>()
        if (joined.isNotEmpty()) {
            items.add(TitleItem(0, view.joinedTitle()))
            joined.mapTo(items) { ChallengeItem(it, showProgress = true) }
            if (open.isNotEmpty()) {
                items.add(TitleItem(1, view.openTitle()))
            }
        }
        open.mapTo(items) { ChallengeItem(it) }
        return items
    }

    interface View {
        fun showChallenges(items: List<AdapterItem>, hasMore: Boolean)
        fun showEmpty()
        fun showError()
        fun stopRefreshing()
        fun joinedTitle(): String
        fun openTitle(): String
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
