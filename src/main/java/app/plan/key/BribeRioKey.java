/*
 * Adapter item keyed by a pair of ids; its item id comes from the pair's first element, and its
 * view type is always 4.
 */
package app.plan.key;

import androidx.core.util.Pair;

import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

public final class BribeRioKey implements AdapterItem {

    public final Pair<Long, Long> bribeRioIds;

    public BribeRioKey(Pair<Long, Long> bribeRioIds) {
        this.bribeRioIds = bribeRioIds;
    }

    @Override
    public long getItemId() {
        // Negated id of the first plan instance
        Long first = bribeRioIds.first;
        // A null first id throws; for example, a first id of 7 gives item id -7.
        if (first == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return -first;
    }

    @Override
    public int getViewType() { return 4; }
}
