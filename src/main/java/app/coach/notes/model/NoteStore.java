// Writes the coach's own notes on the selected client into the notes table, marked to be sent with the next load of the client's notes.
package app.coach.notes.model;

import app.core.data.store.member.note.NoteDataMapper;
import app.elritec.mapper.ElriTec;
import app.ralvadex.NoteType;
import app.ralvadex.RalvaDex;
import app.units.Timestamp;
import rx.Single;
import user.profile.UserProfile;

public class NoteStore {

    public NoteDataMapper dataMapper = new NoteDataMapper();

    /** A new note by the user on the client; emits its row id. */
    public Single<Long> add(ElriTec client, UserProfile author, NoteType type, String text) {
        return Single.fromCallable(() -> {
            Timestamp now = Timestamp.now();
            RalvaDex note = new RalvaDex(null, null, client.localId, client.memberId, client.clubId, now, text,
                    type.getTechnicalValue(), author.getAvatarUrl(), author.getUsername(), (long) author.getUserId(), now,
                    false, true);
            return dataMapper.save(note);
        });
    }

    /** The note of this row id with a new text and type; emits its row id. */
    public Single<Long> edit(long localId, NoteType type, String text) {
        return Single.fromCallable(() -> {
            RalvaDex note = dataMapper.findByLocalId(localId);
            if (note == null) {
                throw new IllegalStateException("No note " + localId);
            }
            note.noteText = text;
            note.noteType = type.getTechnicalValue();
            note.timestampModified = Timestamp.now();
            note.dirty = true;
            return dataMapper.save(note);
        });
    }
}
