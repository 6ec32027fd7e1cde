/*
 * Drives a wearable device's settings screen by forwarding every row tap to the presenter and
 * implementing the view callbacks the presenter uses to fill in texts, enable or disable sync and
 * show dialogs. onCreate injects dependencies, inflates the layout, registers itself as the
 * presenter's view and then asks the presenter to push the current values. onResume subscribes to
 * the heart-rate, connection and error relays and restores both notification switches, and onPause
 * clears those subscriptions. Each notification switch gets a new listener whenever its state is
 * set in code, so that restoring a state never sends commands to the device.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton

import app.analytics.events.ScreenName
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.common.structure.extensions.addSystemBottomMargin
import velrato.android.common.structure.extensions.setDisabled
import velrato.android.common.structure.extensions.setEnabled
import app.ui.base.BaseActivity
import zallafen.go.device.ZallaFenGoEventRelay
import app.common.injection.Injector
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.SyncDialog
import app.android.main.presentation.screen.device.zallafen.go.settings.presenter.GoNotInRangeListener
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter

import kotlinx.android.synthetic.main.activity_device_settings_neo_health_go.*

import javax.inject.Inject
import rx.functions.Action1

class ZallaFenGoSettingsActivity : BaseActivity(), GoDeviceView {

    @Inject
    lateinit var presenter: ZallaFenGoSettingsPresenter

    @Inject
    lateinit var accentColor: AccentColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.activityComponent(this) as ActivityComponent).inject(this)

        setContentView(R.layout.activity_device_settings_neo_health_go)

        toolbar.setTitle(R.string.device_settings)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        heart_rate_info_container.setOnClickListener { presenter.onHeartRateInfoClicked() }
        device_setting_target_steps.setOnClickListener { presenter.onDailyTargetClicked() }
        device_setting_gender_container.setOnClickListener { presenter.onGenderClicked() }
        device_setting_height_container.setOnClickListener { presenter.onHeightClicked() }
        device_setting_birthday_container.setOnClickListener { presenter.onBirthdayClicked() }
        device_setting_max_heart_rate_container.setOnClickListener { presenter.onMaxHeartRateClicked() }
        device_sync_now.setOnClickListener { presenter.onSyncClicked() }
        // Tapping the whole row flips the switch, which fires whatever checked-change listener
        // setCallNotificationSwitchChecked last installed.
        device_setting_call_notifications_container.setOnClickListener { device_setting_call_notifications_switch.toggle() }
        device_setting_whatsapp_notifications_container.setOnClickListener { device_setting_whatsapp_notifications_switch.toggle() }

        device_sync_now.addSystemBottomMargin()

        // This must come before the update calls below, since the presenter delivers those values
        // through its view.
        presenter.view = this

        setImage(R.drawable.neo_health_go_detail)
        setHeartColor(presenter.accentColor.color)

        // Devices without telephony hide the whole notifications section, because call and
        // WhatsApp alerts are not offered there.
        if (!presenter.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            hideNotificationOptions()
        }

        val dialog = SyncDialog(presenter.context)
        dialog.setOnCancelListener { presenter.onDismiss(it) }

        presenter.updateSteps()
        presenter.updateDeviceName()
        presenter.updateHeight()
        presenter.updateDate()
        presenter.updateMaxHeartRate()
        presenter.updateButtons()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, where the subscriptions are added, so each resume starts from an
        // empty set instead of piling up duplicate relay listeners.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Heart-rate values go to presenter.onProgress, connection events go to
        // GoNotInRangeListener, and error events go to presenter.onSyncComplete.
        presenter.subscriptions.add(presenter.deviceManager.load(ZallaFenGoEventRelay.heartRateSubject,
                Action1<Int> { presenter.onProgress(it) }))
        presenter.subscriptions.add(presenter.deviceManager.load(ZallaFenGoEventRelay.connectSubject,
                GoNotInRangeListener(presenter)))
        presenter.subscriptions.add(presenter.deviceManager.load(ZallaFenGoEventRelay.errorSubject,
                Action1 { presenter.onSyncComplete(it) }))

        // The switch state is read again from the connector on every resume, which also refreshes
        // it after the user comes back from the system notification settings.
        if (presenter.connector.isCallNotificationEnabled()) {
            showCallNotificationEnabled()
        } else {
            showCallNotificationDisabled()
        }

        if (presenter.connector.isWhatsappNotificationEnabled()) {
            showWhatsappNotificationEnabled()
        } else {
            showWhatsappNotificationDisabled()
        }

        presenter.recordStore.trackScreen(ScreenName.NEO_HEALTH_GO_SETTINGS)
    }

    override fun setImage(drawableResId: Int) {
        image.setBackgroundResource(drawableResId)
    }

    override fun setDailyTarget(dailyTargetText: String) {
        device_setting_target_steps.text = dailyTargetText
    }

    override fun enableSyncButton() {
        // An enabled sync button is tinted with the injected accent color.
        device_sync_now.setEnabled(accentColor.color)
    }

    override fun showCallNotificationDisabled() {
        setCallNotificationSwitchChecked(false)
    }

    override fun showWhatsappNotificationDisabled() {
        setWhatsappNotificationSwitchChecked(false)
    }

    override fun hideNotificationOptions() {
        device_settings_notifications.visibility = View.GONE
    }

    override fun setHeartColor(color: Int) {
        // SRC_ATOP paints the color only over the heart's existing pixels, so its shape and
        // transparency stay as they are.
        heart.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setGender(genderText: String) {
        device_setting_gender.text = genderText
    }

    override fun setMaxHeartRateValue(maxHeartRate: Int) {
        device_setting_max_heart_rate.text = maxHeartRate.toString()
    }

    override fun setHeight(height: String) {
        device_setting_height.text = height
    }

    override fun disableSyncButton() {
        device_sync_now.setDisabled()
    }

    override fun setBirthText(birthDay: String) {
        device_setting_birthday.text = birthDay
    }

    override fun showWhatsappNotificationEnabled() {
        setWhatsappNotificationSwitchChecked(true)
    }

    override fun finish() {
        super.finish()
        // The exit animation has to be set after super.finish(), so it replaces the default close
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showCallNotificationEnabled() {
        setCallNotificationSwitchChecked(true)
    }

    override fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Setting isChecked fires the current listener, so it is detached first. Otherwise restoring
     * the state in onResume would call setCallNotificationEnabled or start a permission request.
     */
    fun setCallNotificationSwitchChecked(checked: Boolean) {
        device_setting_call_notifications_switch.setOnCheckedChangeListener(null)
        device_setting_call_notifications_switch.isChecked = checked
        device_setting_call_notifications_switch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Turning the switch on with permissions already granted enables the device at
                // once. Without them, the switch stays checked while the request runs, and
                // presenter.onPermissionsResult handles the result.
                if (isChecked) {
                    // When permissions are already granted, the device is enabled directly;
                    // otherwise the permission request path calls into the presenter.
                    if (!presenter.connector.hasCallPermissions()) {
                        // Both contacts and phone-state access are requested together, and the
                        // result arrives in presenter.onPermissionsResult.
                        val requiredPermission = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)

                        presenter.dataStore.requestPermissions(requiredPermission,
                                Action1 { presenter.onPermissionsResult(it) })
                    } else {
                        presenter.connector.zallaFenGo.setCallNotificationEnabled(true)
                    }
                } else {
                    // Turning the switch off disables call alerts on the device and needs no
                    // permission check.
                    presenter.connector.zallaFenGo.setCallNotificationEnabled(false)
                }
            }
        })
    }

    /**
     * Uses the same detach, set and reattach order as the call switch, so setting the state in
     * code leaves the device untouched.
     */
    fun setWhatsappNotificationSwitchChecked(checked: Boolean) {
        device_setting_whatsapp_notifications_switch.setOnCheckedChangeListener(null)
        device_setting_whatsapp_notifications_switch.isChecked = checked
        device_setting_whatsapp_notifications_switch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val connector = presenter.connector
                    // Stays false unless notification access already exists. Example: with no
                    // access, the system settings screen opens, enabled stays false, and the
                    // switch is turned back off.
                    var enabled = false
                    if (connector.hasNotificationAccess()) {
                        connector.zallaFenGo.setWhatsappNotificationEnabled(true)
                        enabled = true
                    } else {
                        // Let the user grant notification access in the system settings.
                        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        // The flag lets startActivity work even when connector.context is not an
                        // Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        connector.context.startActivity(intent)
                    }
                    if (!enabled) {
                        // presenter.view is this activity, assigned in onCreate, so this runs
                        // setWhatsappNotificationSwitchChecked(false) again. That detaches the
                        // listener first, so the reset does not call
                        // setWhatsappNotificationEnabled(false).
                        presenter.view.showWhatsappNotificationDisabled()
                    }
                } else {
                    // Unchecking disables WhatsApp alerts on the device no matter what
                    // notification access exists.
                    presenter.connector.zallaFenGo.setWhatsappNotificationEnabled(false)
                }
            }
        })
    }

    companion object
}
