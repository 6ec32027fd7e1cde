/*
 * Final step of PlanDaysHandler's flow. It receives the zipped results, one per chosen plan day,
 * and shows a pluralised confirmation whose number is the count of those results. It reaches the
 * presenter through its PlanDaysHandler parent.
 */
package app.diary.futureplan.presentation;

import app.confirmation.text.ConfirmationTextFormatter;
import app.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FuturePlanDaysConfirmation extends Lambda<Unit> implements Function1<List<? extends Integer>, Unit> {
    public final PlanDaysHandler parent;

    public FuturePlanDaysConfirmation(PlanDaysHandler planDaysHandler) {
        super(1);
        this.parent = planDaysHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends Integer> result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        ConfirmationTextFormatter confirmationTextFormatter = this.parent.presenter.getConfirmationTextFormatter();
        int size = result.size();
        ResourceProvider resourceProvider = confirmationTextFormatter.resourceRetriever;
        if (resourceProvider != null) {
            // size drives both the plural form and the format argument, so two plan days give a
            // message counting 2. Only the list's length matters, not the integers inside it.
            String message = resourceProvider.getQuantityString(R.plurals.confirmation_added_activities_future_plan_days, size, size);
            TrainingDetailsPresenter.access$getView(this.parent.presenter).showMessage(message);
            return Unit.INSTANCE;
        }
        // If resourceRetriever was never set, this throws instead of showing the message.
        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        throw null;
    }
}
