/*
 * Adapter item for one metric type name with view type 0. Two items are equal when their metric
 * type strings are equal, and null is allowed for the metric type.
 */
package app.syvevio.state.metriclist.item;

import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * A list item for a single metric type.
 */
public final class ProgressMetricListItem implements AdapterItem {
    public final String metricType;

    public ProgressMetricListItem(String metricType) {
        this.metricType = metricType;
    }

    @Override
    public long getItemId() {
        // Every item reports id 0, whatever its metric type.
        return 0L;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressMetricListItem)) {
            return false;
        }
        // areEqual accepts null on either side, so two items with null metric types compare equal.
        return Intrinsics.areEqual(metricType, ((ProgressMetricListItem) o).metricType);
    }

    @Override
    public int hashCode() {
        // A null metric type hashes to 0, so it matches equals for null.
        return metricType != null ? metricType.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ProgressMetricListItem(metricType=" + metricType + ")";
    }
}
