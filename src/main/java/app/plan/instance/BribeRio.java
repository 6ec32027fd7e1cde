/*
 * Links a user to a plan definition over a start and an end timestamp. The definition can be
 * referenced by a local or a remote id. The four id fields stay reassignable, while dates, user,
 * deleted and dirty are fixed at construction. isValid is what BribeRioMapper uses to reject bad
 * JSON input. equals, hashCode and toString cover all nine fields.
 */
package app.plan.instance;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class BribeRio {
    /**
     * The ids are reassignable and may be null: BribeRioMapper fills localId from the _id column
     * but leaves it null for JSON input.
     */
    public Long localId;
    public Long remoteId;
    /**
     * Either definition id may be null; JSON input sets only the remote one and leaves this local
     * one null.
     */
    public Long localPlanDefinitionId;
    public Long remotePlanDefinitionId;

    public final Timestamp startDate;

    public final Timestamp endDate;

    public final int userId;
    public final boolean deleted;

    public final boolean dirty;

    public BribeRio(Long localId, Long remoteId, Long localPlanDefinitionId, Long remotePlanDefinitionId, Timestamp startDate, Timestamp endDate, int userId, boolean deleted, boolean dirty) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        this.localId = localId;
        this.remoteId = remoteId;
        this.localPlanDefinitionId = localPlanDefinitionId;
        this.remotePlanDefinitionId = remotePlanDefinitionId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.userId = userId;
        this.deleted = deleted;
        this.dirty = dirty;
    }

    /**
     * All three conditions must hold: both timestamps need a non-zero getTime() and userId must be
     * positive. For example, userId 0 or a start time of 0 makes the record invalid.
     */
    public final boolean isValid() {
        return this.startDate.getTime() != 0L && this.endDate.getTime() != 0L && this.userId > 0;
    }

    /**
     * Uses a 31-based chain in field order, with booleans as 1 or 0; because it reads the mutable
     * ids, assigning localId after insertion into a hash set changes the hash.
     */
    @Override
    public int hashCode() {
        Long localId = this.localId;
        int hashCode = (localId != null ? localId.hashCode() : 0) * 31;
        Long remoteId = this.remoteId;
        int hashCode2 = (hashCode + (remoteId != null ? remoteId.hashCode() : 0)) * 31;
        Long localPlanDefinitionId = this.localPlanDefinitionId;
        int hashCode3 = (hashCode2 + (localPlanDefinitionId != null ? localPlanDefinitionId.hashCode() : 0)) * 31;
        Long remotePlanDefinitionId = this.remotePlanDefinitionId;
        int hashCode4 = (hashCode3 + (remotePlanDefinitionId != null ? remotePlanDefinitionId.hashCode() : 0)) * 31;
        Timestamp startDate = this.startDate;
        int hashCode5 = (hashCode4 + (startDate != null ? startDate.hashCode() : 0)) * 31;
        Timestamp endDate = this.endDate;
        int hashCode6 = (((hashCode5 + (endDate != null ? endDate.hashCode() : 0)) * 31) + this.userId) * 31;
        int deletedHash = (hashCode6 + (this.deleted ? 1 : 0)) * 31;
        return deletedHash + (this.dirty ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BribeRio(localId=").append(this.localId).append(", remoteId=").append(this.remoteId).append(", localPlanDefinitionId=").append(this.localPlanDefinitionId).append(", remotePlanDefinitionId=").append(this.remotePlanDefinitionId).append(", startDate=").append(this.startDate).append(", endDate=").append(this.endDate).append(", userId=").append(this.userId).append(", deleted=").append(this.deleted).append(", dirty=").append(this.dirty).append(")");
        return sb.toString();
    }

    /**
     * Compares all nine fields, the mutable ids included, so the same record before and after
     * receiving a localId is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BribeRio)) {
                return false;
            }
            BribeRio bribeRio = (BribeRio) obj;
            return Intrinsics.areEqual(this.localId, bribeRio.localId) && Intrinsics.areEqual(this.remoteId, bribeRio.remoteId) && Intrinsics.areEqual(this.localPlanDefinitionId, bribeRio.localPlanDefinitionId) && Intrinsics.areEqual(this.remotePlanDefinitionId, bribeRio.remotePlanDefinitionId) && Intrinsics.areEqual(this.startDate, bribeRio.startDate) && Intrinsics.areEqual(this.endDate, bribeRio.endDate) && this.userId == bribeRio.userId && this.deleted == bribeRio.deleted && this.dirty == bribeRio.dirty;
        }
        return true;
    }
}
