/*
 * Adapter item for a section divider labelled by a string resource id. It reports view type 1,
 * apart from metric items at 0. Equality and hash depend only on the resource id.
 */
package app.syvevio.state.metriclist.item;

import app.adapter.AdapterItem;

/**
 * A divider item showing the given text resource.
 */
public final class ProgressMetricDividerListItem implements AdapterItem {
    public final int textRestId;

    public ProgressMetricDividerListItem(int textRestId) {
        this.textRestId = textRestId;
    }

    @Override
    public long getItemId() {
        // Every divider reports id 0, so ids cannot tell dividers apart.
        return 0L;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressMetricDividerListItem)) {
            return false;
        }
        return textRestId == ((ProgressMetricDividerListItem) o).textRestId;
    }

    @Override
    public int hashCode() {
        // The hash is the resource id itself, so it matches equals.
        return textRestId;
    }

    @Override
    public String toString() {
        return "ProgressMetricDividerListItem(textRestId=" + textRestId + ")";
    }
}
