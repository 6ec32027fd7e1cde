package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.squareup.moshi.Json;

/**
 * One timeline message as the API sends it: its id and text, the poster, its counts and pin state,
 * and its attached video or picture (the fields a CommentMessage holds).
 */
public final class MessageJsonModel {
    @Json(name = "message_id")
    public int messageId;
    @Json(name = "message")
    public String message;
    @Json(name = "user_id")
    public int userId;
    @Json(name = "user_avatar")
    public String userAvatar;
    @Json(name = "user_displayname")
    public String userDisplayname;
    @Json(name = "comment_count")
    public int commentCount;
    @Json(name = "like_count")
    public int likeCount;
    @Json(name = "is_pinned")
    public boolean isPinned;
    @Json(name = "view_count")
    public int viewCount;
    @Json(name = "youtube_video_id")
    public String youtubeVideoId;
    @Json(name = "vimeo_video_id")
    public String vimeoVideoId;
    @Json(name = "image")
    public String image;
    @Json(name = "image_height")
    public int imageHeight;
    @Json(name = "image_width")
    public int imageWidth;
    @Json(name = "is_liked")
    public boolean isLiked;
}
