/*
 * Converts comment JSON models into Comment objects one per model, keeping the input order and
 * copying each field straight across, except the integer owner flag, which becomes a boolean.
 */
package k.a.d.d.b.l.comment;

import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;

public class CommentMapper implements CursorMapper.CursorConverter<CommentJsonModel, Comment> {
    @Override
    public List<Comment> fromJsonModels(List<CommentJsonModel> commentsJson) {
        Comment comment;
        List<Comment> comments = new ArrayList<>();
        for(CommentJsonModel commentJson : commentsJson) {
            // Only an isOwner value of exactly 1 gives true; 0, 2 or any other number gives false.
            comment = new Comment(commentJson.commentId,
                    commentJson.userId,
                    commentJson.userName,
                    commentJson.userAvatar,
                    commentJson.message,
                    commentJson.timestamp,
                    commentJson.isOwner == 1,
                    commentJson.likeCount,
                    commentJson.liked);
            comments.add(comment);
        }

        return comments;
    }
}
