// Loads the coach's notes on a member: sends the notes changed here, downloads the member's notes into the notes table and reads them back.
package app.ralvadex.data;

import java.util.List;

import app.core.data.store.member.note.NoteDataMapper;
import app.ralvadex.RalvaDex;
import app.ralvadex.RalvaDexMapper;
import app.util.CommonUtils;
import rx.Single;

public class NoteLoader {

    public RalvaDexMapper mapper;
    public NoteRepository repository;
    public NoteDataMapper dataMapper = new NoteDataMapper();

    /**
     * The member's notes (of the type, a technical value, when one is given), newest first. Without a
     * connection the notes stored here are shown.
     */
    public Single<List<RalvaDex>> load(long memberId, String type) {
        // One load at a time: a download stored after a later load's delete would bring the note back.
        return Single.fromCallable(() -> {
            synchronized (NoteLoader.class) {
                try {
                    sendChanged(memberId);
                    List<RalvaDex> downloaded = mapper.fromJsonModels(repository.downloadNotes(memberId).toBlocking().value());
                    dataMapper.storeDownloaded(memberId, downloaded);
                } catch (RuntimeException e) {
                    CommonUtils.logThrowable(e);
                }
                return dataMapper.findNotes(memberId, type);
            }
        });
    }

    /** Sends the member's notes written, edited or deleted here. */
    void sendChanged(long memberId) {
        for (RalvaDex note : dataMapper.findDirty(memberId)) {
            if (note.deleted) {
                if (note.noteId != null) {
                    repository.deleteNote(note.noteId).toBlocking().value();
                }
                dataMapper.remove(note.id);
            } else if (note.noteId == null) {
                dataMapper.markSent(note.id, repository.uploadNote(note).toBlocking().value());
            } else {
                repository.updateNote(note).toBlocking().value();
                dataMapper.markSent(note.id, note.noteId);
            }
        }
    }
}
