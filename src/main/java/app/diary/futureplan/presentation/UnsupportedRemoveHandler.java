/*
 * RxJava error action for removals. When the error is the interactor's
 * unsupported-future-superset-removal exception, the view shows its unsupported-removal notice.
 */
package app.diary.futureplan.presentation;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import rx.functions.Action1;

public final class UnsupportedRemoveHandler<T> implements Action1 {
    public final TrainingDetailsPresenter presenter;

    public UnsupportedRemoveHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        this.presenter = trainingDetailsPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object error) {
        // Any other error is ignored here. The cast requires the argument to be a Throwable.
        if (((Throwable) error) instanceof ActivityDiaryDayFuturePlanDayRemoveInteractor.UnsupportedActionRemoveFutureSupersetsException) {
            TrainingDetailsPresenter.access$getView(this.presenter).showUnsupportedRemoval();
        }
    }
}
