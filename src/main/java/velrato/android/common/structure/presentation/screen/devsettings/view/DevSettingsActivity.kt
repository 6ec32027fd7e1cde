/*
 * Builds a developer settings screen for switching the acceptance and test environments, acting as
 * another user by id, and entering a test server id and a test account club id. onCreate inflates
 * the layout, builds a presenter holding a fresh model and the injected user details, and attaches
 * checkbox and text-change listeners. It then reads each stored setting and pushes it back through
 * the presenter's view, which is this activity. The show methods only check or uncheck boxes, set
 * field text or make option groups visible, so the widgets themselves hold the screen state.
 * Listeners are attached before stored values are written into the widgets, so restoring those
 * values may reach the listeners.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view

import android.os.Bundle
import android.widget.LinearLayout
import android.view.View
import app.di.component.ActivityComponent
import app.settings.App
import velrato.android.common.structure.domain.injection.component.helper.InjectionHelper
import app.ui.base.BaseActivity
import app.devsettings.watchers.ActAsUserIdWatcher
import app.devsettings.watchers.ServerIdWatcher
import app.devsettings.watchers.TestAccountClubIdWatcher
import app.devsettings.model.DevSettingsData as DevSettingsModel
import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.base.R
import unnamed.CheckedChangeListener

class DevSettingsActivity : BaseActivity(), DevSettingsView {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: DevSettingsPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dev_settings)

        // The cast throws ClassCastException if the helper returns a component of another type,
        // which would stop onCreate before the presenter exists.
        val appComponent = InjectionHelper.getActivityComponent(this) as ActivityComponent

        presenter = DevSettingsPresenter().apply {
            model = DevSettingsModel()
            userDetails = appComponent.userDetails()
        }

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        findViewById<BrandAwareToolbar>(R.id.toolbar)!!.setTitle(R.string.dev_settings)
        setNavigationBarColor(R.color.white)

        // The integer given to each CheckedChangeListener tells the three boxes apart: 0 for
        // acceptance, 1 for test, 2 for act-as-user.
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_acceptance)!!.setOnCheckedChangeListener(CheckedChangeListener(0, this))
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_test)!!.setOnCheckedChangeListener(CheckedChangeListener(1, this))
        findViewById<BrandAwareCheckBox>(R.id.devsettings_account_act_as_user)!!.setOnCheckedChangeListener(CheckedChangeListener(2, this))
        findViewById<BrandAwareEditText>(R.id.devsettings_act_as_user_id)!!.addTextChangedListener(ActAsUserIdWatcher(this))
        findViewById<BrandAwareEditText>(R.id.devsettings_server_id)!!.addTextChangedListener(ServerIdWatcher(this))
        findViewById<BrandAwareEditText>(R.id.devsettings_test_account_club_id)!!.addTextChangedListener(TestAccountClubIdWatcher(this))

        // Must run before the presenter.view calls below, since they all route back to this
        // activity through that field.
        presenter.view = this

        // A missing key reads as false, so on first use both environment boxes end up unchecked.
        if (App.settings.getBoolean("dev.use_acceptance", false)) {
            presenter.view.showAcceptanceEnvironmentEnabled()
        } else {
            presenter.view.showAcceptanceEnvironmentDisabled()
        }

        if (App.settings.getBoolean("dev.usetest", false)) {
            presenter.view.showTestEnvironmentEnabled()
        } else {
            presenter.view.showTestEnvironmentDisabled()
        }

        // A missing server id becomes an empty field; the !! throws if the stored preference
        // returns null.
        val testServerId = App.settings.preferences.getString("dev.test_server_id", "")!!
        presenter.view.showCurrentTestServerId(testServerId)

        // The server selection and act-as-user groups are only made visible while no user is
        // logged in; otherwise they keep their layout visibility.
        if (!presenter.userDetails.isLoggedIn()) {
            presenter.view.showServerSelectionOptions()
            presenter.view.showActAsUserOptions()
        }

        if (App.settings.getBoolean("dev.act_as_user", false)) {
            presenter.view.showActAsUserEnabled()
        } else {
            presenter.view.showActAsUserDisabled()
        }

        // A stored 0 counts as unset: 0 becomes null and then empty text, while a stored 42 shows
        // as "42".
        val userId: Int? = App.settings.getInt("dev.act_as_user_id", 0).let { if (it == 0) null else it }
        presenter.view.showCurrentActAsUserId(userId?.toString() ?: "")

        // The login state is checked a second time here, so the club id group and its value are
        // likewise only shown to a logged-out user.
        if (!presenter.userDetails.isLoggedIn()) {
            presenter.view.showTestAccountClubIdOptions()

            val testAccountClubId: Long = App.settings.getTestAccountClubId()
            var testAccountClubIdString = ""
            // Only positive ids are shown; 0 or a negative id leaves the field empty, so 0 never
            // appears as text.
            if (testAccountClubId > 0) {
                testAccountClubIdString = testAccountClubId.toString()
            }
            presenter.view.showTestAccountClubId(testAccountClubIdString)
        }
    }

    /**
     * The exit animation is set after super.finish so that it replaces the default transition when
     * the activity closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showAcceptanceEnvironmentEnabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_acceptance)!!.setChecked(true)
    }

    override fun showAcceptanceEnvironmentDisabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_acceptance)!!.setChecked(false)
    }

    override fun showCurrentTestServerId(testServerId: String) {
        findViewById<BrandAwareEditText>(R.id.devsettings_server_id)!!.setText(testServerId)
    }

    override fun showActAsUserEnabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_account_act_as_user)!!.setChecked(true)
    }

    override fun showTestAccountClubIdOptions() {
        findViewById<LinearLayout>(R.id.devsettings_test_account_club_id_options)!!.setVisibility(View.VISIBLE)
    }

    override fun showActAsUserOptions() {
        findViewById<LinearLayout>(R.id.devsettings_act_as_user_options)!!.setVisibility(View.VISIBLE)
    }

    override fun showCurrentActAsUserId(userIdText: String) {
        findViewById<BrandAwareEditText>(R.id.devsettings_act_as_user_id)!!.setText(userIdText)
    }

    override fun showTestEnvironmentEnabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_test)!!.setChecked(true)
    }

    override fun showTestAccountClubId(clubIdText: String) {
        findViewById<BrandAwareEditText>(R.id.devsettings_test_account_club_id)!!.setText(clubIdText)
    }

    override fun showTestEnvironmentDisabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_use_test)!!.setChecked(false)
    }

    override fun showActAsUserDisabled() {
        findViewById<BrandAwareCheckBox>(R.id.devsettings_account_act_as_user)!!.setChecked(false)
    }

    override fun showServerSelectionOptions() {
        findViewById<LinearLayout>(R.id.devsettings_server_selection)!!.setVisibility(View.VISIBLE)
    }

    companion object
}
