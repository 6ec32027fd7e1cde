/*
 * Gives each activity in the list a consecutive order number, starting from the value it receives,
 * and recalculates its derived fields. It returns the same list.
 */
package app.fit.sync;

import app.activity.mapping.Activity2;

import java.util.List;

public final class ActivityIndexer<T, R> implements rx.functions.Func1<T, R> {
    public final List<Activity2> activities;

    public ActivityIndexer(GoogleFitActivityInteractor googleFitActivityInteractor, List list) {
        this.activities = list;
    }

    @Override
    public Object call(Object o) {
        Integer num = (Integer) o;
        for (Activity2 activity2 : this.activities) {
            // For example, a starting order of 5 gives three activities the orders 5, 6 and 7.
            activity2.order = num;
            activity2.updateDerived();
            num = num.intValue() + 1;
        }
        return this.activities;
    }
}
