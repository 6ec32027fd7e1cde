/*
 * Holds one workout plan definition as a mutable record, with equals, hashCode and toString built
 * over every field. The constructor rejects null for name, modified, description, difficulty,
 * goal, privacy, dayNames and daysWithActivities. The ids, thumbnail, equipment, equipmentKeys and
 * clubId may be null. Most non-final fields can be reassigned directly, but only setDayNames goes
 * through touch, which stamps modified with the current time and sets dirty. Because equals and
 * hashCode read mutable fields such as modified and dirty, changing an instance after it is put in
 * a hashed collection breaks later lookups.
 */
package app.plan.definition;

import java.util.List;

import app.activity.mapping.Activity2;
import app.club.info.ClubInfo;
import k.a.d.d.b.l.goal.Goal;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class PlanDefinition {
    /**
     * Nullable and reassignable, unlike remoteId, which is fixed at construction;
     * PlanDefinitionFactory creates both as null.
     */
    public Long localId;
    public final Long remoteId;
    public String name;
    public Timestamp modified;
    /**
     * Stored as a long but fixed after construction; the factory widens an int position into it.
     */
    public final long order;
    public String thumbnail;
    public String description;
    public ClubInfo difficulty;
    /**
     * Plain long with no null state; the factory default is 0.
     */
    public long duration;
    public Goal goal;
    public Privacy privacy;
    public String equipment;
    public List<String> equipmentKeys;
    public List<String> dayNames;
    /**
     * Fixed after construction; the factory default is 1.
     */
    public final int repeat;
    public final boolean proOnly;
    /**
     * Reassignable, unlike repeat; the factory default is 1, matching its single default day name.
     */
    public int daysPerWeek;
    public final boolean isCustom;
    public final boolean isPublic;
    public boolean isMine;
    public final boolean isCircuitTraining;
    public final Long clubId;
    /**
     * Both flags are plain booleans: touch sets dirty to true, and the factory builds new
     * definitions with deleted false and dirty true.
     */
    public boolean deleted;
    public boolean dirty;
    /**
     * Nested lists of Activity2; the factory starts it empty, and copies made by
     * PlanDefinitionUpdater do not carry over the source's lists.
     */
    public List<List<Activity2>> daysWithActivities;

    /**
     * All null checks run before any assignment, so a failing check throws before any field is
     * set; arguments, lists included, are stored by reference, so the caller's lists stay shared
     * with this instance.
     */
    public PlanDefinition(Long localId, Long remoteId, String name, Timestamp modified, long order, String thumbnail, String description, ClubInfo difficulty, long duration, Goal goal, Privacy privacy, String equipment, List<String> equipmentKeys, List<String> dayNames, int repeat, boolean proOnly, int daysPerWeek, boolean isCustom, boolean isPublic, boolean isMine, boolean isCircuitTraining, Long clubId, boolean deleted, boolean dirty, List<List<Activity2>> daysWithActivities) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(modified, "modified");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(difficulty, "difficulty");
        Intrinsics.checkParameterIsNotNull(goal, "goal");
        Intrinsics.checkParameterIsNotNull(privacy, "privacy");
        Intrinsics.checkParameterIsNotNull(dayNames, "dayNames");
        Intrinsics.checkParameterIsNotNull(daysWithActivities, "daysWithActivities");
        this.localId = localId;
        this.remoteId = remoteId;
        this.name = name;
        this.modified = modified;
        this.order = order;
        this.thumbnail = thumbnail;
        this.description = description;
        this.difficulty = difficulty;
        this.duration = duration;
        this.goal = goal;
        this.privacy = privacy;
        this.equipment = equipment;
        this.equipmentKeys = equipmentKeys;
        this.dayNames = dayNames;
        this.repeat = repeat;
        this.proOnly = proOnly;
        this.daysPerWeek = daysPerWeek;
        this.isCustom = isCustom;
        this.isPublic = isPublic;
        this.isMine = isMine;
        this.isCircuitTraining = isCircuitTraining;
        this.clubId = clubId;
        this.deleted = deleted;
        this.dirty = dirty;
        this.daysWithActivities = daysWithActivities;
    }

    /**
     * Replaces the list reference rather than editing the old list, then calls touch; assigning
     * the public field directly skips both the null check and the dirty flag.
     */
    public final void setDayNames(List<String> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.dayNames = value;
        touch();
    }

    // Marks the definition as modified now and pending sync.
    public final void touch() {
        // Since equals and hashCode include modified, two otherwise identical definitions touched
        // at different moments compare unequal.
        this.modified = Timestamp.Companion.now();
        this.dirty = true;
    }

    /**
     * Uses the usual 31-multiplier chain over the same fields equals compares, in declaration
     * order, with int overflow wrapping silently. Longs fold as (int)(v ^ (v >>> 32)): order
     * 4294967296 gives 4294967297, which casts to 1. Booleans add 1 or 0, and lists add their
     * element-based hash, so reordering dayNames changes the result.
     */
    @Override
    public int hashCode() {
        Long localId = this.localId;
        int hashCode = (localId != null ? localId.hashCode() : 0) * 31;
        Long remoteId = this.remoteId;
        int hashCode2 = (hashCode + (remoteId != null ? remoteId.hashCode() : 0)) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name != null ? name.hashCode() : 0)) * 31;
        Timestamp modified = this.modified;
        int hashCode4 = modified != null ? modified.hashCode() : 0;
        long order = this.order;
        int orderHash = (((hashCode3 + hashCode4) * 31) + ((int) (order ^ (order >>> 32)))) * 31;
        String thumbnail = this.thumbnail;
        int hashCode5 = (orderHash + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        String description = this.description;
        int hashCode6 = (hashCode5 + (description != null ? description.hashCode() : 0)) * 31;
        ClubInfo difficulty = this.difficulty;
        int hashCode7 = difficulty != null ? difficulty.hashCode() : 0;
        long duration = this.duration;
        // The goal hash is added here without its own variable, but the chain still follows field
        // order, with privacy next.
        int durationHash = ((((hashCode6 + hashCode7) * 31) + ((int) (duration ^ (duration >>> 32)))) * 31) + (this.goal != null ? this.goal.hashCode() : 0);
        int hashCode8 = ((durationHash * 31) + (this.privacy != null ? this.privacy.hashCode() : 0)) * 31;
        String equipment = this.equipment;
        int hashCode9 = (hashCode8 + (equipment != null ? equipment.hashCode() : 0)) * 31;
        List<String> equipmentKeys = this.equipmentKeys;
        int hashCode10 = (hashCode9 + (equipmentKeys != null ? equipmentKeys.hashCode() : 0)) * 31;
        List<String> dayNames = this.dayNames;
        int dayNamesHash = dayNames != null ? dayNames.hashCode() : 0;
        int repeatHash = (((hashCode10 + dayNamesHash) * 31) + this.repeat) * 31;
        int daysPerWeekHash = (((repeatHash + (this.proOnly ? 1 : 0)) * 31) + this.daysPerWeek) * 31;
        int customHash = (daysPerWeekHash + (this.isCustom ? 1 : 0)) * 31;
        int publicHash = (customHash + (this.isPublic ? 1 : 0)) * 31;
        int mineHash = (publicHash + (this.isMine ? 1 : 0)) * 31;
        int circuitHash = (mineHash + (this.isCircuitTraining ? 1 : 0)) * 31;
        Long clubId = this.clubId;
        int hashCode11 = (circuitHash + (clubId != null ? clubId.hashCode() : 0)) * 31;
        int deletedHash = (hashCode11 + (this.deleted ? 1 : 0)) * 31;
        int dirtyHash = (deletedHash + (this.dirty ? 1 : 0)) * 31;
        List<List<Activity2>> daysWithActivities = this.daysWithActivities;
        return dirtyHash + (daysWithActivities != null ? daysWithActivities.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order as name=value pairs; nested lists print through
     * their own toString, so output grows with the number of activities.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlanDefinition(localId=").append(this.localId).append(", remoteId=").append(this.remoteId).append(", name=").append(this.name).append(", modified=").append(this.modified).append(", order=").append(this.order).append(", thumbnail=").append(this.thumbnail).append(", description=").append(this.description).append(", difficulty=").append(this.difficulty).append(", duration=").append(this.duration).append(", goal=").append(this.goal).append(", privacy=").append(this.privacy).append(", equipment=").append(this.equipment).append(", equipmentKeys=").append(this.equipmentKeys).append(", dayNames=").append(this.dayNames).append(", repeat=").append(this.repeat).append(", proOnly=").append(this.proOnly).append(", daysPerWeek=").append(this.daysPerWeek).append(", isCustom=").append(this.isCustom).append(", isPublic=").append(this.isPublic).append(", isMine=").append(this.isMine).append(", isCircuitTraining=").append(this.isCircuitTraining).append(", clubId=").append(this.clubId).append(", deleted=").append(this.deleted).append(", dirty=").append(this.dirty).append(", daysWithActivities=").append(this.daysWithActivities).append(")");
        return sb.toString();
    }

    /**
     * Identity short-circuits to true, and null or a non-PlanDefinition fails the instanceof
     * check. Otherwise primitives are compared with == and objects and lists with null-safe
     * equals, stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlanDefinition)) {
                return false;
            }
            PlanDefinition planDefinition = (PlanDefinition) obj;
            return Intrinsics.areEqual(this.localId, planDefinition.localId) && Intrinsics.areEqual(this.remoteId, planDefinition.remoteId) && Intrinsics.areEqual(this.name, planDefinition.name) && Intrinsics.areEqual(this.modified, planDefinition.modified) && this.order == planDefinition.order && Intrinsics.areEqual(this.thumbnail, planDefinition.thumbnail) && Intrinsics.areEqual(this.description, planDefinition.description) && Intrinsics.areEqual(this.difficulty, planDefinition.difficulty) && this.duration == planDefinition.duration && Intrinsics.areEqual(this.goal, planDefinition.goal) && Intrinsics.areEqual(this.privacy, planDefinition.privacy) && Intrinsics.areEqual(this.equipment, planDefinition.equipment) && Intrinsics.areEqual(this.equipmentKeys, planDefinition.equipmentKeys) && Intrinsics.areEqual(this.dayNames, planDefinition.dayNames) && this.repeat == planDefinition.repeat && this.proOnly == planDefinition.proOnly && this.daysPerWeek == planDefinition.daysPerWeek && this.isCustom == planDefinition.isCustom && this.isPublic == planDefinition.isPublic && this.isMine == planDefinition.isMine && this.isCircuitTraining == planDefinition.isCircuitTraining && Intrinsics.areEqual(this.clubId, planDefinition.clubId) && this.deleted == planDefinition.deleted && this.dirty == planDefinition.dirty && Intrinsics.areEqual(this.daysWithActivities, planDefinition.daysWithActivities);
        }
        return true;
    }
}
