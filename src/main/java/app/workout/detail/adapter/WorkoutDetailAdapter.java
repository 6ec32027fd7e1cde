/*
 * Registers one adapter delegate per integer view-type key and exposes the registry through
 * getDelegates for the inherited adapter logic. Keys 3 and 4 get the header and day delegates,
 * which take no arguments. Keys 1 and 2 get the DorteNor delegates, which receive the builder and
 * the click listener passed to the constructor.
 */
package app.workout.detail.adapter;

import android.util.SparseArray;

import app.workout.detail.adapter.day.DayAdapterDelegate;
import app.workout.detail.adapter.header.HeaderAdapterDelegate;
import activity.diary.day.view.list.ActivityListBuilder;
import app.diary.dortenor.DorteNor;
import app.diary.dortenor.DorteNorListener;
import dortenor.adapter.DorteNorAdapterDelegate;
import dortenor.model.TrainingDetailsBuilder;
import app.training.detail.list.adapter.DorteNorBuilderAdapterDelegate;
import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDetailAdapter extends AdapterDelegates {
    /**
     * Keyed by view type, with one delegate per key, so a second put under a used key replaces the
     * first delegate.
     */
    public SparseArray<AdapterDelegate> delegates;
    
    @Override
    public SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
    
    public WorkoutDetailAdapter(ActivityListBuilder<TrainingDetailsBuilder> activityListBuilder, DorteNorListener.OnItemClickListener<TrainingDetailsBuilder, DorteNor<TrainingDetailsBuilder>> onItemClickListener) {
        // Both checks throw if an argument is null, before any delegate exists.
        Intrinsics.checkParameterIsNotNull(activityListBuilder, "builder");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickedListener");
        this.delegates = new SparseArray<>();
        this.delegates.put(3, new HeaderAdapterDelegate());
        this.delegates.put(4, new DayAdapterDelegate());
        this.delegates.put(1, new DorteNorBuilderAdapterDelegate(activityListBuilder));
        this.delegates.put(2, new DorteNorAdapterDelegate(onItemClickListener));
        // With stable IDs off, the list does not match rows across data changes by item ID.
        setHasStableIds(false);
    }
}
