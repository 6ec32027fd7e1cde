/*
 * Zero-argument Kotlin callback bound to a presenter and a count of removed items. It hides the
 * view's progress indicator and shows a confirmation text built from that count and the view's
 * current day.
 */
package app.diary.futureplan.presentation;

import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmationMessageShower extends Lambda<Unit> implements Function0<Unit> {
    public final TrainingDetailsPresenter presenter;
    public final int removedItemCount;

    public ConfirmationMessageShower(TrainingDetailsPresenter trainingDetailsPresenter, int removedItemCount) {
        super(0);
        this.presenter = trainingDetailsPresenter;
        this.removedItemCount = removedItemCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        TrainingDetailsPresenter.access$getView(this.presenter).hideProgress();
        Timestamp currentTimestamp = TrainingDetailsPresenter.access$getView(this.presenter).getCurrentTimestamp();
        // formatConfirmation combines removedItemCount with the timestamp read from the view when
        // invoke runs, not when the callback was constructed.
        String formatConfirmation = this.presenter.getConfirmationTextFormatter().formatConfirmation(this.removedItemCount, currentTimestamp);
        this.presenter.showMessage(formatConfirmation);
        return Unit.INSTANCE;
    }
}
