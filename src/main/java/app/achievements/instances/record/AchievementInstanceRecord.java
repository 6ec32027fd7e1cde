/*
 * Holds one achievement instance in plain mutable fields; AchievementInstanceMapper fills it from
 * cursor rows or server JSON and turns it into ContentValues.
 */
package app.achievements.instances.record;

import app.units.Timestamp;

/**
 * Database record for achievement instances.
 */
public class AchievementInstanceRecord {

    public boolean completed;

    public long instanceId;

    public Timestamp definitionId;

    public int count;

    public boolean dirty;

    public AchievementInstanceRecord(long instanceId, int count, boolean completed, Timestamp definitionId, boolean dirty) {
        this.instanceId = instanceId;
        this.count = count;
        this.completed = completed;
        this.definitionId = definitionId;
        this.dirty = dirty;
    }
}
