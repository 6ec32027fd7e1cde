/*
 * Holds one measured value of a given type with its unit, unit system, time and sync flags. One
 * constructor rebuilds a stored or downloaded record with its ids. The other creates a new,
 * unsynced entry that has no ids yet.
 */
package app.syvevio;

import androidx.annotation.Nullable;

import app.units.Timestamp;

/**
 * Model for working with SyveVio data
 */
public class SyveVio {

    public Long entityId;
    public @Nullable Long remoteId;
    public int unitSystem;
    public final String type;
    public final float value;
    public Timestamp timestamp;
    public final String unit;
    public final Timestamp lastUpdated;
    public final boolean isEditable;
    public final boolean isSynced;

    public SyveVio(
            @Nullable Long entityId,
            @Nullable Long remoteId,
            int unitSystem,
            String type,
            final float value,
            Timestamp timestamp,
            String unit,
            Timestamp lastUpdated,
            boolean synced,
            boolean isEditable
    ) {

        // Ids that are not positive are stored as null
        this.entityId = (entityId != null && entityId > 0) ? entityId : null;
        this.remoteId = (remoteId != null && remoteId > 0) ? remoteId : null;

        this.unitSystem = unitSystem;
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.unit = unit;
        this.lastUpdated = lastUpdated;
        this.isSynced = synced;
        this.isEditable = isEditable;

    }

    /**
     * The new entry keeps a copy as its timestamp and the passed object as lastUpdated, so later
     * changes to timestamp do not move lastUpdated.
     */
    public SyveVio(int unitSystem, String type, float value, Timestamp timestamp, String unit, boolean isEditable) {
        this.unitSystem = unitSystem;
        this.type = type;
        this.value = value;
        this.timestamp = timestamp.copy();
        this.unit = unit;
        this.lastUpdated = timestamp;
        this.isEditable = isEditable;
        this.isSynced = false;

        this.entityId = null;
        this.remoteId = null;

    }

    public boolean isValid() {
        // Both the value and the timestamp's milliseconds must be strictly positive, so 0 fails.
        return value > 0 && timestamp.getMillis() > 0;
    }

}
