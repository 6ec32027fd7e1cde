/*
 * Runs the explore search screen and acts as the view for ExploreSearchPresenter. It shows search
 * results in a list, or a no-content message with the top shadow hidden. It also passes the
 * results of screens it started back to the presenter. onCreate injects dependencies, sets up the
 * toolbar, search bar, system bars and list, and attaches itself to the presenter only at the end.
 * Each onResume registers a results observer and tracks the screen, and each onPause unsubscribes
 * the presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.training.TrainingActivity as ActivityEditableData
import app.analytics.events.ScreenName
import app.units.Timestamp
import velrato.android.common.structure.inset.BottomPaddingListener
import app.adapter.AdapterItem as ListItem
import app.becomepro.BecomeProController
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar
import app.activity.strength.ComponentFactories.createActivityComponent
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import app.ui.base.BaseActivity
import velrato.android.virtuagym.structure.presentation.screen.diary.timeline.model.DiaryModifiedData
import app.explore.search.presenter.ExploreSearchPresenter
import velrato.android.virtuagym.structure.presentation.screen.search.presenter.ExploreSearchResultsLifecycleOwner
import velrato.android.virtuagym.structure.presentation.screen.search.presenter.ExploreSearchResultsObserver
import javax.inject.Inject
import app.explore.search.list.ExploreSearchDelegateAdapter as ExploreSearchResultAdapter
import app.explore.search.list.ExploreSearchItemClickListener
import app.explore.search.list.ExploreSearchQueryListener
import app.explore.search.list.ExploreSearchScrollListener
import app.explore.search.list.ExploreShowAllClickListener
import app.explore.search.list.initSearchBar
import kotlinx.coroutines.launch

class ExploreSearchActivity : BaseActivity(), ExploreSearchPresenter.ExploreSearchView {

    companion object {
        /**
         * Any view attached to the window can supply the token, so the list is used here; flag 0
         * requests no special hide behaviour.
         */
        @JvmStatic fun hideKeyboard(activity: ExploreSearchActivity) {
            activity.findViewById<ActivityListItemRecyclerView>(R.id.list).let {
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    @Inject
    lateinit var presenter: ExploreSearchPresenter

    @Inject
    lateinit var becomeProController: BecomeProController
    /**
     * Assigned in onCreate before presenter.view is set, so view callbacks that arrive after
     * attachment always find it initialised.
     */
    private lateinit var adapter: ExploreSearchResultAdapter

    override fun showHasResultsState(items: List<ListItem>) {
        findViewById<NoContentView>(R.id.no_content).visibility = View.GONE
        findViewById<ImageView>(R.id.shadow).visibility = View.VISIBLE

        // toList hands the adapter a fresh list, so later changes to the caller's list do not
        // reach the adapter.
        adapter.setItems(items.toList())
    }

    override fun showWorkoutBecomePro() {
        becomeProController.show(BecomeProController.MessageTypeValue.WORKOUT_VIEW, object : BecomeProController.BecomeProListener {
            override fun onMessageTypeSelected(messageTypeValue: BecomeProController.MessageTypeValue) {
                // The selected message type is turned into its translation before being passed to
                // the navigator to open the pro features.
                presenter.navigator.openProFeatures(messageTypeValue.getTranslation())
            }
        })
    }

    override fun finishActivity() {
        finish()
    }

    override fun showHasNoResultsState(searchQuery: String?) {
        // A null or whitespace-only query such as "  " shows the generic empty text. Otherwise the
        // query is formatted into the not-found string.
        if (searchQuery.isNullOrBlank()) {
            findViewById<NoContentView>(R.id.no_content).setText(R.string.explore_search_empty_state)
        } else {
            val text = resources.getString(R.string.explore_search_query_not_found, searchQuery)
            findViewById<NoContentView>(R.id.no_content).setText(text)
        }

        // Clearing the items keeps stale results from staying in the list behind the no-content
        // view.
        adapter.setItems(emptyList())
        hideTopShadow()

        findViewById<NoContentView>(R.id.no_content).visibility = View.VISIBLE
    }

    /**
     * The presenter reads the query from here; it is the search bar's current text.
     */
    override fun getSearchQuery(): String {
        return findViewById<FixedSearchBar>(R.id.search_bar).input
    }

    private fun hideTopShadow() {
        findViewById<ImageView>(R.id.shadow).visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 22, 30 and 31 are handled. Any other code goes straight to super.
        when (requestCode) {
            // diary entries were modified
            22 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The nullable cast means a missing extra reaches the presenter as null rather
                    // than failing here.
                    presenter.onDiaryModified(data.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedData?)
                }
            }
            // an activity was edited and has to be saved
            30 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val editableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                    // An activity without a timestamp is saved under the current time.
                    val date = editableData.activity.timestamp ?: Timestamp.now()

                    presenter.saveEditableData(editableData, date)
                }
            }
            // result of the activity browser
            31 -> presenter.handleBrowserResult(resultCode, data)
        }

        // Runs after every branch, so the base class sees each result as well.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_search)

        (createActivityComponent(this) as ActivityComponent).inject(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        displayCancel(findViewById<Toolbar>(R.id.toolbar))
        // The toolbar's up button shows a clear icon in place of the default arrow, matching the
        // cancel display set just above.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)

        findViewById<FixedSearchBar>(R.id.search_bar).setLightModeColors()
        findViewById<FixedSearchBar>(R.id.search_bar).setHint(R.string.explore_search_hint)
        findViewById<FixedSearchBar>(R.id.search_bar).setListener(ExploreSearchQueryListener(this))

        // initSearchBar is called from a coroutine in lifecycleScope, so it is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            initSearchBar()
        }

        findViewById<NoContentView>(R.id.no_content).setContent(
            R.drawable.ic_no_search_results,
            R.string.explore_search_empty_state
        )
        // The screen starts in the empty state, with no-content visible and the shadow hidden,
        // until the presenter reports results.
        findViewById<NoContentView>(R.id.no_content).reset()
        findViewById<NoContentView>(R.id.no_content).visibility = View.VISIBLE
        hideTopShadow()

        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<ConstraintLayout>(R.id.screen_container))

        with(window) {
            // These flags let the layout extend under the status and navigation bars and ask for
            // dark icons on both bars.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        setStatusBarTransparent()

        with(findViewById<ActivityListItemRecyclerView>(R.id.list)) {
            layoutManager = LinearLayoutManager(this@ExploreSearchActivity)
            // The scroll listener is given the activity so it can call back into it.
            addOnScrollListener(ExploreSearchScrollListener(this@ExploreSearchActivity))
        }

        adapter = ExploreSearchResultAdapter(ExploreShowAllClickListener(this), ExploreSearchItemClickListener(this))
        findViewById<ActivityListItemRecyclerView>(R.id.list).setAdapter(adapter)
        // The list handles its own window insets through BottomPaddingListener, which is built
        // around the same list.
        findViewById<ActivityListItemRecyclerView>(R.id.list).setOnApplyWindowInsetsListener(BottomPaddingListener(findViewById<ActivityListItemRecyclerView>(R.id.list)))

        // Set last so that presenter callbacks only arrive once the adapter and views are ready.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // This drops the presenter's subscriptions while the screen is not in the foreground.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Each resume creates a new lifecycle owner and observer, both wrapping the presenter, and
        // attaches them to the interactor's results LiveData.
        presenter.searchInteractor.resultsLiveData.observe(
            ExploreSearchResultsLifecycleOwner(presenter), ExploreSearchResultsObserver(presenter)
        )

        // Runs on every resume, so returning to this screen tracks it again.
        presenter.analyticsInteractor.trackScreen(ScreenName.EXPLORE_SEARCH)
    }
}
