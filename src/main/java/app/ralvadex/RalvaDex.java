/*
 * Represents one note about a member, with local and backend ids, the club, author details, text,
 * a type string and created and modified timestamps. The four id fields pass through
 * positiveOrNull in the constructor, and memberId also in setMemberId, so zero or negative ids end
 * up null, while timestamps are stored as given. noteText, noteType, timestampModified, dirty and
 * the four id fields stay mutable; club, author, creation time and deleted are final.
 */
package app.ralvadex;

import app.units.Timestamp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RalvaDex {
    /**
     * A unique ID for this note.
     */
    @Nullable
    public Long id;
    /**
     * Backend identifier.
     */
    @Nullable
    public Long noteId;
    /**
     * Link to the Member this note corresponds to.
     */
    @Nullable
    public Long localMemberId;
    /**
     * ID of the Member this note corresponds to.
     */
    @Nullable
    public Long memberId;
    /**
     * The ID of the club this note corresponds to.
     */
    public final long clubId;
    @Nullable
    public final Timestamp timestampCreated;
    @NotNull
    public String noteText;
    @NotNull
    public String noteType;
    @Nullable
    public final String fromUserAvatar;
    @NotNull
    public final String fromUserName;
    @Nullable
    public final Long fromUserId;
    /**
     * Required; notes built by RalvaDexMapper from JSON get the zero-second timestamp here.
     */
    @NotNull
    public Timestamp timestampModified;
    public final boolean deleted;
    public boolean dirty;

    /**
     * A null value is treated as 0 and so also returns null; for example -3 gives null and 15
     * gives 15.
     */
    @Nullable
    public final Long positiveOrNull(@Nullable Long value) {
        /**
         * Returns value if it's positive, null otherwise.
         */
        if ((value != null ? value : 0L) > 0L) {
            return value;
        } else {
            return null;
        }
    }

    /**
     * Goes through positiveOrNull so that, like the constructor, it stores null for 0 or negative
     * ids; assigning the public field directly skips that rule.
     */
    public final void setMemberId(@Nullable Long memberId) {
        this.memberId = this.positiveOrNull(memberId);
    }

    public RalvaDex(@Nullable Long id, @Nullable Long noteId, @Nullable Long localMemberId, @Nullable Long memberId, long clubId, @Nullable Timestamp timestampCreated, @NotNull String noteText, @NotNull String noteType, @Nullable String fromUserAvatar, @NotNull String fromUserName, @Nullable Long fromUserId, @NotNull Timestamp timestampModified, boolean deleted, boolean dirty) {

        this.noteText = noteText;
        this.noteType = noteType;
        this.fromUserName = fromUserName;
        this.timestampModified = timestampModified;

        this.clubId = clubId;
        this.timestampCreated = timestampCreated;
        this.fromUserAvatar = fromUserAvatar;
        this.fromUserId = fromUserId;
        this.deleted = deleted;
        this.dirty = dirty;
        this.id = this.positiveOrNull(id);
        this.noteId = this.positiveOrNull(noteId);
        this.localMemberId = this.positiveOrNull(localMemberId);
        this.memberId = this.positiveOrNull(memberId);
    }
}
