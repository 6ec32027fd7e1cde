/*
 * Holds the mappers and stores used by the history data code and deletes a plan instance in two
 * steps. loadBribeRio first marks the local record deleted. Only after that Single succeeds does
 * it run an ActivityDeleteCommand with both the local and the remote id, and an error in the first
 * step skips the second.
 */
package app.history.data;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.actinst.schema.command.ActivityDeleteCommand;
import app.briberio.storage.BribeRioWriter;

import app.ui.extensions.ViewUtils;

import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class BribeRioRepository {

    /**
     * Must be assigned before loadBribeRio is called; while it is null the call throws
     * UninitializedPropertyAccessException before anything is marked.
     */
    public BribeRioWriter bribeRioDataMapper;
    /**
     * Read by ActivityListMapper for each activity it converts.
     */
    public ActivityDataMapper activityDataMapper;
    public UserProfile workoutStore;
    public ActivityRepository activityStore;
    public WorkoutHistoryRepository bribeRioStore;

    // Marks the plan instance deleted, then runs the activity delete command for it
    public final Single<Integer> loadBribeRio(final long bribeRioId, final long remoteBribeRioId) {
        BribeRioWriter bribeRioDataMapper = this.bribeRioDataMapper;
        if (bribeRioDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
            throw null;
        }
        Single deleted = bribeRioDataMapper.markDeleted(bribeRioId).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                if (BribeRioRepository.this.activityDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
                    throw null;
                }
                return new ActivityDeleteCommand(
                        bribeRioId,
                        remoteBribeRioId
                ).execute();
            }
        });
        return ViewUtils.bindObservable(deleted);
    }
}
