/*
 * Immutable record pairing a club id with a content club id and a content type string. equals,
 * hashCode and toString are value-based over those three fields.
 */
package k.a.d.d.b.subscribedcontent;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribedContent {
    public final long clubId;
    public final long contentClubId;
    public final String contentType;

    public SubscribedContent(long clubId, long contentClubId, String contentType) {
        // Throws if contentType is null. As a plain String it can hold any text, not only a
        // ContentType technical value.
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        this.clubId = clubId;
        this.contentClubId = contentClubId;
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubscribedContent) {
                SubscribedContent subscribedContent = (SubscribedContent) obj;
                // Equal only when both ids and the contentType string match; the same reference
                // returns true before any field is read.
                if (this.clubId == subscribedContent.clubId && this.contentClubId == subscribedContent.contentClubId && Intrinsics.areEqual(this.contentType, subscribedContent.contentType)) {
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
        long contentClubId = this.contentClubId;
        String contentType = this.contentType;
        // Each long is folded by XOR of its high and low halves. clubId 1 and contentClubId 2 give
        // (1*31+2)*31 = 1023, and then contentType's hash is added.
        return ((((((int) (clubId ^ (clubId >>> 32))) * 31) + ((int) (contentClubId ^ (contentClubId >>> 32)))) * 31) + (contentType != null ? contentType.hashCode() : 0));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubscribedContent(clubId=");
        sb.append(this.clubId);
        sb.append(", contentClubClubId=");
        sb.append(this.contentClubId);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(")");
        return sb.toString();
    }
}
