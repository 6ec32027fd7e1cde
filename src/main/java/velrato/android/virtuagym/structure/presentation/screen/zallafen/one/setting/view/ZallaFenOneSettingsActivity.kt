/*
 * This activity shows a device's settings (name, gender, birthday, height and daily step target),
 * lets the user edit each one or start a sync, and leaves the logic to an injected presenter.
 * onCreate injects dependencies, inflates the layout and wires the click listeners, then registers
 * itself as the presenter's view and asks the presenter to fill in the fields. While the screen is
 * resumed, presenter handlers are subscribed to sync events on the device bus and to edit events
 * on the settings bus, and these subscriptions are collected in the presenter's subscriptions,
 * which onPause clears. The presenter calls back through the view methods to set texts, the header
 * color, the sync button state and dialogs.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.events.ScreenName as AnalyticsScreen
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.common.structure.extensions.addSystemBottomMargin
import velrato.android.common.structure.extensions.setDisabled
import velrato.android.common.structure.extensions.setEnabled
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus
import velrato.android.library.structure.injection.component.activity.factory.ActivityComponentFactory
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.SyncProgressDialog
import velrato.android.virtuagym.structure.presentation.screen.zallafen.bus.ZallaFenSettingsBus
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter.ZallaFenOneSettingsPresenter
import javax.inject.Inject
import rx.functions.Action1

class ZallaFenOneSettingsActivity : BaseActivity(), DeviceSettingsView {

    @Inject lateinit var presenter: ZallaFenOneSettingsPresenter
    /**
     * Used only by enableSyncButton, so that the enabled button takes the brand accent color.
     */
    @Inject lateinit var accentColor: AccentColor

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the lateinit fields must be injected before anything touches them,
        // and initUI must set the content view before initializePresenter calls setters that look
        // up views with findViewById.
        injectDependencies()
        initUI()
        initializePresenter()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, which adds a fresh set of subscriptions on every resume.
        // Clearing them here stops bus events from reaching the presenter while the screen is
        // paused, and keeps repeated resumes from piling up duplicate handlers that would fire
        // more than once per event.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Listen to device sync events and to edited settings while the screen is visible
        presenter.subscriptions.add(presenter.deviceBus.subscribe(ZallaFenDeviceBus.SYNC_PROGRESS, Action1(presenter::onSyncProgress)))
        presenter.subscriptions.add(presenter.deviceBus.subscribe(ZallaFenDeviceBus.SYNC_STARTED, Action1(presenter::onSyncStarted)))
        presenter.subscriptions.add(presenter.deviceBus.subscribe(ZallaFenDeviceBus.SYNC_COMPLETED, Action1(presenter::onSyncCompleted)))
        presenter.subscriptions.add(presenter.deviceBus.subscribe(ZallaFenDeviceBus.SYNC_FAILED, Action1(presenter::onSyncFailed)))
        presenter.subscriptions.add(presenter.settingsBus.subscribe(ZallaFenSettingsBus.DEVICE_NAME, Action1(presenter::onDeviceNameChanged)))
        presenter.subscriptions.add(presenter.settingsBus.subscribe(ZallaFenSettingsBus.DAILY_TARGET, Action1(presenter::onDailyTargetChanged)))
        presenter.subscriptions.add(presenter.settingsBus.subscribe(ZallaFenSettingsBus.GENDER, Action1(presenter::onGenderChanged)))
        presenter.subscriptions.add(presenter.settingsBus.subscribe(ZallaFenSettingsBus.HEIGHT, Action1(presenter::onHeightChanged)))
        presenter.subscriptions.add(presenter.settingsBus.subscribe(ZallaFenSettingsBus.BIRTHDAY, Action1(presenter::onBirthdayChanged)))
        // The screen view is logged on every resume, not once per creation, so coming back to this
        // screen logs it again.
        presenter.analyticsInteractor.logScreenView(AnalyticsScreen.NEO_HEALTH_ONE_SETTINGS)
    }

    private fun injectDependencies() {
        // The factory's result is cast, so a component of another type fails here with a
        // ClassCastException.
        val component = ActivityComponentFactory.create(this) as ActivityComponent
        component.inject(this)
    }

    private fun initUI() {
        setContentView(R.layout.activity_device_settings_neo_health_one)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setTitle(R.string.device_settings)
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))
        val containerView = findViewById<ConstraintLayout>(R.id.screen_container)
        setNonGestureBarColor(R.color.navigation_transparency_light, containerView)
        findViewById<RelativeLayout>(R.id.device_setting_name_container).setOnClickListener { presenter.onEditNameClicked() }
        findViewById<RelativeLayout>(R.id.device_setting_gender_container).setOnClickListener { presenter.onEditGenderClicked() }
        findViewById<RelativeLayout>(R.id.device_setting_birthday_container).setOnClickListener { presenter.onEditBirthdayClicked() }
        findViewById<RelativeLayout>(R.id.device_setting_height_container).setOnClickListener { presenter.onEditHeightClicked() }
        findViewById<RelativeLayout>(R.id.device_setting_target_steps_container).setOnClickListener { presenter.onEditGoalClicked() }
        findViewById<BrandAwareRoundedButton>(R.id.device_sync_now).setOnClickListener { presenter.onSyncNowClicked() }
        // The bottom margin is applied to the same button after its click listener is set.
        findViewById<BrandAwareRoundedButton>(R.id.device_sync_now).addSystemBottomMargin()
    }

    private fun initializePresenter() {
        // The view must be assigned first, because the calls below reach the activity through
        // presenter.view.
        presenter.view = this
        // The presenter's model must already hold a device, or this throws a NullPointerException.
        val device = presenter.model.device!!
        setImage(R.drawable.neo_health_one_detail)
        presenter.view.setHeaderColor(presenter.primaryColor.color)
        val progressDialog = SyncProgressDialog(presenter.context)
        // When the user cancels the sync dialog, the presenter is told through onDismiss, which
        // receives the cancelled dialog.
        progressDialog.setOnCancelListener(DialogInterface.OnCancelListener { presenter.onDismiss(it) })
        presenter.progressDialog = progressDialog
        presenter.view.setDeviceName(device.name)
        presenter.updateSteps()
        presenter.updateDeviceName()
        // The height text comes straight from the device manager, while the other fields are
        // filled through the presenter's update methods.
        presenter.view.setHeight(presenter.deviceManager.getHeightText())
        presenter.updateDate()
        presenter.updateButtons()
    }

    /**
     * The presenter builds the dialog; the view only shows it.
     */
    override fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    override fun setImage(imageResId: Int) {
        findViewById<ImageView>(R.id.image).setImageResource(imageResId)
    }

    override fun setDeviceName(deviceName: String) {
        val textView = findViewById<TextView>(R.id.device_setting_name)
        textView.text = deviceName
    }

    override fun setGender(genderText: String) {
        val textView = findViewById<TextView>(R.id.device_setting_gender)
        textView.text = genderText
    }

    override fun setHeaderColor(color: Int) {
        val activityLevelTextView = findViewById<BrandAwareSubHeaderView>(R.id.device_setting_header)
        activityLevelTextView.setTextColor(color)
    }

    override fun setBirthText(birthDay: String) {
        val textView = findViewById<TextView>(R.id.device_setting_birthday)
        textView.text = birthDay
    }

    override fun setHeight(height: String) {
        val textView = findViewById<TextView>(R.id.device_setting_height)
        textView.text = height
    }

    override fun setDailyTarget(dailyTargetText: String) {
        val textView = findViewById<TextView>(R.id.device_setting_target_steps)
        textView.text = dailyTargetText
    }

    /**
     * overridePendingTransition is called after super.finish, so the slide-to-right animation
     * plays as this screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun enableSyncButton() {
        // The accent color is passed to the enable extension, whereas the disable extension takes
        // no color.
        findViewById<BrandAwareRoundedButton>(R.id.device_sync_now).setEnabled(accentColor.color)
    }

    override fun disableSyncButton() {
        findViewById<BrandAwareRoundedButton>(R.id.device_sync_now).setDisabled()
    }
}
