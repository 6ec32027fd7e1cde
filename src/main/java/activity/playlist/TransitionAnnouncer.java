/*
 * Speaks a rest intro for a TransitionItem when invoked as a no-argument function. It reads the
 * activity title and the transition's remaining seconds, then chooses the message by the type of
 * the next item. A RepsItem of set type REPS is announced with a formatted string of seconds,
 * title and rep count. Any other RepsItem, and any DurationItem, goes to speakRestIntro with a
 * Duration. Other next items produce no speech.
 */
package activity.playlist;

import java.util.concurrent.TimeUnit;

import activity.audio.AudioPlayer;

import app.activity.set.SetType;
import app.format.Duration;
import app.resources.ResourceProvider;
import app.ui.ids.ResourceQuantity;
import app.ui.ids.ResourceString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Plays an intro message that is appropriate to the current queue and transition.
 */
public final class TransitionAnnouncer extends Lambda<Unit> implements Function0<Unit> {
    public final TransitionPlayer player;
    public final TransitionItem transition;

    public TransitionAnnouncer(TransitionPlayer player, TransitionItem transition) {
        super(0);
        this.player = player;
        this.transition = transition;
    }

    @Override
    public Unit invoke() {
        String activityName = transition.activity.activityDefinition.title;
        // This uses remaining rather than initial seconds, so a transition whose countdown
        // PlaylistTransitionBuilder carried over announces the shortened time.
        int duration = transition.remainingSeconds;

        PlaylistItem next = transition.next;
        if (next instanceof RepsItem) {
            if (next.activity.getActivity().setType == SetType.REPS) {
                AudioPlayer audioPlayer = player.getAudioPlayer();
                int reps = ((RepsItem) transition.next).initialReps;
                if (audioPlayer == null) {
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(activityName, "activityName");
                ResourceProvider resourceProvider = audioPlayer.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                // The rep count is passed both as the quantity and as the format argument, so the
                // text reads, for example, with 12 in it.
                String repCount = resourceProvider.getQuantityString(ResourceQuantity.x_reps, reps, reps);
                ResourceProvider resourceProvider2 = audioPlayer.resourceRetriever;
                if (resourceProvider2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                audioPlayer.speak(resourceProvider2.getFormattedStringWithThreeArgs(ResourceString.rest_intro, String.valueOf(duration), activityName, repCount));
            } else {
                AudioPlayer audioPlayer2 = player.getAudioPlayer();
                // For other set types, the RepsItem's initialReps is passed as a Duration in
                // seconds, so 45 becomes 45 s. The local reps holds the remaining rest seconds.
                int reps = duration;
                int duration2 = ((RepsItem) transition.next).initialReps;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                audioPlayer2.speakRestIntro(reps, activityName, new Duration((long) duration2, timeUnit));
            }
        } else if (next instanceof DurationItem) {
            AudioPlayer audioPlayer3 = player.getAudioPlayer();
            int reps2 = duration;
            // Duration items are announced with their full initialDuration, not the time
            // remaining.
            Duration initialDuration = ((DurationItem) transition.next).initialDuration;
            audioPlayer3.speakRestIntro(reps2, activityName, initialDuration);
        }
        return Unit.INSTANCE;
    }
}
