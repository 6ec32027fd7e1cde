package app.diary.timeline;

import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

/**
 * Secondary sort key. Within one day, items are ordered by their numeric item type.
 */
public final class ItemTypeSelector extends Lambda implements Function1<DiaryDayItem, Integer> {
    public static final ItemTypeSelector instance = new ItemTypeSelector();

    public ItemTypeSelector() {
        super(1);
    }

    @Override
    public Integer invoke(DiaryDayItem it) {
        Intrinsics.f(it, "it");
        return it.getItemType();
    }
}
