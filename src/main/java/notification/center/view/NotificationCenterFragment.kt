/*
 * Shows the notification center as a fragment. onCreate builds the presenter from the DI
 * component. onViewCreated wires the list, the swipe refresh and the toolbar, then attaches itself
 * as the presenter's view and starts it. The presenter calls back through the view methods to fill
 * the adapter, toggle the empty state and stop the spinner. Loading follows onResume and onPause,
 * and the menu callbacks act only once the presenter exists.
 */
package notification.center.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.strength.ComponentFactories
import app.di.providers.scope.AppComponent
import velrato.android.virtuagym.pro.vondelgym.R
import notificationmapper.NotificationItem
import notificationmapper.NotificationMapper
import app.core.data.store.notification.DataMapper
import velrato.android.virtuagym.structure.domain.model.notification.NotificationDataSource
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterAdapter as NotificationAdapter
import app.menu.NavigationMenuItem as MenuItem
import kotlinx.android.synthetic.main.fragment_notification_center.*

class NotificationCenterFragment : Fragment(), MenuItem.MenuItemListener, NotificationCenterPresenter.NotificationCenterView {
    lateinit var presenter: NotificationCenterPresenter
    lateinit var adapter: NotificationAdapter
    lateinit var rootView: View

    override var isForeground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory's result is cast to AppComponent, and the presenter's dependencies are taken
        // from it; the data source gets its own NotificationMapper.
        val component = ComponentFactories.createFragmentComponent(this) as AppComponent
        presenter = NotificationCenterPresenter().apply {
            interactorProvider = component.interactorProvider.get()
            dataSource = NotificationDataSource().apply { mapper = NotificationMapper() }
            dataMapper = DataMapper()
            userDetails = component.userDetails()
            clubRepository = component.clubRepository()
        }
        adapter = NotificationAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_notification_center, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic views exist only after the layout is inflated, so this setup runs here and
        // not in onCreate; a pull to refresh goes to a NotificationRefreshListener holding this
        // fragment.
        this.swipe_refresh.setOnRefreshListener(NotificationRefreshListener(this))
        this.list.layoutManager = LinearLayoutManager(activity)
        this.list.adapter = adapter

        setupToolbar()

        // The view is assigned first, so this fragment is already attached when start() runs.
        presenter.view = this
        presenter.start()
    }

    fun setupToolbar() {
        // activity is null when the fragment isn't attached; the cast assumes the host is an
        // AppCompatActivity.
        if (activity != null) {
            (activity as AppCompatActivity).let {
                it.setSupportActionBar(toolbar)
                it.supportActionBar?.setTitle(R.string.notification_center_title)
            }
        }
    }

    override fun setNoContentVisible(visible: Boolean) {
        // The safe call skips the update when no_content can't be found; title and image are set
        // on every call, whether shown or hidden.
        no_content?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            setTitleAndImage(R.drawable.ic_no_notifications, R.string.no_notifications_yet)
        }
    }

    // Count and label have no effect on this screen.
    override fun setCount(count: Int) { }
    override fun setLabel(title: String) { }
    override fun showNotifications(notifications: List<NotificationItem>) {
        adapter.apply {
            // The whole list is replaced, and the data set changed event makes every row redraw.
            this.notifications = notifications
            notifyDataSetChanged()
        }
    }

    override fun hideRefresh() {
        swipe_refresh?.isRefreshing = false
    }

    override fun scrollToTop() {
        list.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        presenter.loadNotifications()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the presenter's subscriptions on pause pairs with the reload in onResume.
        presenter.subscriptions.clear()
    }

    override fun refreshView() {
        setupToolbar()
        isForeground = true
        // The menu callbacks may arrive before the presenter is created
        if (this::presenter.isInitialized) {
            presenter.refreshFromLocal()
            presenter.loadNotifications()
        }
    }

    override fun onOpened() {
        if (this::presenter.isInitialized) {
            presenter.refreshFromLocal()
        }
    }

    // Only refreshView sets isForeground to true; closing resets it.
    override fun onClosed() {
        isForeground = false
    }

    override fun onReselected(position: Int) {
        if (this::presenter.isInitialized) {
            presenter.onReselected()
        }
    }

}
