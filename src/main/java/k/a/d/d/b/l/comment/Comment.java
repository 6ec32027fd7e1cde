// A comment on a stream item as CommentMapper makes it from the club API's comment model.
package k.a.d.d.b.l.comment;

public class Comment {
    public final int commentId;
    public final int userId;
    public final String userName;
    public final String userAvatar;
    public final String message;
    /** Posting time in seconds. */
    public final int timestamp;
    /** Written by the signed-in user. */
    public final boolean isOwner;
    public final int likeCount;
    public final boolean liked;

    public Comment(int commentId, int userId, String userName, String userAvatar, String message, int timestamp,
                   boolean isOwner, int likeCount, boolean liked) {
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.message = message;
        this.timestamp = timestamp;
        this.isOwner = isOwner;
        this.likeCount = likeCount;
        this.liked = liked;
    }
}
