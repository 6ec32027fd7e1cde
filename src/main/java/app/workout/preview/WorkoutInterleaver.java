/*
 * Builds a preview list from plan definitions by splitting them into pro-only and other plans,
 * with each group keeping its input order. It then alternates between the two groups. The result
 * holds at most ten plans, and an empty input gives an empty list. Once one group runs out, the
 * remaining slots are filled from the other.
 */
package app.workout.preview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.plan.definition.PlanDefinition;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class WorkoutInterleaver<T, R> implements Func1 {
    public final WorkoutPreviewMapper presenter;

    public WorkoutInterleaver(WorkoutPreviewMapper mapper) {
        this.presenter = mapper;
    }

    @Override
    public Object call(Object plans) {
        Collection collection = (List) plans;
        WorkoutPreviewMapper mapper = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(collection, "it");
        if (mapper == null) {
            throw null;
        }
        Object result;
        if (!collection.isEmpty()) {
            List list = CollectionsKt.toMutableList(collection);
            ArrayList proList = new ArrayList();
            for (Object item : list) {
                if (((PlanDefinition) item).proOnly) {
                    proList.add(item);
                }
            }
            List proWorkouts = CollectionsKt.toMutableList(proList);
            ArrayList normalList = new ArrayList();
            for (Object item : list) {
                if (!((PlanDefinition) item).proOnly) {
                    normalList.add(item);
                }
            }
            List normalWorkouts = CollectionsKt.toMutableList(normalList);
            ArrayList arrayList = new ArrayList();
            result = arrayList;
            // At most 10 previews: even positions prefer a normal workout, odd positions a pro one
            int previewCount = Math.min(10, list.size());
            // previewCount never exceeds the input size, so whenever one group is empty the group
            // the loop falls back to still has items left.
            while (arrayList.size() < previewCount) {
                boolean evenPosition = arrayList.size() % 2 == 0;
                ArrayList normalRemaining = (ArrayList) normalWorkouts;
                // For example, normal plans N1,N2 and pro plans P1,P2,P3 give N1,P1,N2,P2,P3: the
                // last slot is even, but no normal plans remain, so a pro plan is taken.
                if (normalRemaining.isEmpty() || !evenPosition) {
                    ArrayList proRemaining = (ArrayList) proWorkouts;
                    if (!proRemaining.isEmpty()) {
                        arrayList.add(CollectionsKt.first(proWorkouts));
                        proRemaining.remove(0);
                        continue;
                    }
                }
                // Reached on an even position while normal plans remain, or on any position once
                // no pro plans remain.
                arrayList.add(CollectionsKt.first(normalWorkouts));
                normalRemaining.remove(0);
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }
}
