// After a note was deleted: the notes are shown again.
package app.coach.notes.presenter;

import app.util.CommonUtils;
import rx.Subscriber;

public final class DeleteNoteSubscriber extends Subscriber<Integer> {

    public final NotesPresenter presenter;

    public DeleteNoteSubscriber(NotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer deleted) {
        // Whatever count the delete emits, even 0, the presenter reloads the notes.
        presenter.loadNotes();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // A failed delete is only logged, and the notes are not reloaded.
        CommonUtils.logThrowable(error);
    }
}
