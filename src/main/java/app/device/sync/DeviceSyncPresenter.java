// The band sync's presenter: hands the parsed days and the end of a sync to the service and keeps the sync's progress for the screens.
package app.device.sync;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.units.Timestamp;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus;

/**
 * Parsed days go to the service's collectors as they arrive; a finished sync (the band answered
 * every packet) emits the time it finished, which makes the service save what it collected.
 * {@link #progress} holds how many packets are still unanswered while a sync runs (0 otherwise).
 * When the connection ends, the band screens hear that the sync completed, or failed when the band
 * did not answer every packet (one out of range never connects).
 */
public class DeviceSyncPresenter extends SyncPresenter {

    private final PublishSubject<ProgressActivity> activities = PublishSubject.create();
    private final PublishSubject<ProgressDetailedActivity> detailedActivities = PublishSubject.create();
    private final PublishSubject<Timestamp> completions = PublishSubject.create();
    /** Emits each time the service's connection to the band ended or is held by another sync. */
    public final PublishSubject<Timestamp> connectionEnds = PublishSubject.create();
    public final BehaviorSubject<Integer> progress = BehaviorSubject.create(0);
    private boolean finished;

    public Observable<Integer> observeProgress() {
        return progress;
    }

    @Override
    public void onDeviceConnected() {
        connectionEnds.onNext(Timestamp.Companion.now());
        (finished ? ZallaFenDeviceBus.SYNC_COMPLETED : ZallaFenDeviceBus.SYNC_FAILED).onNext(null);
        finished = false;
    }

    @Override
    public void saveActivity(ProgressActivity activity) {
        activities.onNext(activity);
    }

    @Override
    public void saveDetailedActivity(ProgressDetailedActivity activity) {
        detailedActivities.onNext(activity);
    }

    @Override
    public void finishSync() {
        finished = true;
        completions.onNext(Timestamp.Companion.now());
    }

    @Override
    public void cancelSync() {
        progress.onNext(0);
    }

    @Override
    public void setTarget(Integer target) {
        progress.onNext(target);
    }

    @Override
    public void reset() {
        progress.onNext(0);
    }

    @Override
    public Subscription observeActivities(Action1<ProgressActivity> action) {
        return activities.subscribe(action);
    }

    @Override
    public Subscription observeDetailedActivities(Action1<ProgressDetailedActivity> action) {
        return detailedActivities.subscribe(action);
    }

    @Override
    public Subscription observeCompletion(Action1 action) {
        return completions.subscribe(action);
    }
}
