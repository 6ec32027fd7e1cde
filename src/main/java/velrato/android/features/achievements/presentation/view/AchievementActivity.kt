/*
 * Shows the achievements grid and drives it through an injected presenter. onCreate injects
 * dependencies before touching the presenter, sets up the toolbar, navigation bar and a
 * three-column grid, then gives the presenter this view and the achievement id from the intent
 * before launching its load in the presenter's scope. Each onResume records the visit time,
 * subscribes to achievement sync results on the bus and enqueues a sync job. onPause clears those
 * subscriptions, so they are added again on the next resume.
 */
package velrato.android.features.achievements.presentation.view

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import app.settings.App as BaseApplication
import app.units.Timestamp as AccessPeriod
import velrato.android.common.structure.domain.sync.job.extensions.applicationComponent
import velrato.android.common.structure.domain.sync.job.extensions.observe
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.di.providers.ActivityModule
import app.ui.base.BaseActivity
import app.dialog.base.BaseDialog
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import achievement.sync.SyncJobType
import velrato.android.features.achievements.injection.component.DaggerAchievementActivityComponent
import app.achievements.bus.AchievementBus
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter
import velrato.android.features.achievements.presentation.widget.AchievementDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_achievements.*
import kotlinx.coroutines.launch

class AchievementActivity : BaseActivity(), AchievementPresenter.AchievementView {

    @Inject lateinit var presenter: AchievementPresenter
    private lateinit var adapter: AchievementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_achievements)
        // Must run before the presenter is used at the view assignment below, because presenter is
        // lateinit and reading it earlier throws.
        injectDependencies()
        initToolbar()
        initNavigationBar()
        initGrid()

        presenter.view = this
        setTitle()
        // Falls back to 0 when the intent carries no EXTRA_ACHIEVEMENT_ID.
        presenter.achievementId = getAchievementToSelect()
        // Loading starts only after view and achievementId are set, so the presenter has both when
        // it runs.
        presenter.scope.launch { presenter.load() }
    }

    private fun injectDependencies() {
        DaggerAchievementActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent())
                .build()
                .inject(this)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
    }

    private fun initNavigationBar() {
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
    }

    private fun initGrid() {
        grid.layoutManager = GridLayoutManager(this, NUMBER_OF_COLUMNS)
        grid.itemAnimator = DefaultItemAnimator()
        adapter = AchievementAdapter()
        grid.adapter = adapter

        grid.addTappableBottomPadding()
    }

    override fun onPause() {
        super.onPause()
        // Drops the bus subscription added in onResume, so a pause and resume cycle leaves exactly
        // one callback registered.
        presenter.subscription.clear()
    }

    override fun onResume() {
        super.onResume()
        // Stores the current time under "achievements_last_visited"; apply writes it
        // asynchronously.
        BaseApplication.settings.preferences.edit()
                .putLong("achievements_last_visited", AccessPeriod.now().millis)
                .apply()

        presenter.subscription.add(presenter.bus.load<Int>(AchievementBus.AchievementSyncBusKey) {
            presenter.processSyncResult()
        })
        // A sync job is enqueued on every resume, and its enqueue status is passed to the
        // presenter through observe.
        presenter.syncWorkerManager.enqueueSyncWork(SyncJobType.ACHIEVEMENT_SYNC.type)
                .observe { presenter.processEnqueueStatus() }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun setTitle() {
        // The action bar is non-null here only because initToolbar set it; otherwise the !!
        // throws.
        supportActionBar!!.title = getString(R.string.achievements_title)
    }

    override fun showAchievementDialog(achievement: Achievement) {
        val dialog = (AchievementDialog(this, achievement)).apply {
            this.listener = BaseDialog.DialogListener { it?.dismiss() }
        }
        dialog.show()
    }

    override fun getAchievementToSelect(): Long {
        return intent.getLongExtra(EXTRA_ACHIEVEMENT_ID, 0)
    }

    override fun updateAchievements(items: List<Achievement>) {
        adapter.items = items
        // The whole list is replaced, so every cell is redrawn rather than animated individually.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val EXTRA_ACHIEVEMENT_ID = "extra_achievement_id"
        private const val NUMBER_OF_COLUMNS = 3
    }
}
