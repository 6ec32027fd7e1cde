/*
 * RxJava action run after future plan days are removed. It ignores its argument, shows a fixed
 * confirmation string through the view, and then reloads the presenter.
 */
package app.diary.futureplan.presentation;

import app.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vondelgym.R;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveFuturePlanConfirmation<T> implements Action1 {
    public final TrainingDetailsPresenter presenter;

    public RemoveFuturePlanConfirmation(TrainingDetailsPresenter trainingDetailsPresenter) {
        this.presenter = trainingDetailsPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ResourceProvider resourceProvider = this.presenter.getConfirmationTextFormatter().resourceRetriever;
        // If resourceRetriever is unset, this throws before either the message is shown or the
        // reload starts.
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String message = resourceProvider.getString(R.string.confirmation_removed_activities_future_plan_days);
        TrainingDetailsPresenter.access$getView(this.presenter).showMessage(message);
        // The reload is requested only after the message has been handed to the view.
        this.presenter.reload();
    }
}
