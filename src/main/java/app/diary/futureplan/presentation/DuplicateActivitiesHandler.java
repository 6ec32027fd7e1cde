/*
 * Kotlin callback fed the number of duplicated activities. It tracks a duplicate analytics event,
 * builds a pluralised confirmation that names the target day, and shows it. It then marks the
 * TrainingDetailsPresenter as needing a refresh, requests a delayed reload and an immediate
 * reload, and sends a data-changed notification. The presenter is reached through parent.this$0,
 * and the target day is the timestamp captured at construction.
 */
package app.diary.futureplan.presentation;

import app.analytics.events.ActionEvent;
import app.confirmation.text.ConfirmationTextFormatter;
import app.resources.ResourceProvider;
import app.units.Timestamp;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DuplicateActivitiesHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final DuplicateParent parent;
    public final Timestamp timestamp;

    public DuplicateActivitiesHandler(DuplicateParent duplicateParent, Timestamp timestamp) {
        super(1);
        this.parent = duplicateParent;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        int intValue = num.intValue();
        // Analytics is tracked before the resource check, so the event is recorded even if
        // building the message later throws.
        this.parent.this$0.getAnalytics().track(ActionEvent.ACTION_ACTIVITY_DUPLICATE);
        ConfirmationTextFormatter confirmationTextFormatter = this.parent.this$0.getConfirmationTextFormatter();
        Timestamp timestamp = this.timestamp;
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        ResourceProvider resourceProvider = confirmationTextFormatter.resourceRetriever;
        if (resourceProvider != null) {
            // intValue is passed twice: once to pick the plural form and once as the first format
            // argument, followed by the formatted day label. For example, 3 selects the plural
            // form and fills in 3.
            String quantityStringWithFormatArgs = resourceProvider.getQuantityStringWithFormatArgs(R.plurals.confirmation_copied_activities, intValue, intValue, confirmationTextFormatter.formatDayLabel(timestamp));
            this.parent.this$0.showMessage(quantityStringWithFormatArgs);
            TrainingDetailsPresenter trainingDetailsPresenter = this.parent.this$0;
            trainingDetailsPresenter.needsRefresh = true;
            TrainingDetailsPresenter.reloadDelayed$default(trainingDetailsPresenter, 0L, 1);
            this.parent.this$0.reload();
            TrainingDetailsPresenter.notifyDataChanged$default(this.parent.this$0);
            return Unit.INSTANCE;
        }
        // If resourceRetriever was never set, this throws an uninitialized-property exception, so
        // no message is shown and no reload or refresh happens.
        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        throw null;
    }
}
