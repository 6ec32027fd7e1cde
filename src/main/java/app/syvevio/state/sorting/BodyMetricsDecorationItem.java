/*
 * Adapter item that holds nothing but a caller-chosen view type. Equality and hash use only that
 * value, so two decorations with the same type are equal and interchangeable in any collection.
 */
package app.syvevio.state.sorting;

import app.adapter.AdapterItem;

/**
 * An adapter item whose view type is given at construction.
 */
public final class BodyMetricsDecorationItem implements AdapterItem {
    public final int bodyMetricsViewType;

    public BodyMetricsDecorationItem(int bodyMetricsViewType) {
        this.bodyMetricsViewType = bodyMetricsViewType;
    }

    @Override
    public int getViewType() {
        // Returns the constructor value unchanged, so the creator decides how the item renders.
        return bodyMetricsViewType;
    }

    @Override
    public long getItemId() {
        // The id is always 0, whatever the view type.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BodyMetricsDecorationItem)) {
            return false;
        }
        return bodyMetricsViewType == ((BodyMetricsDecorationItem) o).bodyMetricsViewType;
    }

    @Override
    public int hashCode() {
        return bodyMetricsViewType;
    }

    @Override
    public String toString() {
        return "BodyMetricsDecorationItem(bodyMetricsViewType=" + bodyMetricsViewType + ")";
    }
}
