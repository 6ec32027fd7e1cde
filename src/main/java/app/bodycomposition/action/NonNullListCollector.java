/*
 * Rx FuncN that collects the results of several combined sources into one ArrayList of SyveVio,
 * dropping null results; it is shared through INSTANCE.
 */
package app.bodycomposition.action;

import app.syvevio.SyveVio;
import java.util.ArrayList;
import rx.functions.FuncN;

public final class NonNullListCollector<R> implements FuncN<R> {
    public static final NonNullListCollector INSTANCE = new NonNullListCollector<>();

    public NonNullListCollector() {
    }

    @Override // rx.functions.FuncN
    @SuppressWarnings("unchecked")
    public R call(Object[] results) {
        ArrayList<SyveVio> arrayList = new ArrayList<>();
        for (Object result : results) {
            if (result != null) {
                // Each non-null result must be a SyveVio or the cast throws, and if there are no
                // inputs or every input is null the list is empty.
                arrayList.add((SyveVio) result);
            }
        }
        return (R) arrayList;
    }
}
