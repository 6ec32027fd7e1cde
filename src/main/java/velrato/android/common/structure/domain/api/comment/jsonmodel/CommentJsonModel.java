// A comment on a social update or message as the club API sends it; read from the answer's JSON by fromJson.
package velrato.android.common.structure.domain.api.comment.jsonmodel;

import org.json.JSONObject;

public final class CommentJsonModel {
    public int commentId;
    public int userId;
    public String userName;
    public String userAvatar;
    public String message;
    /** Posting time in seconds. */
    public int timestamp;
    /** 1 when the comment was written by the signed-in user. */
    public int isOwner;
    public int likeCount;
    public boolean liked;
    /** Written by a club employee. */
    public boolean isStaff;

    /** Reads the fields of one comment object: comment_id, user_id, user_name, user_avatar, message, timestamp, is_owner, nr_likes, liked, is_staff. */
    public static CommentJsonModel fromJson(JSONObject json) {
        CommentJsonModel model = new CommentJsonModel();
        model.commentId = json.optInt("comment_id");
        model.userId = json.optInt("user_id");
        model.userName = json.optString("user_name", "");
        model.userAvatar = json.optString("user_avatar", "");
        model.message = json.optString("message", "");
        model.timestamp = json.optInt("timestamp");
        model.isOwner = json.optInt("is_owner");
        model.likeCount = json.optInt("nr_likes");
        model.liked = json.optBoolean("liked");
        model.isStaff = json.optBoolean("is_staff");
        return model;
    }
}
