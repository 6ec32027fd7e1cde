/*
 * An RxJava Func1 that ignores its input and returns the list given at construction, so a stream
 * can be mapped to a fixed set of activity items; the same list reference is returned each time.
 */
package app.diary.futureplan.mapping;

import activity.item.TrainingActivityItem;
import java.util.List;
import rx.functions.Func1;

public final class ConstantListFunction<T, R> implements Func1<T, R> {
    public final List<TrainingActivityItem> items;

    public ConstantListFunction(List<TrainingActivityItem> list) {
        this.items = list;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return this.items;
    }
}
