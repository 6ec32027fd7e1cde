/*
 * Shows a notification list screen whose data and refresh logic live in an injected presenter,
 * with pull-to-refresh and an empty-state view. onCreate sets the layout, injects dependencies,
 * and wires the toolbar, swipe layout and list. It then registers itself as the presenter's view
 * before starting it. The presenter reports back through the View callbacks below. Its event
 * subscriptions are dropped in onPause and resumed through presenter.resume in onResume.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import notificationmapper.NotificationItem as Notification
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import javax.inject.Inject

class NotificationCenterActivity : BaseActivity(), NotificationCenterPresenter.View {

    companion object

    @Inject
    lateinit var adapter: NotificationCenterAdapter

    @Inject
    lateinit var presenter: NotificationCenterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_center)

        // Injection must happen before any use of presenter or adapter, because both are lateinit
        // and would throw if read first.
        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent
        activityComponent.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(R.string.notification_center_title)
        displayBackArrow(findViewById(R.id.toolbar))
        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<ConstraintLayout>(R.id.screen_container))

        val swipeRefreshLayout = findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)
        // A pull only asks the presenter to reload; the spinner keeps turning until the presenter
        // calls hideSwipeToRefresh.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.refreshData()
        }

        val listView = findViewById<RecyclerView>(R.id.list)
        listView.layoutManager = LinearLayoutManager(this)

        // This instance is the one updateNotifications later fills, so the list shows whatever
        // that method last assigned.
        adapter = NotificationCenterAdapter()
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        listView.addTappableBottomPadding()

        // The view is assigned before initialize and retrieveEvents so the presenter can call back
        // as soon as data arrives.
        presenter.view = this
        presenter.initialize()
        presenter.retrieveEvents()
    }

    override fun isScreenSelected(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Stops event delivery while the screen is not in the foreground; onResume lets the
        // presenter pick up again.
        presenter.eventSubscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun hideSwipeToRefresh() {
        val swipeRefreshLayout = findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * False uses GONE rather than INVISIBLE, so the empty-state view takes no layout space; its
     * icon and text are set on every call.
     */
    override fun showNoContentView(visible: Boolean) {
        val noContentView = findViewById<NoContentView>(R.id.no_content)
        noContentView.visibility = if (visible) View.VISIBLE else View.GONE
        noContentView.setContent(R.drawable.ic_no_notifications, R.string.no_notifications_yet)
    }

    /**
     * The whole list is replaced and every row is rebound, with no per-item change tracking.
     */
    override fun updateNotifications(notifications: List<Notification>) {
        adapter.notifications = notifications
        adapter.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
    }

    /**
     * The exit animation runs after the base finish so it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
