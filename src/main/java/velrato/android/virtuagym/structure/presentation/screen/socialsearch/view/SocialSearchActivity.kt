/*
 * Runs a tabbed member and group search and acts on what the user taps. onCreate builds the views,
 * gives the pager its adapter, picks the starting tab from the intent and attaches itself to the
 * injected presenter last. Between onResume and onPause the presenter's subscriptions route group
 * results and member clicks to presenter actions. setResultAndFinish, from the presenter's View
 * contract, returns a chosen item to the caller.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.analytics.events.ScreenName
import app.ui.listeners.BottomMarginInsetsListener
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFab
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import app.activity.strength.ComponentFactories
import velrato.android.virtuagym.pro.vondelgym.R
import app.social.search.results.SearchResultsRelay
import app.social.search.SocialSearchType
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.GroupClickedAction
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.MemberClickedAction
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchPresenter
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus
import app.res.ids.ViewIds
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.inject
import javax.inject.Inject

private typealias SocialSearchBaseActivity= BaseActivity

class SocialSearchActivity: SocialSearchBaseActivity(), SocialSearchPresenter.View {

    override fun isStartedForResult(): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_STARTED_FOR_RESULT, false)
    }

    /**
     * Every finish, including the one in setResultAndFinish, exits with the slide-out-to-right
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    @Inject lateinit var presenter: SocialSearchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_search)

        ComponentFactories.createActivityComponent(this).inject(this)
        findViewById<SearchBar>(ViewIds.search_bar).setOnQueryTextChangedListener(SocialSearchQueryListener(this))

        // The toolbar must be the support action bar before supportActionBar!! is read below.
        setSupportActionBar(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        supportActionBar!!.setTitle(R.string.search)
        displayBackArrow(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<ConstraintLayout>(ViewIds.screen_container))

        // The groups-allowed-to-post extra goes to the adapter and is false when missing.
        findViewById<ViewPager>(ViewIds.pager).adapter = SocialSearchPagerAdapter(this, supportFragmentManager,
                intent.getBooleanExtra(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, false))

        findViewById<BrandAwareTabLayout>(ViewIds.tab_layout).setupWithViewPager(findViewById<ViewPager>(ViewIds.pager))

        // Open the selected tab.
        val selectedTab = intent.getSerializableExtra(EXTRA_SELECTED_TAB) as SocialSearchType
        // The tab extra is required, since the non-null cast fails on a missing value. MEMBER
        // selects page 0 and GROUP page 1; identity comparison suffices for enum constants, and
        // any other value keeps the default page.
        if (selectedTab === SocialSearchType.MEMBER) {
            findViewById<ViewPager>(ViewIds.pager).currentItem = 0
        } else if (selectedTab === SocialSearchType.GROUP) {
            findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        }

        // Listen to FAB clicks.
        val fab = findViewById<BrandAwareFab>(ViewIds.fab)
        fab.setOnClickListener(SocialSearchFabListener(this))
        fab.setOnApplyWindowInsetsListener(BottomMarginInsetsListener(fab))

        // Attached only after all views and listeners exist.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Results and clicks are ignored while paused; onResume adds both subscriptions again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Resubscribed on every resume, and the screen is tracked in analytics on every resume.
        presenter.subscriptions.add(presenter.searchResultsRelay.load(
                SearchResultsRelay.resultsSubject,
                GroupClickedAction(presenter)))

        presenter.subscriptions.add(presenter.userListBus.load(
                UserListBus.userListItemClickedObservable,
                MemberClickedAction(presenter)))

        // Track screen in analytics.
        presenter.analyticsInteractor.trackScreen(ScreenName.SOCIAL_SEARCH)
    }

    override fun setResultAndFinish(itemJson: String, resultCode: Int) {
        // Reuses the launching intent as result data, so its original extras go back with the item
        // JSON.
        val intent = intent
        intent.putExtra(EXTRA_SOCIAL_SEARCH_ITEM, itemJson)
        setResult(resultCode, intent)
        finish()
    }

    companion object {

        /**
         * EXTRA_SOCIAL_SEARCH_ITEM has the same string SearchUsersActivity uses, so callers read
         * either screen's result with one key.
         */
        const val EXTRA_SELECTED_TAB = "extra_selected_tab"
        const val EXTRA_IS_STARTED_FOR_RESULT = "extra_is_started_for_result"
        const val EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST = "extra_show_only_groups_allowed_to_post"

        // Extras when the search is finished.
        const val EXTRA_SOCIAL_SEARCH_ITEM = "extra_social_search_item"
    }
}
