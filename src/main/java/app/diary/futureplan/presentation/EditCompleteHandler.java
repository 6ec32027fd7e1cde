/*
 * RxJava action run with the Timestamp of an edited entry. When that day matches the day the view
 * currently shows, it sets shouldReload on the presenter and reloads.
 */
package app.diary.futureplan.presentation;

import app.units.Timestamp;
import rx.functions.Action1;

public final class EditCompleteHandler<T> implements Action1 {
    public final TrainingDetailsPresenter presenter;

    public EditCompleteHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        this.presenter = trainingDetailsPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        Timestamp timestamp = (Timestamp) obj;
        // An edit on any other day leaves the presenter untouched.
        if (timestamp.isSameDay(TrainingDetailsPresenter.access$getView(this.presenter).getCurrentTimestamp())) {
            this.presenter.shouldReload = true;
            this.presenter.reload();
        }
    }
}
