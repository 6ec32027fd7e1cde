// Turns a timeline message as the API sends it into a CommentMessage.
package app.comment;

import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

public class CommentMessageMapper {

    /**
     * Null text from the API becomes "", so the message's text fields are never null.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public CommentMessage fromJsonModel(MessageJsonModel json) {
        // Only the text fields go through orEmpty; ids, counts, image sizes and flags are copied
        // as they arrive.
        return new CommentMessage(json.messageId, orEmpty(json.message), json.userId, orEmpty(json.userAvatar),
                orEmpty(json.userDisplayname), json.commentCount, json.likeCount, json.isPinned, json.viewCount,
                orEmpty(json.youtubeVideoId), orEmpty(json.vimeoVideoId), orEmpty(json.image), json.imageHeight,
                json.imageWidth, json.isLiked);
    }
}
