/*
 * Orders BodyMetricsListItem elements by the Integer that indexMap holds for each definition's
 * key. Both arguments are cast, so no other element types fit.
 */
package app.syvevio.state.sorting;

import java.util.Comparator;
import java.util.Map;

import app.ui.login.CollectionUtils;

public final class MetricIndexComparator<T> implements Comparator<T> {
    public final Map indexMap;

    public MetricIndexComparator(Map indexMap) {
        this.indexMap = indexMap;
    }

    @Override
    public final int compare(T a, T b) {
        // Example: with a map of x→2 and y→0, the item keyed y sorts before the one keyed x.
        return CollectionUtils.compareValues((Integer) indexMap.get(((BodyMetricsListItem) a).bodyMetrics.key),
                (Integer) indexMap.get(((BodyMetricsListItem) b).bodyMetrics.key));
    }
}
