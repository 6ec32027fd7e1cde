// Moves the selected activities of the training details to another day, then confirms through MoveActivitiesHandler.
package app.diary.futureplan.presentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.concurrent.Callable;

import android.database.sqlite.SQLiteDatabase;

import activity.item.TrainingActivityItem;
import activity.origin.ActivityOriginResolver;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.adapter.AdapterItem;
import app.briberio.storage.BribeRioSelectOperation;
import app.briberio.storage.BribeRioWriter;
import app.data.plan.BribeRioDataStore;
import app.plan.instance.BribeRioMapper;
import app.injection.ComponentInjector;
import app.settings.App;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * Each moved activity keeps its time of day, goes after the activities already on the chosen day
 * and is flagged for upload; the handler gets the moved rows.
 */
public final class MoveParent extends Lambda<Unit> implements Function1<Timestamp, Unit> {
    /**
     * The presenter whose selection is moved and whose subscriptions own the move.
     */
    public final TrainingDetailsPresenter this$0;

    public MoveParent(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.this$0 = trainingDetailsPresenter;
    }

    @Override
    public Unit invoke(final Timestamp day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        // The selection is copied before the background work starts, so later changes to the
        // presenter's list cannot change what gets moved or what the handler receives.
        final List<AdapterItem> moved = new ArrayList<>(this$0.selectedActivities);
        Single<List<AdapterItem>> move = Single.fromCallable(new Callable<List<AdapterItem>>() {
            @Override
            public List<AdapterItem> call() {
                // The repository and the mapper share this one writable database for the whole
                // move.
                SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
                ActivityRepository repository = new ActivityRepository();
                repository.database = database;
                ActivityDataMapper dataMapper = new ActivityDataMapper();
                dataMapper.database = database;
                // The first order number on the target day; each moved activity takes the next. If
                // it returns 3, two moved activities get 3 and 4, in the selection's order.
                int order = repository.getNextOrder(App.settings.getUserId(), day).toBlocking().value();
                Set<Long> planInstances = new HashSet<>();
                for (TrainingActivityItem item : ComponentInjector.toActivityItems(moved)) {
                    Activity2 activity = repository.findByLocalId(item.activityId).toBlocking().value();
                    // A row whose activity is no longer stored is skipped and takes no order
                    // number, but it stays in the returned list.
                    if (activity == null) {
                        continue;
                    }
                    activity.timestamp = ActivityOriginResolver.sameTimeOn(activity.timestamp, day);
                    activity.order = order++;
                    dataMapper.update(activity).toBlocking().value();
                    // The set keeps each plan instance once, so its range is updated once however
                    // many of its activities moved.
                    if (activity.planInstLocalId != null) {
                        planInstances.add(activity.planInstLocalId);
                    }
                }
                // a plan activity moved out of its plan's days moves the plan's start or end
                BribeRioDataStore store = new BribeRioDataStore();
                // The store's writer and mappers are wired here by hand before updateRange uses
                // them.
                store.bribeRioDataMapper = new BribeRioWriter();
                store.bribeRioMapper = new BribeRioSelectOperation();
                store.bribeRioMapper.mapper = new BribeRioMapper();
                for (Long planInstance : planInstances) {
                    store.updateRange(planInstance).toBlocking().value();
                }
                return moved;
            }
        });
        // The move runs off the main thread and reports on it; its subscription sits in the
        // presenter's subscriptions, so detach cancels it.
        this$0.subscriptions.add(ViewUtils.subscribeSafely(ViewUtils.runOnBackgroundReturnOnMain(move),
                new MoveActivitiesHandler(this, day)));
        return Unit.INSTANCE;
    }
}
