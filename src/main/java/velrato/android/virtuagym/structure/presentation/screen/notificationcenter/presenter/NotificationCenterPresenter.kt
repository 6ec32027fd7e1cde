// Shows the stored notifications on the notification center screen; a pull runs the notification sync first.
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter

import app.core.data.store.notification.DataMapper
import notificationmapper.NotificationItem
import rx.Single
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

    lateinit var view: View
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
                    if (notifications.any { !it.seen }) {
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

    fun resume() {
        if (eventSubscriptions.isUnsubscribed) {
            eventSubscriptions = CompositeSubscription()
        }
        retrieveEvents()
    }
}
