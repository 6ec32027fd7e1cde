// Presenter of a member's profile: the header, the member's activity totals and their stream (less the updates of blocked members).
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter

import app.adapter.AdapterItem
import app.profile.stats.item.UserProfileStatsItem
import app.rentator.RentaTor
import app.stream.model.NoContentItem
import app.stream.model.StreamItem
import app.util.CommonUtils
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.stats.UserProfileStats
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileStatsRepository
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.UserStreamRequester
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.model.UserProfileHeaderItem

/**
 * Builds one list of adapter items from three sources that answer in any order: the header at
 * once, the stats when loaded, then the stream without blocked authors. Each arrival rebuilds the
 * whole list from the current fields.
 */
class UserProfilePresenter {

    lateinit var view: View
    lateinit var streamRequester: UserStreamRequester
    lateinit var rentaTorRepository: RentaTorRepository
    lateinit var statsRepository: ProfileStatsRepository
    lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * Null until the stats request succeeds; after a failure the stats row simply never appears.
     */
    private var stats: UserProfileStats? = null
    private var stream: List<RentaTor> = emptyList()
    /**
     * Tells a stream not yet loaded (no placeholder) from one loaded empty (placeholder shown); it
     * also gates onResume.
     */
    private var streamLoaded = false
    private val subscriptions = CompositeSubscription()

    /**
     * The view must be set first, since showItems and both loaders read it; the header shows
     * before either request answers.
     */
    fun onViewCreated(view: View) {
        this.view = view
        showItems()
        loadStats()
        loadStream()
    }

    /** The stream shows the counts changed on the detail screen and leaves out members blocked meanwhile. */
    fun onResume() {
        // Until the first download succeeds, the stored profile stream has not been replaced for
        // this user, so it is not read back.
        if (!streamLoaded) {
            return
        }
        // Reads only the local table; showItems then drops any author blocked since the last
        // build.
        subscriptions.add(Single.fromCallable { rentaTorRepository.findStream(RentaTor.RentaTorType.USER_PROFILE) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    stream = it
                    showItems()
                }, { CommonUtils.logThrowable(it) }))
    }

    fun onDestroy() {
        // clear unsubscribes pending requests but leaves the composite usable for later adds.
        subscriptions.clear()
    }

    private fun loadStats() {
        subscriptions.add(statsRepository.loadActivityStats(view.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    stats = it
                    showItems()
                }, { CommonUtils.logThrowable(it) }))
    }

    private fun loadStream() {
        subscriptions.add(streamRequester.loadUserStream(view.getUserId(), STREAM_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    stream = it
                    streamLoaded = true
                    showItems()
                }, {
                    // A failed load leaves streamLoaded false, so no empty placeholder shows and
                    // onResume stays idle, while the stats may still appear.
                    CommonUtils.logThrowable(it)
                    view.showNoNetworkError()
                }))
    }

    private fun showItems() {
        val items = mutableListOf<AdapterItem>(UserProfileHeaderItem(view.getUserId()))
        stats?.let { items.add(UserProfileStatsItem(it)) }
        val shown = stream.filter { !blockUserInteractor.isBlocked(it.authorId) }
        // For example, 30 updates all by blocked authors leave shown empty, so the placeholder
        // appears just as for a member with no posts.
        if (shown.isEmpty() && streamLoaded) {
            items.add(NoContentItem(R.string.user_profile_no_posts, R.drawable.ic_empty_community))
        }
        shown.forEach { items.add(StreamItem(it, true, false, true, true)) }
        view.showItems(items)
    }

    interface View {
        fun getUserId(): Int
        fun showItems(items: List<AdapterItem>)
        fun showNoNetworkError()
    }

    companion object {
        /**
         * The most updates asked for in the single page that is loaded.
         */
        private const val STREAM_SIZE = 30
    }
}
