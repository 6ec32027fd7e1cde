package velrato.android.virtuagym.structure.presentation.screen.club.finder.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.rx.subscribeToEvent
import app.priderel.bus.FooterGestureDetector
import app.priderel.bus.PrideRelAnimator
import app.priderel.bus.PrideRelBus
import app.priderel.bus.PrideRelEventListener
import app.priderel.bus.PrideRelState
import app.priderel.bus.TransitionStateRunnable
import app.priderel.bus.gesture.FooterGestureListener
import app.priderel.list.PrideRelListItem
import app.priderel.searchdialog.PrideRelSearchDialog
import app.ui.VisibilityToggle
import app.ui.extensions.applicationComponent
import app.util.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.fab.PrideRelFabContainer
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.footer.PrideRelFooterContainer
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list.PrideRelListCoordinatorLayout
import java.util.ArrayList

/**
 * Finds clubs that offer the services whose ids come with the opening intent (and hold the search
 * text): the list of clubs lies on top; a tapped club sends the list to the bottom and slides up
 * its footer; the list button, a tap or an upward drag on a footer bring the list back. The steps
 * of these moves are PrideRelState's states, which PrideRelAnimator and PrideRelEventListener follow.
 */
class PrideRelActivity : AppCompatActivity() {

    var serviceIds: ArrayList<String> = ArrayList()

    /** The text of the last search. */
    var query = ""

    /** The clubs found by the last search. */
    @JvmField
    val items = ArrayList<PrideRelListItem>()

    /** The club whose footer is shown, if any. */
    var selectedItem: PrideRelListItem? = null

    /** The list button, shown while the list lies at the bottom. */
    lateinit var visibilityToggle: VisibilityToggle

    private lateinit var listLayout: PrideRelListCoordinatorLayout
    private val adapter = ClubListAdapter()
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_finder)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_finder_title)
        serviceIds = (intent.getSerializableExtra(serviceIdsExtraKey) as? ArrayList<String>) ?: ArrayList()

        listLayout = findViewById(R.id.club_finder_list_layout)
        findViewById<RecyclerView>(R.id.club_finder_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val animator = PrideRelAnimator.getInstance()
        animator.activity = this
        animator.listLayout = listLayout
        animator.fabContainer = findViewById<PrideRelFabContainer>(R.id.club_finder_fab_container)
        animator.primaryFooter = footer(R.id.club_finder_list_footer_container)
        animator.secondaryFooter = footer(R.id.club_finder_item_footer_container)
        visibilityToggle = VisibilityToggle(findViewById(R.id.club_finder_list_button))
        visibilityToggle.hide()
        findViewById<View>(R.id.club_finder_list_button).setOnClickListener { PrideRelAnimator.getInstance().animateToTop() }

        subscriptions.add(PrideRelBus.sOnStateChanged.subscribeToEvent(PrideRelEventListener<Any>(this)))
        // The search dialog's Search: its text and the services checked there become the finder's.
        subscriptions.add(PrideRelBus.sOnSearchClicked.subscribeToEvent(Action1 { result ->
            query = result.searchValue
            serviceIds = result.selectedServiceKeys
            search()
        }))
        subscriptions.add(PrideRelBus.sOnClubListItemClicked.subscribeToEvent(Action1 { item ->
            selectedItem = item
            findViewById<TextView>(R.id.club_finder_item_footer).text = item.name
            PrideRelAnimator.getInstance().animateToBottom()
        }))
        subscriptions.add(PrideRelBus.sOnFooterSingleTapUp.subscribeToEvent(Action1 { PrideRelAnimator.getInstance().animateToTop() }))
        subscriptions.add(PrideRelBus.sOnFooterDraggedUp.subscribeToEvent(Action1 { PrideRelAnimator.getInstance().animateToTop() }))
        search()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun footer(id: Int): PrideRelFooterContainer {
        val footer = findViewById<PrideRelFooterContainer>(id)
        val detector = FooterGestureDetector(this, FooterGestureListener())
        footer.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        return footer
    }

    /** Asks the server for the clubs that hold the query and offer the services, then moves to the state the answer calls for. */
    fun search() {
        PrideRelState.getInstance().setState(1)
        PrideRelAnimator.getInstance().animateToState()
        lifecycleScope.launch {
            try {
                val response = applicationComponent.apiClient().reportApi.value.findClubs(query, serviceIds.joinToString(","))
                items.clear()
                response.body()?.result?.forEach { items.add(PrideRelListItem(it.id, it.name)) }
                selectedItem = null
                adapter.notifyDataSetChanged()
                listLayout.post(TransitionStateRunnable(this@PrideRelActivity, PrideRelAnimator.getInstance()))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                CommonUtils.logThrowable(e)
                listLayout.post(TransitionStateRunnable(this@PrideRelActivity, PrideRelAnimator.getInstance()))
            }
        }
    }

    /** The list footer came up: it tells how many clubs the search found. */
    fun onFooterShown() {
        findViewById<TextView>(R.id.club_finder_list_footer).text =
            resources.getQuantityString(R.plurals.club_finder_clubs_found, items.size, items.size)
    }

    /** The item footer comes up for a chosen club; the list footer otherwise. */
    fun usesSecondaryFooter(): Boolean = selectedItem != null

    /** How far the list moves down to make room below the header: all of its height but the header's. */
    fun getToBottomOffset(): Int = listLayout.height - findViewById<View>(R.id.appbar).height

    fun createToBottomAnimator(offset: Int): Animator =
        ObjectAnimator.ofFloat(listLayout, View.TRANSLATION_Y, listLayout.translationY, offset.toFloat())

    fun createToTopAnimator(): Animator =
        ObjectAnimator.ofFloat(listLayout, View.TRANSLATION_Y, listLayout.translationY, 0f)

    override fun onDestroy() {
        subscriptions.clear()
        if (PrideRelAnimator.instance?.activity === this) {
            PrideRelAnimator.instance = null
            PrideRelState.instance = null
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.search, Menu.NONE, R.string.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The search dialog: a text and the club's services, those the finder looks for checked. */
    fun openSearch() {
        val dialog = PrideRelSearchDialog()
        dialog.arguments = Bundle().apply { putStringArrayList("selected_service_positions", serviceIds) }
        dialog.show(supportFragmentManager, "club_services_search")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The found clubs' rows; a tapped row goes to the finder's bus. */
    inner class ClubListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_finder_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.title).text = item.name
            holder.itemView.setOnClickListener { PrideRelBus().publishClubListItemClicked(item) }
        }
    }

    /**
     * A screen result that reached the club finder: its request code, result code and data.
     */
    class PrideRelResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    companion object {
        const val serviceIdsExtraKey = "extra_service_ids"
    }
}
