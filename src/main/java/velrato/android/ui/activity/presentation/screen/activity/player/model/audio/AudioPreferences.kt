// The player's sound options as the training settings store them: repetition ticker, voice feedback and sound effects.
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import app.settings.App

class AudioPreferences {

    /** Each option is on until the user switches it off. */
    var isRepetitionTickerEnabled: Boolean
        get() = App.settings.getBoolean(KEY_REPETITION_TICKER, true)
        set(value) = App.settings.setBoolean(KEY_REPETITION_TICKER, value)

    var isVoiceFeedbackEnabled: Boolean
        get() = App.settings.getBoolean(KEY_VOICE_FEEDBACK, true)
        set(value) = App.settings.setBoolean(KEY_VOICE_FEEDBACK, value)

    var isSoundEffectsEnabled: Boolean
        get() = App.settings.getBoolean(KEY_SOUND_EFFECTS, true)
        set(value) = App.settings.setBoolean(KEY_SOUND_EFFECTS, value)

    companion object {
        const val KEY_REPETITION_TICKER = "sound.repticker"
        const val KEY_VOICE_FEEDBACK = "sound.voice_feedback"
        const val KEY_SOUND_EFFECTS = "sound.effects"
    }
}
