// One row of the coach's notes on a client: the note with its author and type.
package app.coach.notes.model;

import app.ralvadex.NoteType;
import app.ralvadex.RalvaDex;
import app.units.Timestamp;

public class NoteOverviewItem {

    /**
     * This is the note's row id in the notes table, and the only field hashCode uses.
     */
    public final long localId;
    public final NoteType type;
    public final long authorId;
    public final String imageId;
    public final String username;
    public final String mainText;
    public final Timestamp timestamp;

    public NoteOverviewItem(long localId, NoteType type, long authorId, String imageId, String username, String mainText,
                            Timestamp timestamp) {
        this.localId = localId;
        this.type = type;
        this.authorId = authorId;
        this.imageId = imageId;
        this.username = username;
        this.mainText = mainText;
        this.timestamp = timestamp;
    }

    /** The row of a stored note; a type the app doesn't know stays null. */
    public static NoteOverviewItem of(RalvaDex note) {
        NoteType type = null;
        for (NoteType candidate : NoteType.values()) {
            // noteType is passed to equals, so a null stored type matches no candidate and the
            // item's type stays null.
            if (candidate.getTechnicalValue().equals(note.noteType)) {
                type = candidate;
            }
        }
        // A missing author id becomes 0. The time shown is the creation time, falling back to the
        // modification time when there is none, and both may be null.
        return new NoteOverviewItem(note.id, type, note.fromUserId != null ? note.fromUserId : 0L, note.fromUserAvatar,
                note.fromUserName, note.noteText, note.timestampCreated != null ? note.timestampCreated : note.timestampModified);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NoteOverviewItem)) {
            return false;
        }
        NoteOverviewItem item = (NoteOverviewItem) other;
        // Every field takes part, so two items with the same localId but a different text are not
        // equal.
        return localId == item.localId && type == item.type && authorId == item.authorId
                && java.util.Objects.equals(imageId, item.imageId) && java.util.Objects.equals(username, item.username)
                && java.util.Objects.equals(mainText, item.mainText) && java.util.Objects.equals(timestamp, item.timestamp);
    }

    @Override
    public int hashCode() {
        // Only localId is hashed. Equal items always share a localId and therefore a hash, and an
        // edited note keeps its hash.
        return Long.hashCode(localId);
    }
}
