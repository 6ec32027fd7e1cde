/*
 * Comparator that orders two items by the Comparable key the selector extracts from each and
 * leaves the comparison of the two keys to CollectionUtils.compareValues.
 */
package app.habit;

import java.util.Comparator;

import app.ui.login.CollectionUtils;
import kotlin.jvm.functions.Function1;

public final class KeyComparator<T> implements Comparator<T> {
    public final Function1<T, ? extends Comparable<?>> selector;

    @Override
    public final int compare(T a, T b) {
        // The selector runs once for each item on every comparison, so it should be cheap and give
        // the same key each time.
        Comparable<Object> aValue = (Comparable<Object>) selector.invoke(a);
        Comparable<Object> bValue = (Comparable<Object>) selector.invoke(b);
        return CollectionUtils.compareValues(aValue, bValue);
    }

    public KeyComparator(Function1<T, ? extends Comparable<?>> selector) {
        this.selector = selector;
    }
}
