/*
 * Pairs each goal group with the count at the same position in the combined results, building a
 * LinkedHashMap that keeps group order for GoalGroupsSelectedAction. The results list must be at
 * least as long as the group list. Equal groups collapse into one key, which holds the later
 * count.
 */
package app.plan.goals.domain;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.login.CollectionUtils;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import rx.functions.Func1;

public final class IndexedGoalMapper<T, R> implements Func1<T, R> {
    public final List goals;

    public IndexedGoalMapper(List goals) {
        this.goals = goals;
    }

    @Override
    public Object call(Object o) {
        List result = (List) o;
        IntRange indices = CollectionUtils.getIndices(goals);
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(indices, 10));
        // The map capacity never goes below 16.
        int i = capacity < 16 ? 16 : capacity;
        HashMap goalCounts = new LinkedHashMap<>(i);
        IntIterator en = indices.iterator();
        while (en.hasNext()) {
            int index = en.nextInt();
            goalCounts.put(goals.get(index), result.get(index));
        }
        return goalCounts;
    }
}
