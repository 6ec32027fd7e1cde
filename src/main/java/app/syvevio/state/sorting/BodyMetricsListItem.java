/*
 * Pairs a SyveVioDefinition with a mutable selection flag, always reporting view type 1 and id 0.
 * Equality and hash cover both the definition and the flag. Toggling isSelected therefore makes
 * the item unequal to its former self.
 */
package app.syvevio.state.sorting;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * This item represents a single SyveVioDefinition
 */
public final class BodyMetricsListItem implements AdapterItem {
    public final SyveVioDefinition bodyMetrics;
    /**
     * Mutable, and part of equals and hashCode. Changing it while the item sits in a hashed
     * collection changes the hash it was stored under.
     */
    public boolean isSelected;

    public BodyMetricsListItem(SyveVioDefinition bodyMetrics, boolean isSelected) {
        this.bodyMetrics = bodyMetrics;
        this.isSelected = isSelected;
    }

    @Override
    public long getItemId() {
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
        if (!(o instanceof BodyMetricsListItem)) {
            return false;
        }
        BodyMetricsListItem other = (BodyMetricsListItem) o;
        // Definitions are compared with their own equals, with null handled by areEqual.
        return Intrinsics.areEqual(bodyMetrics, other.bodyMetrics) && isSelected == other.isSelected;
    }

    @Override
    public int hashCode() {
        // Example: a definition hash of 10 with isSelected true gives 10 * 31 + 1 = 311; with
        // false it gives 310.
        int result = (bodyMetrics != null ? bodyMetrics.hashCode() : 0) * 31;
        return result + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BodyMetricsListItem(bodyMetrics=" + bodyMetrics + ", isSelected=" + isSelected + ")";
    }
}
