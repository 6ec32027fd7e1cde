package club.cytalor;

/**
 * One club membership of a user as the club_member table stores it: the user, the member id in
 * the club, the club and its super club, the club's own ids for the member, and whether the member
 * has the pro membership (null for rows stored before that column existed).
 */
public final class ClubProfile {
    public final long userId;
    public final long memberId;
    public final long clubId;
    public final Long superClubId;
    public final String externalMemberId;
    public final String clubMemberId;
    public final Boolean memberPro;

    public ClubProfile(long userId, long memberId, long clubId, Long superClubId, String externalMemberId,
                       String clubMemberId, Boolean memberPro) {
        this.userId = userId;
        this.memberId = memberId;
        this.clubId = clubId;
        this.superClubId = superClubId;
        this.externalMemberId = externalMemberId;
        this.clubMemberId = clubMemberId;
        this.memberPro = memberPro;
    }

    @Override
    public String toString() {
        return "ClubProfile(userId=" + userId + ", memberId=" + memberId + ", clubId=" + clubId
                + ", superClubId=" + superClubId + ", memberPro=" + memberPro + ")";
    }
}
