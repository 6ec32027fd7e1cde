/*
 * An RxJava Func1 that treats its input as a count and returns the stored activity list when that
 * count is above zero.
 */
package app.diary.futureplan.mapping;

import activity.item.TrainingActivityItem;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;

public final class ListIfPositiveFunction<T, R> implements Func1<T, R> {
    public final List<TrainingActivityItem> items;

    public ListIfPositiveFunction(List<TrainingActivityItem> list) {
        this.items = list;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The input must be a Number; zero or a negative value, such as 0 or -1, gives a new empty
        // ArrayList instead.
        return ((Number) obj).intValue() > 0 ? this.items : new ArrayList();
    }
}
