// The account settings screen: the user's profile (email, gender, birthday, height, weight and units); the weight row opens the weight history.
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view

import account.settings.listeners.WeightClickListener
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.explore.events.AppNavigator
import app.ui.base.BaseActivity
import java.text.DateFormat
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R

class AccountSettingsActivity : BaseActivity() {

    lateinit var userDetails: UserProfile
    lateinit var navigator: AppNavigator
    lateinit var analyticsInteractor: AnalyticsTracker

    /** Set when the user leaves for the weight history, so the weight is read again on return. */
    var weightMayHaveChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)

        val activityComponent = ComponentFactories.createActivityComponent(this)
        userDetails = activityComponent.userProfile()
        analyticsInteractor = activityComponent.analyticsInteractor()
        navigator = AppNavigator()
        navigator.activity = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings_account_title)
        displayBackArrow(toolbar)

        findViewById<android.view.View>(R.id.account_settings_weight).setOnClickListener(WeightClickListener(this))
        refreshProfile()
    }

    override fun onResume() {
        super.onResume()
        if (weightMayHaveChanged) {
            weightMayHaveChanged = false
            refreshProfile()
        }
        analyticsInteractor.trackScreen(ScreenName.SETTINGS_ACCOUNT)
    }

    /** Shows the stored profile values in the rows. */
    fun refreshProfile() {
        setValue(R.id.account_settings_email_value, userDetails.username ?: "")
        setValue(R.id.account_settings_gender_value, userDetails.gender?.let { getString(it.nameResId) } ?: "")
        setValue(R.id.account_settings_birthday_value, userDetails.birthday?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it.time) } ?: "")
        setValue(R.id.account_settings_height_value, userDetails.heightText)
        val weight = userDetails.weight
        setValue(R.id.account_settings_weight_value, "${weight.formattedValue} ${getString(weight.unit.nameResId)}")
        setValue(R.id.account_settings_weight_unit_value, getString(userDetails.weightUnit.nameResId))
        setValue(R.id.account_settings_distance_unit_value, getString(userDetails.distanceUnit.nameResId))
    }

    private fun setValue(viewId: Int, text: String) {
        findViewById<TextView>(viewId).text = text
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
    }
}
