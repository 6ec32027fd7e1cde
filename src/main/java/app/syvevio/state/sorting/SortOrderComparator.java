/*
 * Orders BodyMetricsListItem elements by their definition's ord value; both arguments are cast to
 * that type.
 */
package app.syvevio.state.sorting;

import java.util.Comparator;

import app.ui.login.CollectionUtils;

public final class SortOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return CollectionUtils.compareValues(((BodyMetricsListItem) a).bodyMetrics.ord, ((BodyMetricsListItem) b).bodyMetrics.ord);
    }
}
