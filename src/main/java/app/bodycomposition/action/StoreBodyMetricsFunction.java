/*
 * Rx map step that stores a loaded list of body metric definitions on the view model and replaces
 * the list with true, so later steps see only that the store happened.
 */
package app.bodycomposition.action;

import java.util.ArrayList;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import kotlin.jvm.internal.Intrinsics;

public final class StoreBodyMetricsFunction<T, R> implements rx.functions.Func1<T, R> {
    public final BodyCompositionViewModel viewModel;

    public StoreBodyMetricsFunction(BodyCompositionViewModel bodyCompositionViewModel) {
        this.viewModel = bodyCompositionViewModel;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        ArrayList<SyveVioDefinition> arrayList = (ArrayList) obj;
        BodyCompositionViewModel bodyCompositionViewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(arrayList, "syveVioDefinitions");
        // The field now points to this same list instance and replaces any earlier one; a null
        // list has already failed the check above under the name "syveVioDefinitions".
        bodyCompositionViewModel.syveVioDefinitions = arrayList;
        return Boolean.TRUE;
    }
}
