/*
 * Wraps the whole banner list as one adapter row, which the home lists append after the tiles.
 */
package app.club.model;

import java.util.List;

import app.adapter.AdapterItem;
import kotlin.jvm.internal.Intrinsics;

public final class BannerListItem implements AdapterItem {
    public final List<BannerEntity> banners;

    public BannerListItem(List<BannerEntity> list) {
        Intrinsics.checkParameterIsNotNull(list, "banners");
        this.banners = list;
    }

    @Override
    public long getItemId() {
        // Every instance reports id 0 and the same constant view type, so the adapter treats every
        // banner row as one kind.
        return 0L;
    }

    @Override
    public int getViewType() {
        return 2147483645;
    }
}
