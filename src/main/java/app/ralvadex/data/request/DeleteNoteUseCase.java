// Deletes one of the coach's notes here (by row id); the next load of the member's notes sends the deletion.
package app.ralvadex.data.request;

import app.core.data.store.member.note.NoteDataMapper;
import rx.Observable;

public class DeleteNoteUseCase {

    public final long localNoteId;
    public NoteDataMapper dataMapper = new NoteDataMapper();

    public DeleteNoteUseCase(long localNoteId) {
        this.localNoteId = localNoteId;
    }

    /** Emits the number of notes deleted (0 when the note is no longer stored). */
    public Observable<Integer> execute() {
        return Observable.fromCallable(() -> dataMapper.markDeleted(localNoteId));
    }
}
