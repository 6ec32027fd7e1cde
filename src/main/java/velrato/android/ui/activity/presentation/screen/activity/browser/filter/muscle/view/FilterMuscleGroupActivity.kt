// The activity browser's muscle group filter: a body map; the muscle group touched goes back to the browser.
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.browser.filter.muscle.presenter.MuscleGroupFilterPresenter
import app.browser.filter.muscle.view.FilterMuscleGroupListener
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity

/**
 * Screen opened through createIntent with the current filter key: the body map starts with that
 * group selected, and a pick or the clear button returns RESULT_OK with the new key and name,
 * while Up closes it without a result.
 */
class FilterMuscleGroupActivity : AppCompatActivity(), MuscleGroupFilterPresenter.FilterView {

    /**
     * Set in onCreate with this activity as its view and the analytics interactor; reading it
     * before onCreate throws.
     */
    lateinit var presenter: MuscleGroupFilterPresenter

    /**
     * The current group key, null meaning no filter; it starts from the intent extra, each pick
     * replaces it, and getSelectedGroup returns it.
     */
    private var selectedGroup: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_muscle_group)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_browser_filter_muscle_group)

        presenter = MuscleGroupFilterPresenter().also {
            it.view = this
            it.analyticsInteractor = ComponentFactories.createActivityComponent(this).analyticsInteractor()
        }
        // A missing extra gives null, so nothing is preselected.
        selectedGroup = intent.getStringExtra(EXTRA_SELECTED_MUSCLE_GROUP_KEY)
        val selector = findViewById<RotatingSelectMuscleGroupView>(R.id.muscle_group_selector)
        selector.selectMuscleGroup(selectedGroup)
        // labelMap is keyed by group key, so a null or unknown key has no label and the "none"
        // text is shown instead.
        showSelectedGroup(selector.getPresenter().labelMap[selectedGroup] ?: getString(R.string.muscle_group_none))
        selector.listener = FilterMuscleGroupListener(this)
        // All muscle groups: the filter is cleared.
        findViewById<Button>(R.id.clear_filter).setOnClickListener { onGroupSelected(null, null) }
    }

    /**
     * Without setResult the caller receives RESULT_CANCELED and keeps its current filter.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun getSelectedGroup(): String? = selectedGroup

    /** The muscle group touched (null: none) goes back to the browser, which loads its list again. */
    override fun onGroupSelected(groupKey: String?, groupName: String?) {
        selectedGroup = groupKey
        // The label is set just before finish, so it only shows while the screen closes.
        showSelectedGroup(groupName ?: getString(R.string.muscle_group_none))
        // The result uses the browser's own extra keys, not this activity's; a cleared filter puts
        // null for both key and name, which the caller reads back as null.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(ActivityBrowserActivity.EXTRA_SELECTED_MUSCLE_GROUP_KEY, groupKey)
                .putExtra(ActivityBrowserActivity.EXTRA_SELECTED_NAME, groupName))
        finish()
    }

    override fun showSelectedGroup(groupName: String?) {
        findViewById<TextView>(R.id.selected_muscle_group).text = groupName
    }

    companion object {
        /**
         * Only read from the incoming intent; the result goes back under the browser's keys
         * instead.
         */
        const val EXTRA_SELECTED_MUSCLE_GROUP_KEY = "extra_selected_muscle_group_key"

        /**
         * A null selectedGroup is still put as an extra, and getStringExtra then returns null,
         * meaning no group is preselected.
         */
        fun createIntent(context: Context, selectedGroup: String?): Intent =
                Intent(context, FilterMuscleGroupActivity::class.java).putExtra(EXTRA_SELECTED_MUSCLE_GROUP_KEY, selectedGroup)
    }
}
