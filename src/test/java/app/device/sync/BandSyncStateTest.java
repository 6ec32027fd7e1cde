/*
 * Unit tests of the band sync state and the step progress store. The first test wires a SyncState
 * to a DeviceSyncPresenter whose collectors record the days and completions. It gives the state a
 * queue of the two requests already being sent, then feeds it the band's answers one by one. The
 * second test saves a day's steps twice through ProgressCalculator and reads the stored value back
 * each time.
 */
package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityBuilder;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityCalculator;
import app.units.Timestamp;

/**
 * The band's answers go through the sync state as the service hands them on: a day's two packets
 * reach the collectors as that day's activity, and the last answer (the name) finishes the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSyncStateTest {

    @Test
    public void answersBecomeDaysAndTheLastAnswerFinishesTheSync() {
        DeviceSyncPresenter presenter = new DeviceSyncPresenter();
        List<ProgressActivity> days = new ArrayList<>();
        List<Object> finished = new ArrayList<>();
        presenter.observeActivities(days::add);
        // The lists record what the presenter hands out, so the assertions can count days and
        // completions.
        presenter.observeCompletion(finished::add);

        SyncState state = new SyncState();
        state.controller = presenter;
        state.activityCalculator = new ActivityCalculator();
        state.activityBuilder = new ActivityBuilder();
        PacketQueue queue = new PacketQueue();
        queue.packets.add(new Packet(new byte[]{7, 0}));
        queue.packets.add(new Packet(new byte[]{61}));
        queue.sending = true;
        // The queue holds the two requests, marked as being sent, which is how the state finds it
        // once the service has sent them.
        state.setQueue(queue);

        state.handlePacket(new Packet(new byte[]{7, 0, 0x24, 0x03, 0x15, (byte) 0x10, 0x27, 0, 0, (byte) 0xF4, 0x01, 0x3C, 0}));
        // After the first packet of the day the state is still waiting for its second packet, so
        // no day is handed out yet.
        assertTrue(state.pending);
        state.handlePacket(new Packet(new byte[]{7, 0, (byte) 0xF4, 0x01, 0, 0, 0x78, 0, 0x2C, 0x01}));

        assertEquals(1, days.size());
        assertEquals(10000, days.get(0).steps);
        // The day's answer removes its request from the queue and raises the progress to 1, but
        // does not finish the sync.
        assertEquals(1, queue.packets.size());
        assertEquals(Integer.valueOf(1), presenter.progress.getValue());
        assertTrue(finished.isEmpty());

        state.handlePacket(new Packet(new byte[]{61}));

        assertTrue(queue.packets.isEmpty());
        // The name answer removes the last request and signals completion once.
        assertEquals(1, finished.size());
        // a finished sync is not cancelled: the progress keeps its last value
        assertEquals(Integer.valueOf(1), presenter.progress.getValue());
    }

    @Test
    public void stepProgressOnlyGrows() {
        ProgressCalculator calculator = new ProgressCalculator();
        Timestamp day = Timestamp.Companion.now();
        ProgressActivity activity = new ProgressActivity(day, 4000, 3.0F, 200, 30, 0, 0);

        long stored = calculator.loadProgress(517L, day, 7L)
                .flatMap(calculator.new StepsProgressAction(activity)).toBlocking().value().value;
        // The first save stores the activity's 4000 steps.
        assertEquals(4000L, stored);

        ProgressActivity partial = new ProgressActivity(day, 1500, 1.0F, 80, 10, 0, 0);
        stored = calculator.loadProgress(517L, day, 7L)
                .flatMap(calculator.new StepsProgressAction(partial)).toBlocking().value().value;
        // A later, smaller count of 1500 for the same day leaves the stored 4000, so the progress
        // never goes down.
        assertEquals(4000L, stored);
    }
}
