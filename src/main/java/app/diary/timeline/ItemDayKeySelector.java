/*
 * Sort key function that returns an item's day as milliseconds. It is the primary key when
 * DiaryTimelineBuilder orders timeline items; the one shared instance holds no state.
 */
package app.diary.timeline;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemDayKeySelector extends Lambda<Long> implements Function1<DiaryDayItem, Long> {
    public static final ItemDayKeySelector instance = new ItemDayKeySelector();

    public ItemDayKeySelector() {
        super(1);
    }

    @Override
    public Long invoke(DiaryDayItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getDay().toDay().toMillis();
    }
}
