// What the notes screen works with: the loader of a client's notes, the notes table and the writer of the coach's notes.
package app.coach.notes.model;

import app.core.data.store.member.note.NoteDataMapper;
import app.ralvadex.data.NoteLoader;

public class NoteModel {
    public NoteLoader loader;
    public NoteDataMapper dataMapper;
    public NoteStore store;
}
