// A community group: what the app stores of it (the fitgroup table) and shows.
package app.group;

import java.io.Serializable;

/**
 * A community group, read from the club API or the groups table; handed between screens as an
 * intent extra.
 */
public class Group implements Serializable {
    public final int id;
    public final String name;
    public final String descr;
    public final String language;
    public final boolean joinable;
    public final boolean allowedToComment;
    public final boolean allowedToPost;
    public final int nrMembers;
    public final boolean joined;
    public final boolean pendingInvitation;
    /** Null when the group belongs to no club. */
    public final Integer clubId;
    public final String avatar;
    public final String headerImage;
    /** Whether a member list of the group leaves the signed-in user out. */
    public boolean showOthersOnly;

    public Group(int id, String name, String descr, String language, boolean joinable, boolean allowedToComment,
            boolean allowedToPost, int nrMembers, boolean joined, boolean pendingInvitation, Integer clubId, String avatar,
            String headerImage) {
        this.id = id;
        this.name = name;
        this.descr = descr;
        this.language = language;
        this.joinable = joinable;
        this.allowedToComment = allowedToComment;
        this.allowedToPost = allowedToPost;
        this.nrMembers = nrMembers;
        this.joined = joined;
        this.pendingInvitation = pendingInvitation;
        this.clubId = clubId;
        this.avatar = avatar;
        this.headerImage = headerImage;
    }

    public boolean isJoined() {
        return joined;
    }
}
