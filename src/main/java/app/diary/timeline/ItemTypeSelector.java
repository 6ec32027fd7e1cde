/*
 * Sort key function that returns an item's type number. It is the secondary key after the day when
 * DiaryTimelineBuilder orders timeline items; the one shared instance holds no state.
 */
package app.diary.timeline;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemTypeSelector extends Lambda<Integer> implements Function1<DiaryDayItem, Integer> {
    public static final ItemTypeSelector instance = new ItemTypeSelector();

    public ItemTypeSelector() {
        super(1);
    }

    @Override
    public Integer invoke(DiaryDayItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getItemType();
    }
}
