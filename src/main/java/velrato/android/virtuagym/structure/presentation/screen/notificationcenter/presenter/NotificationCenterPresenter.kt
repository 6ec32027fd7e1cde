// Shows the stored notifications on the notification center screen; a pull runs the notification sync first.
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter

import app.core.data.store.notification.DataMapper
import notificationmapper.NotificationItem
import app.club.model.BannerRepository
import app.sync.notification.NotificationDownloadTask
import rx.Single
import user.profile.UserProfile
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.domain.model.notification.NotificationDataSource

class NotificationCenterPresenter {

    interface View {
        fun hideSwipeToRefresh()
        fun showNoContentView(visible: Boolean)
        fun updateNotifications(notifications: List<NotificationItem>)
        fun scrollToTop()
    }

    /** The notification centre tab (NotificationCenterFragment): the same list, in its own words. */
    interface NotificationCenterView : View {
        /** Whether the tab is the one shown; only a shown tab marks the notifications seen. */
        var isForeground: Boolean
        fun setNoContentVisible(visible: Boolean)
        fun showNotifications(notifications: List<NotificationItem>)
        fun hideRefresh()

        override fun hideSwipeToRefresh() = hideRefresh()
        override fun showNoContentView(visible: Boolean) = setNoContentVisible(visible)
        override fun updateNotifications(notifications: List<NotificationItem>) = showNotifications(notifications)
    }

    lateinit var view: View
    /** The notification download (the tab's refresh runs it; the screen sets [notificationSync] instead). */
    lateinit var interactorProvider: NotificationDownloadTask
    lateinit var userDetails: UserProfile
    lateinit var clubRepository: BannerRepository
    lateinit var dataSource: NotificationDataSource
    lateinit var dataMapper: DataMapper
    /** Downloads the member's notifications and stores them (the notification sync). */
    lateinit var notificationSync: () -> Single<*>

    var eventSubscriptions = CompositeSubscription()

    fun initialize() {
        view.showNoContentView(false)
    }

    /** Shows the stored notifications and marks them seen. */
    fun retrieveEvents() {
        eventSubscriptions.add(dataSource.findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifications ->
                    view.updateNotifications(notifications)
                    view.showNoContentView(notifications.isEmpty())
                    view.hideSwipeToRefresh()
                    if (notifications.any { !it.seen } && (view as? NotificationCenterView)?.isForeground != false) {
                        dataMapper.markAllViewed()
                    }
                }, { view.hideSwipeToRefresh() }))
    }

    fun refreshData() {
        eventSubscriptions.add(notificationSync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    retrieveEvents()
                    view.scrollToTop()
                }, { retrieveEvents() }))
    }

    /** The tab's subscriptions (as [eventSubscriptions]). */
    val subscriptions: CompositeSubscription
        get() = eventSubscriptions

    /** The tab starts: its refresh runs the notification download. */
    fun start() {
        if (!::notificationSync.isInitialized) {
            notificationSync = { interactorProvider.createDownload() }
        }
        initialize()
    }

    /** Shows the stored notifications again. */
    fun loadNotifications() = resume()

    fun refreshFromLocal() = retrieveEvents()

    fun onReselected() = view.scrollToTop()

    fun resume() {
        if (eventSubscriptions.isUnsubscribed) {
            eventSubscriptions = CompositeSubscription()
        }
        retrieveEvents()
    }
}
