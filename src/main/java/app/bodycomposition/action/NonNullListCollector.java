package app.bodycomposition.action;

import app.client.common.structure.domain.model.bodymetric.BodyMetricDefinition;
import java.util.ArrayList;
import rx.functions.FuncN;

/**
 * Merges several lookups into one list, dropping lookups that found nothing.
 */
public final class NonNullListCollector<R> implements k_2<R> {
    public static final NonNullListCollector INSTANCE = new NonNullListCollector<>();

    public NonNullListCollector() {
    }

    @Override // rx.functions.FuncN
    @SuppressWarnings("unchecked")
    public R call(Object[] objArr) {
        ArrayList<BodyMetricDefinition> arrayList = new ArrayList<>();
        // An empty array or all-null results give an empty list, never null.
        for (Object obj : objArr) {
            if (obj != null) {
                arrayList.add((BodyMetricDefinition) obj);
            }
        }
        return (R) arrayList;
    }
}
