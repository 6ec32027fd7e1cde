package app.bodycomposition.action;

import java.util.ArrayList;

import app.client.common.structure.domain.model.bodymetric.BodyMetricDefinition;
import t1.v.c.i;

/**
 * Keeps the loaded definitions on the view model and signals completion with true.
 */
public final class StoreBodyMetricsFunction<T, R> implements x2.t.g<T, R> {
    public final BodyCompositionViewModel viewModel;

    public StoreBodyMetricsFunction(BodyCompositionViewModel bodyCompositionViewModel) {
        this.viewModel = bodyCompositionViewModel;
    }

    @Override // x2.t.g
    public Object call(Object obj) {
        ArrayList<BodyMetricDefinition> arrayList = (ArrayList) obj;
        BodyCompositionViewModel bodyCompositionViewModel = this.viewModel;
        // Throws if the list is null, so the view model never holds a null list.
        i.b(arrayList, "syveVioDefinitions");
        bodyCompositionViewModel.syveVioDefinitions = arrayList;
        // The result is a flag only; the data travels through the view model field.
        return Boolean.TRUE;
    }
}
