/*
 * Holds one medical record of a member: a type string with its value, ownership ids, three
 * optional timestamps and deleted and dirty flags. The constructor normalizes its inputs so that
 * ids of zero or less and timestamps of zero milliseconds become null. After construction,
 * updateValue is the path for edits, stamping the edit time and marking the record dirty.
 */
package app.medical;

import app.units.Timestamp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MedicalInfo {
    @Nullable
    public final Long id;
    @Nullable
    public final String guid;
    @Nullable
    public final Long localMemberId;
    @Nullable
    public Long memberId;
    public final long clubId;
    @NotNull
    public final String type;
    @Nullable
    public final Timestamp timestampCreated;
    @Nullable
    public Timestamp timestampEdit;
    @Nullable
    public final Timestamp timestampEndDate;
    public final boolean deleted;
    @NotNull
    public String value;
    public boolean dirty;

    /**
     * Maps null, 0 and negatives to null; for example 0 gives null and 42 gives 42.
     */
    public final Long positiveOrNull(Long value) {
        if (value != null && value > 0L) {
            return value;
        }

        return null;
    }

    public final Timestamp nonZeroOrNull(Timestamp value) {
        if (value != null && value.getMillis() != 0L) {
            return value;
        }

        return null;
    }

    public final void updateValue(@NotNull String value) {
        this.value = value;
        timestampEdit = Timestamp.Companion.now();
        dirty = true;
    }

    public MedicalInfo(@Nullable Long id, @Nullable String guid, @Nullable Long localMemberId, @Nullable Long memberId, long clubId, @NotNull String type, @NotNull String value, @Nullable Timestamp timestampCreated, @Nullable Timestamp timestampEdit, @Nullable Timestamp timestampEndDate, boolean deleted, boolean dirty) {
        this.guid = guid;
        this.clubId = clubId;
        this.type = type;
        this.deleted = deleted;
        this.value = "";
        this.id = this.positiveOrNull(id);
        this.localMemberId = this.positiveOrNull(localMemberId);
        this.memberId = this.positiveOrNull(memberId);
        // updateValue also sets timestampEdit to now and dirty to true, but the assignments below
        // overwrite both with the normalized argument and the given flag, so a null edit timestamp
        // stays null.
        updateValue(value);
        this.timestampCreated = nonZeroOrNull(timestampCreated);
        this.timestampEdit = nonZeroOrNull(timestampEdit);
        this.timestampEndDate = nonZeroOrNull(timestampEndDate);
        this.dirty = dirty;
    }
}
