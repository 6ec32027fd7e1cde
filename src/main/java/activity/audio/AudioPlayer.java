package activity.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import javax.inject.Inject;

import app.format.Duration;
import app.resources.ResourceProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The activity player's voice and sounds: speaks counts, remaining time and rest announcements
 * through text-to-speech, and plays the start signal and the tick beeps. Every speak method
 * answers whether something was said, so the players fall back to a count or a beep otherwise.
 */
public class AudioPlayer implements TextToSpeech.OnInitListener {

    /** Rep counts that get a spoken "reps to go" phrase (besides every multiple of ten). */
    public static final int[] REPS_TO_GO_COUNTS = {1, 3, 5};

    /** Remaining seconds that get a spoken "seconds to go" phrase. */
    static final int[] REMAINING_SECONDS_ANNOUNCED = {60, 30, 10};

    /** Counts from this value down are spoken as plain numbers. */
    static final long SPOKEN_COUNT_FROM = 3;

    static final int BEEP_MILLIS = 150;
    static final int START_SIGNAL_MILLIS = 600;

    public ResourceProvider resourceRetriever;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private ToneGenerator toneGenerator;
    private boolean speechReady;

    @Inject
    public AudioPlayer(Context context, ResourceProvider resourceRetriever) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resourceRetriever = resourceRetriever;
    }

    private TextToSpeech speech() {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this);
        }
        return textToSpeech;
    }

    @Override
    public void onInit(int status) {
        speechReady = status == TextToSpeech.SUCCESS;
        if (speechReady) {
            int result = textToSpeech.setLanguage(Locale.getDefault());
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                speechReady = false;
            }
        }
    }

    /** Speaks the text, replacing whatever is being said; false when speech is not available. */
    public boolean speak(String text) {
        TextToSpeech tts = speech();
        if (!speechReady || text == null || text.isEmpty()) {
            return false;
        }
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "audio_player") == TextToSpeech.SUCCESS;
    }

    /** Speaks the number itself for the last counts (3, 2, 1); false for other counts. */
    public boolean speakCount(long count) {
        if (count <= 0 || count > SPOKEN_COUNT_FROM) {
            return false;
        }
        return speak(String.valueOf(count));
    }

    /** Speaks "N seconds to go" at the announced marks; false for other values. */
    public boolean speakRemaining(int seconds) {
        for (int mark : REMAINING_SECONDS_ANNOUNCED) {
            if (mark == seconds) {
                return speak(resourceRetriever.getQuantityStringByAmount(R.plurals.audio_seconds_to_go, seconds));
            }
        }
        return false;
    }

    /** Announces the rest period and what follows it: the next activity and its length. */
    public boolean speakRestIntro(int restSeconds, String nextActivityName, Duration nextDuration) {
        String text = resourceRetriever.getFormattedStringWithThreeArgs(R.string.audio_rest_intro_duration,
                String.valueOf(restSeconds), nextActivityName == null ? "" : nextActivityName,
                String.valueOf(nextDuration == null ? 0 : nextDuration.getTotalSeconds()));
        return speak(text);
    }

    /** The short tick. */
    public void playBeep() {
        tone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
    }

    /** The start signal of an activity or set. */
    public void play() {
        tone(ToneGenerator.TONE_PROP_BEEP2, START_SIGNAL_MILLIS);
    }

    /** Plays the start signal and runs the follow-up (an announcement) once it has sounded. */
    public void playThen(final Function0<Unit> then) {
        play();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                then.invoke();
            }
        }, START_SIGNAL_MILLIS);
    }

    /** Silences speech and sounds and drops a pending follow-up. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
        }
    }

    private void tone(int toneType, int millis) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(toneType, millis);
        } catch (RuntimeException e) {
            // No audio output (e.g. the tone generator could not be created): stay silent.
            toneGenerator = null;
        }
    }
}
