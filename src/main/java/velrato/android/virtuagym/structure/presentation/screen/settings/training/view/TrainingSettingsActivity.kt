/*
 * Builds the training settings screen: three audio checkboxes, a display density selector and a
 * coach selector inside a scroll view. onCreate loads each checkbox from App.settings before
 * giving it an AudioSettingListener, and gives the other views listener objects built around this
 * activity. The presenter is attached last and reaches back through TrainingSettingsView, for
 * example to refresh the density selector. Each onResume tracks the screen and has the coach
 * selector set up its preselected coach again.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.training.view

import android.os.Bundle
import app.settings.App
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.inset.BottomPaddingListener
import app.ui.base.BaseActivity
import app.activity.strength.ComponentFactories
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter
import velrato.android.virtuagym.pro.vondelgym.R
import training.settings.listener.ActivityTouchListener
import training.settings.listener.CoachSelectorListener
import training.settings.listener.DisplayDensityListener
import kotlinx.android.synthetic.main.activity_training_settings.*
import unnamed.AudioSettingListener
import javax.inject.Inject

class TrainingSettingsActivity : BaseActivity(), TrainingSettingsPresenter.TrainingSettingsView {

    @Inject lateinit var presenter: TrainingSettingsPresenter
    @Inject lateinit var audioPreferences: AudioPreferences

    @JvmField var isTouchBlocked = false

    /**
     * Called through TrainingSettingsView; it leaves the refresh itself to the selector view.
     */
    override fun updateDisplayDensityOption() {
        settings_display_density_selector.updateDisplayDensity()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_settings)

        ComponentFactories.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.training)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)
        // The inset listener is given the same scroll view it is set on.
        scroll_view.setOnApplyWindowInsetsListener(BottomPaddingListener(scroll_view))

        scroll_view.setOnTouchListener(ActivityTouchListener(this))

        // A key that is not stored reads as true, so all three audio boxes start checked until a
        // value is saved.
        settings_checkbox_audio_repetition_ticker.isChecked = App.settings.getBoolean("sound.repticker", true)
        settings_checkbox_audio_voice_feedback.isChecked = App.settings.getBoolean("sound.voice_feedback", true)
        settings_checkbox_sound_effects.isChecked = App.settings.getBoolean("sound.effects", true)

        settings_display_density_selector.setListener(DisplayDensityListener(this))

        // Indices 0, 1 and 2 follow the order of the three checkboxes loaded just above.
        settings_checkbox_audio_repetition_ticker.setOnClickListenerWithClickGuard(AudioSettingListener(0, this))

        settings_checkbox_audio_voice_feedback.setOnClickListenerWithClickGuard(AudioSettingListener(1, this))

        settings_checkbox_sound_effects.setOnClickListenerWithClickGuard(AudioSettingListener(2, this))

        // Coach choice:
        select_coach_view.setListener(CoachSelectorListener(this))

        // Scrolls to y = -top; with a top of 0 this is the very start of the content.
        scroll_view.smoothScrollTo(0, -scroll_view.top)

        // Attached only after every view above has its state and listener.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
        // Repeated on each resume, not just on creation.
        select_coach_view.initPreselectedCoach()
    }

    companion object
}
