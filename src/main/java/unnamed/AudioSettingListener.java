// Click handler of the three sound check boxes on the training settings screen: stores the box's new state.
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;

/**
 * Index 0 is the repetition ticker, 1 the voice feedback and 2 the sound effects box.
 */
public final class AudioSettingListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int index;
    public final TrainingSettingsActivity activity;

    public AudioSettingListener(int index, TrainingSettingsActivity activity) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        AudioPreferences audioPreferences = activity.getAudioPreferences();
        switch (index) {
            case 0:
                audioPreferences.setRepetitionTickerEnabled(checked);
                break;
            case 1:
                audioPreferences.setVoiceFeedbackEnabled(checked);
                break;
            case 2:
                audioPreferences.setSoundEffectsEnabled(checked);
                break;
            default:
                throw new IllegalArgumentException("Unknown audio setting " + index);
        }
        return Unit.INSTANCE;
    }
}
