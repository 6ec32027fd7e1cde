/*
 * Shows one group's detail screen. onCreate reads the group id, gives the list a vertical layout
 * and the header adapter, builds a GroupMembersPresenter with navigator, API client, a
 * group-member API made from the app component's client, the profile and a new SyncBus, and starts
 * it with the id. The presenter then drives the screen through the View callbacks: the progress
 * view, the items for the adapter, and showContent, which shows the list and puts the group's name
 * in the title once a group is loaded. onDestroy stops the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.auth.session.ApiServices
import app.group.header.GroupHeaderDelegates
import app.group.members.presenter.GroupMembersPresenter
import app.groupmember.api.GroupMemberApi
import app.sync.SyncBus
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one group, found by [EXTRA_GROUP_ID]: its header with the description and the members'
 * pictures, which open the group's members, then the group's messages as stream cards.
 */
class GroupDetailActivity : AppCompatActivity(), GroupMembersPresenter.View {

    /**
     * 0 when the intent has no EXTRA_GROUP_ID; passed unchanged to presenter.start.
     */
    var groupId: Int = 0
    lateinit var presenter: GroupMembersPresenter
    /**
     * Made with the activity so the list can take it in onCreate before the presenter delivers any
     * items.
     */
    val adapter = GroupHeaderDelegates()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.group_detail_title)
        groupId = intent.getIntExtra(EXTRA_GROUP_ID, 0)
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@GroupDetailActivity)
            adapter = this@GroupDetailActivity.adapter
        }
        val component = ComponentFactories.createActivityComponent(this)
        presenter = GroupMembersPresenter().apply {
            // The view is set before start so the presenter's first callbacks reach this activity.
            view = this@GroupDetailActivity
            navigator = component.appNavigator()
            apiClient = component.apiClient()
            // Built on the app component's API client, separate from the apiClient field set just
            // above.
            groupMessagesApi = ApiServices.getMonolithRetrofit(component.appComponent.apiClient()).create(GroupMemberApi::class.java)
            userDetails = component.userProfile()
            syncBus = SyncBus()
        }
        // Started only after every field is assigned, with the id read from the intent.
        presenter.start(groupId)
    }

    override fun onDestroy() {
        // stop runs before super.onDestroy.
        presenter.stop()
        super.onDestroy()
    }

    override fun showLoading() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    override fun showContent() {
        // Until the presenter holds a group, the title stays the fixed resource string set in
        // onCreate.
        presenter.group?.let { supportActionBar?.title = it.name }
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun showItems(items: List<AdapterItem>) {
        adapter.setItems(items)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_GROUP_ID = "extra_group_id"
    }
}
