/*
 * Immutable value object for one message in a comment thread: its text, author, counters, pinned
 * state, optional media and whether the current user liked it. The constructor checks the six
 * String fields before storing anything, and toRentaTor copies the message into a RentaTor social
 * update.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

import app.rentator.RentaTor;

public final class CommentMessage {

    public final int messageId;
    public final String message;

    public final int userId;
    public final String userAvatar;
    public final String userDisplayname;

    public final int commentCount;
    public final int likeCount;
    public final boolean isPinned;
    public final int viewCount;

    /**
     * Both ids must be non-null, and toRentaTor forwards them into the update's video id slots,
     * whereas RentaTorMapper always passes empty strings in those slots.
     */
    public final String youtubeVideoId;
    public final String vimeoVideoId;

    public final String image;
    /**
     * toRentaTor passes imageWidth before imageHeight, the reverse of the field order here, just
     * as RentaTorMapper.fromCursor passes IMAGE_WIDTH before IMAGE_HEIGHT.
     */
    public final int imageHeight;
    public final int imageWidth;

    /**
     * Filled from the constructor's isLiked parameter and forwarded by toRentaTor into the liked
     * slot.
     */
    public final boolean isLikedByUser;

    public CommentMessage(final int messageId, final String message, final int userId, final String userAvatar, final String userDisplayname,
                          final int commentCount, final int likeCount, final boolean isPinned, final int viewCount, final String youtubeVideoId,
                          final String vimeoVideoId, final String image, final int imageHeight, final int imageWidth, final boolean isLiked) {
        // The null checks run before any assignment, so a null String throws with the parameter's
        // name in the message and no partly built object escapes. The int counts and image sizes
        // are stored without any range check.
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(userAvatar, "userAvatar");
        Intrinsics.checkParameterIsNotNull(userDisplayname, "userDisplayname");
        Intrinsics.checkParameterIsNotNull(youtubeVideoId, "youtubeVideoId");
        Intrinsics.checkParameterIsNotNull(vimeoVideoId, "vimeoVideoId");
        Intrinsics.checkParameterIsNotNull(image, "image");
        this.messageId = messageId;
        this.message = message;
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userDisplayname = userDisplayname;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isPinned = isPinned;
        this.viewCount = viewCount;
        this.youtubeVideoId = youtubeVideoId;
        this.vimeoVideoId = vimeoVideoId;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.isLikedByUser = isLiked;
    }

    /**
     * Adapts this message to the social update model: stream type UNKNOWN, messageId reused for
     * update id, message id and order, comments marked allowed, and an empty app link (the card parses it).
     */
    public final RentaTor toRentaTor(final boolean derivedFromMessage) {
        // Changing the argument order here silently misplaces fields because many adjacent
        // parameters share a type.
        return new RentaTor(0, messageId, RentaTor.RentaTorType.UNKNOWN, derivedFromMessage, userAvatar, userId,
                userDisplayname, commentCount, likeCount, isLikedByUser, 0, message, messageId, messageId,
                true, image, youtubeVideoId, vimeoVideoId, null, null, null, null,
                "", null, null, java.util.Collections.emptyList(), null, 0, null, null, 0, imageWidth, imageHeight,
                false);
    }
}
