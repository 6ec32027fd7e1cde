/*
 * Builds a playlist from a strength activity with two sets and a timed activity, checks the order
 * of items and rests, then drives a PlaylistPlayer through it until the shared player bus reports
 * the end. It also checks how a rest's length is chosen, and how PlaylistItemMapper carries
 * progress over to a changed activity while giving a new one a fresh item. The helpers info and
 * set build the minimal activity data the builder and items read.
 */
package app.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activity.audio.AudioPlayer;
import activity.playlist.DurationItem;
import activity.playlist.DurationItemFactory;
import activity.playlist.DurationPlayer;
import activity.playlist.PlayerBus;
import activity.playlist.Playlist;
import activity.playlist.PlaylistBuilder;
import activity.playlist.PlaylistItemMapper;
import activity.playlist.RepsItem;
import activity.playlist.RepsCountdownPlayer;
import activity.playlist.RepsItemFactory;
import activity.playlist.RepsPlayer;
import activity.playlist.TransitionItem;
import activity.playlist.TransitionItemFactory;
import activity.playlist.TransitionPlayer;
import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.activity.mapping.ExternalOrigin;
import app.activity.player.playlist.PlaylistPlayer;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.units.Weight;
import app.units.WeightUnit;
import rx.Subscription;

/** The player's playlist: one item a set or a timed activity, a rest between them, played to its end. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * Only id, rest, duration, sets and origin change between calls; every other constructor
     * argument is fixed. The definition is titled after the id.
     */
    private static ActivityInfo info(long id, Integer rest, Duration duration, List<ExerciseSet> sets, ExternalOrigin origin) {
        Activity2 activity = new Activity2(id, null, id, 1, rest, 0, duration, false, 0, null, null, null, null, null, null,
                null, 0, null, null, sets, SetType.REPS, null, null, null, origin, false, "c" + id, null, false, false);
        ActivityDefinition definition = new ActivityDefinition();
        definition.title = "Activity " + id;
        return new ActivityInfo(activity, definition);
    }

    /**
     * Each set has 20 kg and its own rest in seconds, which becomes the rest item placed after
     * that set.
     */
    private static ExerciseSet set(int reps, int restSeconds) {
        return new ExerciseSet(reps, new Weight(20f, WeightUnit.KG), SetType.REPS, restSeconds);
    }

    @Test
    public void restsGoBetweenItemsAndThePlaylistPlaysToItsEnd() {
        ActivityInfo squat = info(1, null, null, Arrays.asList(set(10, 45), set(8, 60)), null);
        squat.activityDefinition.defaultReps = Arrays.asList(10, 8);
        ActivityInfo rowing = info(2, 90, new Duration(0, 5, 0, 0), new ArrayList<>(), null);
        rowing.activityDefinition.timeBased = true;
        Playlist playlist = new PlaylistBuilder().createPlaylist(Arrays.asList(squat, rowing), 0, true,
                new PlaylistBuilder.ItemFactories(RepsItemFactory.instance, DurationItemFactory.instance, TransitionItemFactory.instance));

        // set 1, rest, set 2, rest, rowing: a set's rest is its own
        assertEquals(5, playlist.items.size());
        assertTrue(playlist.items.get(0) instanceof RepsItem && playlist.items.get(4) instanceof DurationItem);
        // The first rest takes 45 s from set 1, not the activity's rest (null here).
        assertEquals(45, ((TransitionItem) playlist.items.get(1)).initialSeconds);
        // The second reps item starts from the second set's 8 reps.
        assertEquals(8, ((RepsItem) playlist.items.get(2)).initialReps);
        assertEquals(0, playlist.index);

        // The player's collaborators are plain fields, assigned by hand. Each kind of item has its
        // own player, and the audio player gets the test application.
        PlaylistPlayer player = new PlaylistPlayer();
        player.audioPlayer = new AudioPlayer(RuntimeEnvironment.getApplication(), null);
        player.playlist = playlist;
        player.strengthRepSetActivityPlayer = new RepsPlayer();
        player.strengthTimeSetActivityPlayer = new RepsCountdownPlayer();
        player.cardioActivityPlayer = new DurationPlayer();
        player.activityRestPlayer = new TransitionPlayer();
        AtomicBoolean ended = new AtomicBoolean();
        // The subscription is made before the last step so that the end event on the shared void
        // bus is caught. It is unsubscribed afterwards so later posts do not reach this flag.
        Subscription end = PlayerBus.voidBus.subscribe(nothing -> ended.set(true));
        // Each of the four calls moves the index one step, from 0 up to 4, the last item.
        for (int i = 0; i < 4; i++) {
            player.playNextItem();
            assertEquals(i + 1, playlist.index);
        }
        // This fifth call, made on the last item, is expected to mark that item finished and post
        // the end event.
        player.playNextItem();
        end.unsubscribe();
        assertTrue(ended.get() && playlist.current().finished);

        // after a timed activity the rest is the activity's own, else the definition's default, else 30 s
        assertEquals(90, new TransitionItem(new DurationItem(rowing), new RepsItem(squat, 0)).initialSeconds);
        // With its own rest cleared and no definition default set, the rowing rest falls back to
        // 30 s.
        rowing.getActivity().restAfterExercise = null;
        assertEquals(30, new TransitionItem(new DurationItem(rowing), new RepsItem(squat, 0)).initialSeconds);
        // Cycling has no rest of its own, so its definition's default of 20 s is used instead of
        // the 30 s fallback.
        ActivityInfo cycling = info(3, null, new Duration(0, 5, 0, 0), new ArrayList<>(), null);
        cycling.activityDefinition.defaultRestPeriod = 20;
        assertEquals(20, new TransitionItem(new DurationItem(cycling), new RepsItem(squat, 0)).initialSeconds);

        // an imported activity at the end of the list gets its item too
        ActivityInfo walk = info(4, null, new Duration(0, 30, 0, 0), new ArrayList<>(), ExternalOrigin.GOOGLE_FIT);
        walk.activityDefinition.timeBased = true;
        // The third argument is false here, unlike the first playlist's true, and the expected
        // item count is 3.
        assertEquals(3, new PlaylistBuilder().createPlaylist(Arrays.asList(squat, walk), 0, false,
                new PlaylistBuilder.ItemFactories(RepsItemFactory.instance, DurationItemFactory.instance, TransitionItemFactory.instance)).items.size());
    }

    @Test
    public void reMappingKeepsTheProgressAndANewActivityGetsAFreshItem() {
        ActivityInfo rowing = info(2, 90, new Duration(0, 5, 0, 0), new ArrayList<>(), null);
        DurationItem played = new DurationItem(rowing);
        // Two of five minutes left means three minutes, 180 s, were played.
        played.remainingDuration = new Duration(0, 2, 0, 0);
        PlaylistItemMapper mapper = new PlaylistItemMapper(new Playlist(new ArrayList<>(Arrays.asList(played))));

        // rowing now lasts 10 minutes: 7 are left; the cycling added since starts from its full time
        assertEquals(420, ((DurationItem) mapper.invoke(info(2, 90, new Duration(0, 10, 0, 0), new ArrayList<>(), null))).remainingDuration.inSeconds());
        // Id 3 is not in the playlist, so its item starts from the full 8 min, 480 s, and is not
        // finished.
        DurationItem cycling = (DurationItem) mapper.invoke(info(3, null, new Duration(0, 8, 0, 0), new ArrayList<>(), null));
        assertEquals(480, cycling.remainingDuration.inSeconds());
        assertFalse(cycling.finished);
    }
}
