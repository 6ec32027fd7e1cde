/*
 * Checks sync workers by calling doWork directly, as WorkManager would, and collects what each run
 * publishes on the sync bus. It also feeds hand-built band packets to the activity parsers. The
 * helper parameters builds a minimal WorkerParameters, and run wraps a worker so a test both
 * asserts success and gets the published states in order. The worker tests read the sync times
 * back through the static sync-status helper, so each stamp is compared with a clock reading taken
 * before the run.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityBuilder;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityCalculator;
import app.db.lorvatra.SyncStatusHelper;
import app.device.sync.Packet;
import app.sync.worker.SyncType;
import rx.Subscription;
import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.ClubSyncWorker;

/**
 * A sync worker run as WorkManager runs it: it succeeds, stamps the sync times and tells the
 * screens through the sync bus; then the band packets the device sync parses.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkersTest {

    /**
     * A random id, empty input data, no tags and a run attempt count of 0 describe a fresh run;
     * the executor Runnable::run runs any task handed to it on the calling thread, so work passed
     * off that way is done before doWork returns.
     */
    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    /**
     * Subscribes just before doWork and unsubscribes right after, so only states published during
     * this run are collected and later tests do not feed this list; unsubscribing before the
     * result check releases the subscription even when that check fails.
     */
    private static List<SyncState> run(SyncWorker worker) {
        List<SyncState> published = new ArrayList<>();
        Subscription subscription = SyncBus.syncStateSubject.subscribe(published::add);
        ListenableWorker.Result result = worker.doWork();
        subscription.unsubscribe();
        assertEquals(ListenableWorker.Result.success(), result);
        return published;
    }

    @Test
    public void clubSyncStampsTheSyncAndTellsTheClubListeners() {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the clock before the run lets the check below accept any stamp written during it,
        // while a stamp left from an earlier run would be smaller.
        long before = System.currentTimeMillis();

        List<SyncState> published = run(new ClubSyncWorker(context, parameters()));

        // The list must hold exactly one element, CLUB, so a missing or second publication fails;
        // the time checked afterwards is the one stored under SYNC, not CLUB.
        assertEquals(Collections.singletonList(ActivityCountType.CLUB), published);
        assertTrue(SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.SYNC).getMillis() >= before);
    }

    @Test
    public void everySyncHasItsOwnNameAndWorker() {
        Set<String> names = new HashSet<>();
        // HashSet.add returns false on a duplicate, so each type must bring a name no earlier type
        // used and a worker class that is a SyncWorker; with every add succeeding, the count of 11
        // pins the number of sync types exactly.
        for (SyncType type : SyncType.values()) {
            assertTrue(names.add(type.getType().getName()));
            assertTrue(SyncWorker.class.isAssignableFrom(type.getType().getWorkerClass()));
        }
        assertEquals(11, names.size());
    }

    @Test
    public void bandDayPacketsBecomeTheDaysActivity() {
        // The two packets are passed to parse in this order; the float distance is compared with a
        // tolerance of 0.001.
        byte[] first = {7, 0, 0x24, 0x03, 0x15, (byte) 0x10, 0x27, 0, 0, (byte) 0xF4, 0x01, 0x3C, 0};
        byte[] second = {7, 0, (byte) 0xF4, 0x01, 0, 0, 0x78, 0, 0x2C, 0x01};

        ProgressActivity day = new ActivityCalculator().parse(first, second);

        assertNotNull(day);
        assertEquals(10000, day.steps);
        assertEquals(500, day.calories);
        assertEquals(60, day.activeMinutes);
        assertEquals(5.0F, day.distance, 0.001F);
        assertEquals(120, day.morningSleepMinutes);
        assertEquals(300, day.eveningSleepMinutes);
        // A first packet of the same length and leading bytes but zeros after them must make parse
        // return null rather than a day.
        assertNull(new ActivityCalculator().parse(new byte[]{7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, second));
    }

    @Test
    public void bandQuarterPacketsBecomeTheNightsSleep() {
        // One packet per quarter of the day, 96 in all; quarters 0 to 27 and 92 to 95 carry the
        // asleep flag and the rest do not.
        List<Packet> packets = new ArrayList<>();
        for (int quarter = 0; quarter < 96; quarter++) {
            boolean asleep = quarter < 28 || quarter >= 92;
            packets.add(new Packet(new byte[]{67, (byte) 0xF0, 0x24, 0x03, 0x15, (byte) quarter, 10, 0, (byte) (asleep ? 1 : 0)}));
        }

        ProgressDetailedActivity day = new ActivityBuilder().build(packets);

        // The 28 sleeping quarters at the start give 28 × 15 = 420 minutes, which is 7 * 60; the
        // four quarters 92 to 95 give the 60 evening minutes.
        assertEquals(7 * 60, day.morningSleepMinutes);
        assertEquals(60, day.eveningSleepMinutes);
        assertEquals(960, day.getSteps());
    }
}
