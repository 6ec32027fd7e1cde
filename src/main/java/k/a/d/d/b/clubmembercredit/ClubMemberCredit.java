/*
 * Serializable value object for one member's credit on one club service. It has value-based equals
 * and hashCode over all six fields and a readable toString.
 */
package k.a.d.d.b.clubmembercredit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCredit implements Serializable {
    public final long clubId;
    public final long memberId;
    public final String serviceType;
    public final String serviceName;
    public final int creditAmount;
    public final boolean creditUnlimited;

    /**
     * Throws if serviceType or serviceName is null, so both string fields are non-null once the
     * object exists.
     */
    public ClubMemberCredit(long clubId, long memberId, String serviceType, String serviceName, int creditAmount, boolean creditUnlimited) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.clubId = clubId;
        this.memberId = memberId;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.creditAmount = creditAmount;
        this.creditUnlimited = creditUnlimited;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Anything that is not a ClubMemberCredit,
        // including null, gives false. Otherwise all six fields must match, with the strings
        // compared by value through Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof ClubMemberCredit) {
                ClubMemberCredit clubMemberCredit = (ClubMemberCredit) obj;
                if (this.clubId == clubMemberCredit.clubId && this.memberId == clubMemberCredit.memberId && Intrinsics.areEqual(this.serviceType, clubMemberCredit.serviceType) && Intrinsics.areEqual(this.serviceName, clubMemberCredit.serviceName) && this.creditAmount == clubMemberCredit.creditAmount && this.creditUnlimited == clubMemberCredit.creditUnlimited) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long clubId = this.clubId;
        long memberId = this.memberId;
        String serviceType = this.serviceType;
        // Each long is folded to an int by XOR of its high and low halves, and fields are combined
        // with multiplier 31 in the order equals checks them, so equal objects hash alike. For
        // example, clubId 1 and memberId 2 give (1*31+2)*31 = 1023 before serviceType's hash is
        // added.
        int hashCode = ((((((int) (clubId ^ (clubId >>> 32))) * 31) + ((int) (memberId ^ (memberId >>> 32)))) * 31) + (serviceType != null ? serviceType.hashCode() : 0)) * 31;
        String serviceName = this.serviceName;
        int hashCode2 = (((hashCode + (serviceName != null ? serviceName.hashCode() : 0)) * 31) + this.creditAmount) * 31;
        // The boolean adds 1 or 0 as the last term.
        return hashCode2 + (this.creditUnlimited ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, e.g. ClubMemberCredit(clubId=1, memberId=2,
        // serviceType=..., ...).
        StringBuilder sb = new StringBuilder();
        sb.append("ClubMemberCredit(clubId=");
        sb.append(this.clubId);
        sb.append(", memberId=");
        sb.append(this.memberId);
        sb.append(", serviceType=");
        sb.append(this.serviceType);
        sb.append(", serviceName=");
        sb.append(this.serviceName);
        sb.append(", creditAmount=");
        sb.append(this.creditAmount);
        sb.append(", creditUnlimited=");
        sb.append(this.creditUnlimited);
        sb.append(")");
        return sb.toString();
    }
}
