// A member as user lists show them (followers, followings, likers, group members): id, name, picture and whether the user follows them.
package app.user;

public final class UserCompact {

    public final int userId;
    public final String displayName;
    public final String avatar;
    public final boolean following;

    public UserCompact(int userId, String displayName, String avatar, boolean following) {
        this.userId = userId;
        this.displayName = displayName;
        this.avatar = avatar;
        this.following = following;
    }
}
