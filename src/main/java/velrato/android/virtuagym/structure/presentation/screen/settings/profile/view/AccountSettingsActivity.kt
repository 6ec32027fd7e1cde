// The account settings screen: the user's profile (name, username, email, gender, birthday, height, weight and units) with its editors; unit changes are synced at once.
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view

import account.settings.listeners.BirthdayClickListener
import account.settings.listeners.BirthdayPickerListener
import account.settings.listeners.DistanceUnitChangeListener
import account.settings.listeners.DistanceUnitClickListener
import account.settings.listeners.EditNameClickListener
import account.settings.listeners.EditUsernameClickListener
import account.settings.listeners.GenderClickListener
import account.settings.listeners.PhysicalConditionChangeListener
import account.settings.listeners.PhysicalConditionClickListener
import account.settings.listeners.UserHeightClickListener
import account.settings.listeners.WeightClickListener
import account.settings.listeners.WeightUnitChangeListener
import account.settings.listeners.WeightUnitClickListener
import account.settings.presenter.AccountSettingsPresenter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.android.main.structure.presentation.widget.dialog.profile.EditNameDialog
import app.android.main.structure.presentation.widget.dialog.profile.EditUsernameDialog
import app.analytics.events.ScreenName
import app.condition.ConditionPickerDialog
import app.condition.PhysicalCondition
import app.dialog.date.DatePickerDialog
import app.explore.events.AppNavigator
import app.format.WeightConverter
import app.settings.App
import app.ui.base.BaseActivity
import app.unit.DistanceUnitDialog
import app.unit.WeightUnitDialog
import java.text.DateFormat
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R

class AccountSettingsActivity : BaseActivity(), AccountSettingsPresenter.AccountSettingsView {

    lateinit var presenter: AccountSettingsPresenter
    lateinit var userDetails: UserProfile
    lateinit var navigator: AppNavigator

    /** The editors of the name and the username, shown by their rows. */
    @JvmField var editNameDialog: EditNameDialog? = null
    @JvmField var editUsernameDialog: EditUsernameDialog? = null
    @JvmField var editUserEmailDialog: app.android.main.structure.presentation.widget.dialog.profile.EditEmailDialog? = null

    /** Keeps the saved log-in in step with a changed e-mail address (Google's credential store). */
    lateinit var googleSmartLock: app.auth.save.SmartLockPresenter

    /** Set when the user leaves for the weight history, so the weight is read again on return. */
    var weightMayHaveChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)

        val activityComponent = ComponentFactories.createActivityComponent(this)
        userDetails = activityComponent.userProfile()
        presenter = AccountSettingsPresenter().apply {
            userDetails = this@AccountSettingsActivity.userDetails
            syncWorkerManager = activityComponent.syncWorkerManager()
            weightConverter = WeightConverter()
            networkDetector = activityComponent.networkDetector()
            settingsRepository = activityComponent.analyticsInteractor()
            clubFeatures = activityComponent.clubFeatures()
        }
        navigator = AppNavigator()
        navigator.activity = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings_account_title)
        displayBackArrow(toolbar)

        editNameDialog = EditNameDialog()
        editUsernameDialog = EditUsernameDialog()
        findViewById<View>(R.id.account_settings_name).setOnClickListener(EditNameClickListener(this))
        findViewById<View>(R.id.account_settings_username).setOnClickListener(EditUsernameClickListener(this))
        editUserEmailDialog = app.android.main.structure.presentation.widget.dialog.profile.EditEmailDialog()
        googleSmartLock = activityComponent.smartLockPresenter().apply {
            attach(object : app.auth.picker.CredentialView {
                override fun onCredentialResolved(credential: com.google.android.gms.auth.api.credentials.Credential) {}
                override fun onCredentialsUnavailable() {}
                override fun getActivity(): androidx.fragment.app.FragmentActivity = this@AccountSettingsActivity
            })
        }
        findViewById<View>(R.id.account_settings_email).setOnClickListener(account.settings.listeners.EditEmailClickListener(this))
        findViewById<View>(R.id.account_settings_gender).setOnClickListener(GenderClickListener(this))
        findViewById<View>(R.id.account_settings_birthday).setOnClickListener(BirthdayClickListener(this))
        findViewById<View>(R.id.account_settings_height).setOnClickListener(UserHeightClickListener(this))
        findViewById<View>(R.id.account_settings_weight).setOnClickListener(WeightClickListener(this))
        findViewById<View>(R.id.account_settings_weight_unit).setOnClickListener(WeightUnitClickListener(this))
        findViewById<View>(R.id.account_settings_distance_unit).setOnClickListener(DistanceUnitClickListener(this))
        findViewById<View>(R.id.account_settings_physical_condition).setOnClickListener(PhysicalConditionClickListener(this))

        presenter.view = this
        refreshProfile()
        presenter.updateViewState()
    }

    override fun onResume() {
        super.onResume()
        if (weightMayHaveChanged) {
            weightMayHaveChanged = false
            refreshProfile()
        }
        presenter.settingsRepository.trackScreen(ScreenName.SETTINGS_ACCOUNT)
    }

    override fun onDestroy() {
        presenter.disposables.clear()
        super.onDestroy()
    }

    /** Shows the stored profile values in the rows. */
    override fun refreshProfile() {
        setValue(R.id.account_settings_name_value, App.settings.getString("profile.name", ""))
        setValue(R.id.account_settings_username_value, App.settings.getString("profile.username_url", ""))
        setValue(R.id.account_settings_email_value, userDetails.username ?: "")
        setValue(R.id.account_settings_gender_value, userDetails.gender?.let { getString(it.nameResId) } ?: "")
        setValue(R.id.account_settings_birthday_value, userDetails.birthday?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it.time) } ?: "")
        setValue(R.id.account_settings_height_value, userDetails.heightText)
        val weight = userDetails.weight
        setValue(R.id.account_settings_weight_value, "${weight.formattedValue} ${getString(weight.unit.nameResId)}")
        setValue(R.id.account_settings_weight_unit_value, getString(userDetails.weightUnit.nameResId))
        setValue(R.id.account_settings_distance_unit_value, getString(userDetails.distanceUnit.nameResId))
        setValue(R.id.account_settings_physical_condition_value, getString(physicalCondition().nameResId))
        setValue(R.id.account_settings_subscription_value, getString(if (userDetails.isPro) R.string.settings_account_subscription_pro else R.string.settings_account_subscription_free))
        setValue(R.id.account_settings_club_value, App.settings.getString("primary_club.name", ""))
        setValue(R.id.account_settings_act_as_user_value, App.settings.getInt("dev.act_as_user_id", 0).toString())
    }

    /** The stored physical condition; a user who never chose one counts as normal. */
    fun physicalCondition(): PhysicalCondition {
        val technicalName = App.settings.getString("profile.physical_condition", PhysicalCondition.NORMAL.technicalName)
        return PhysicalCondition.values().firstOrNull { it.technicalName == technicalName } ?: PhysicalCondition.NORMAL
    }

    private fun setValue(viewId: Int, text: String) {
        findViewById<TextView>(viewId).text = text
    }

    private fun setShown(viewId: Int, shown: Boolean) {
        findViewById<View>(viewId).visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun showLoading() = setShown(R.id.account_settings_loading, true)

    override fun hideLoading() = setShown(R.id.account_settings_loading, false)

    override fun showSyncMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun getNoNetworkMessage(): String = getString(R.string.settings_account_no_network)

    override fun showBirthday(birthday: String) {
        setValue(R.id.account_settings_birthday_value, birthday)
    }

    override fun showActAsUserOptions() = setShown(R.id.account_settings_act_as_user, true)

    override fun hideActAsUserOptions() = setShown(R.id.account_settings_act_as_user, false)

    override fun showStandardOptions() = setShown(R.id.account_settings_standard_options, true)

    override fun hideDevOptions() = setShown(R.id.account_settings_dev_options, false)

    override fun showSubscriptionInfo() = setShown(R.id.account_settings_subscription, true)

    override fun hideSubscriptionInfo() = setShown(R.id.account_settings_subscription, false)

    override fun showClubDetails() = setShown(R.id.account_settings_club, true)

    /** The club hides the gender options: the gender row goes. */
    override fun showClubFeatures() = setShown(R.id.account_settings_gender, false)

    /** Unit changes are synced straight away, so they need the network. */
    override fun showOfflineState() {
        setShown(R.id.account_settings_offline, true)
        findViewById<View>(R.id.account_settings_weight_unit).isEnabled = false
        findViewById<View>(R.id.account_settings_distance_unit).isEnabled = false
    }

    override fun showOnlineState() {
        setShown(R.id.account_settings_offline, false)
        findViewById<View>(R.id.account_settings_weight_unit).isEnabled = true
        findViewById<View>(R.id.account_settings_distance_unit).isEnabled = true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {
        /** The weight row leads to the weight history, where the weight can change. */
        @JvmStatic
        fun onWeightRowClicked(activity: AccountSettingsActivity) {
            activity.weightMayHaveChanged = true
        }

        @JvmStatic
        fun showBirthdayDialog(activity: AccountSettingsActivity) {
            val dialog = DatePickerDialog(activity)
            dialog.isBirthdayPicker = true
            activity.userDetails.birthday?.let { dialog.setDate(it) }
            dialog.listener = BirthdayPickerListener(activity)
            dialog.show()
        }

        @JvmStatic
        fun showDistanceUnitDialog(activity: AccountSettingsActivity) {
            DistanceUnitDialog(activity, activity.userDetails.distanceUnit, DistanceUnitChangeListener(activity)).show()
        }

        @JvmStatic
        fun showPhysicalConditionDialog(activity: AccountSettingsActivity) {
            ConditionPickerDialog(activity, activity.physicalCondition(), PhysicalConditionChangeListener(activity)).show()
        }

        @JvmStatic
        fun showWeightUnitDialog(activity: AccountSettingsActivity) {
            WeightUnitDialog(activity, activity.userDetails.weightUnit, WeightUnitChangeListener(activity)).show()
        }
    }
}
