/*
 * Hosts a member's profile list. The activity reads the profile user's id from its intent, sets up
 * a stream adapter with delegates for the header and stats rows, and wires the presenter and its
 * repositories by hand. It then forwards create, resume and destroy to the presenter, which calls
 * back through getUserId, showItems and showNoNetworkError. The stream requester and the presenter
 * share one RentaTorRepository, so what a download stores is what a resume reads back.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.activity.strength.ComponentFactories
import app.profile.stats.UserProfileStatsDelegate
import app.profile.stats.item.UserProfileStatsItem
import app.rentator.RentaTorMapper
import app.stream.adapter.StreamAdapter
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.UserProfilePresenter
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileStatsRepository
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.UserStreamRequester
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.model.UserProfileHeaderItem

/**
 * Shows the profile of the user whose id is [EXTRA_USER_ID]: the header (follow, like, the
 * member's lists), their activity totals and their stream.
 */
class UserProfileActivity : AppCompatActivity(), UserProfilePresenter.View {

    var profileUserId: Int = 0
    lateinit var presenter: UserProfilePresenter
    lateinit var adapter: StreamAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.user_profile_title)
        // A missing extra gives 0, which is then requested as user 0.
        profileUserId = intent.getIntExtra(EXTRA_USER_ID, 0)

        adapter = StreamAdapter()
        // The header and stats delegates must be registered before the presenter first shows
        // items, which happens in onViewCreated below.
        adapter.factories.put(UserProfileHeaderItem.VIEW_TYPE, UserProfileHeaderDelegate())
        adapter.factories.put(UserProfileStatsItem.VIEW_TYPE, UserProfileStatsDelegate())
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val component = ComponentFactories.createActivityComponent(this)
        val rentaTorRepository = RentaTorRepository().also { it.mapper = RentaTorMapper() }
        presenter = UserProfilePresenter().also {
            it.streamRequester = UserStreamRequester().also { requester -> requester.rentaTorRepository = rentaTorRepository }
            it.rentaTorRepository = rentaTorRepository
            it.statsRepository = ProfileStatsRepository().also { repository -> repository.apiClient = component.apiClient() }
            it.blockUserInteractor = BlockUserInteractor()
        }
        // Must come last, because the presenter reads getUserId and the adapter during this call.
        presenter.onViewCreated(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending requests so their callbacks no longer reach this finished activity.
        presenter.onDestroy()
    }

    override fun getUserId() = profileUserId

    /**
     * Each call replaces the adapter's whole item list with the one the presenter rebuilt.
     */
    override fun showItems(items: List<AdapterItem>) = adapter.setItems(items)

    override fun showNoNetworkError() {
        Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up simply finishes, returning to the screen that opened the profile.
        finish()
        return true
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
    }
}
