/*
 * Converts a workout item to the string form of its workout id, through one shared stateless
 * instance used when ids are joined into a comma-separated list.
 */
package app.workout.preview;

import app.workout.adapter.item.WorkoutItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIdMapper extends Lambda<String> implements Function1<WorkoutItem, String> {
    public static final ItemIdMapper INSTANCE = new ItemIdMapper();

    public ItemIdMapper() {
        super(1);
    }

    @Override
    public final String invoke(WorkoutItem item) {
        Intrinsics.checkParameterIsNotNull(item, "it");
        return String.valueOf(item.workoutId);
    }
}
