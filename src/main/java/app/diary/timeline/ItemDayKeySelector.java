package app.diary.timeline;

import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

/**
 * Sort key that maps an item to the millis of its calendar day, so items on the same day compare
 * equal.
 */
public final class ItemDayKeySelector extends Lambda implements Function1<DiaryDayItem, Long> {
    public static final ItemDayKeySelector instance = new ItemDayKeySelector();

    public ItemDayKeySelector() {
        super(1);
    }

    @Override
    public Long invoke(DiaryDayItem it) {
        Intrinsics.f(it, "it");
        return it.getDay().toDay().toMillis();
    }
}
