/*
 * A predicate for Kotlin code, shared through INSTANCE. invoke returns true only for
 * ActivityListItem instances, and returns false for null because instanceof is false for null.
 */
package app.diary.dortenor;

import activity.diary.day.view.list.ActivityListItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Accepts only activity list items.
public final class DiaryItemFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final DiaryItemFilter INSTANCE = new DiaryItemFilter();

    @Override
    public Boolean invoke(Object item) {
        return item instanceof ActivityListItem;
    }

    public DiaryItemFilter() {
        super(1);
    }
}
