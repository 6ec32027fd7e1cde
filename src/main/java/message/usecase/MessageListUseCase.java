/*
 * Loads one page of the users who liked a message. A LikesRequest goes through the inherited
 * apiExecutor, the response is parsed with userCompactApiResponseParser, and each parsed model is
 * mapped to a UserCompact by userCompactMapper. The parser and mapper fields are read when the
 * chain is built, so they must be set before the call.
 */
package message.usecase;

import androidx.annotation.IntRange;

import java.util.List;

import app.auth.session.ApiServices;
import app.api.mapping.ModelListMapper;
import app.api.requester.ActivityMultiRequester;
import app.comment.CommentMessageMapper;
import app.network.parsing.ParseFunc;
import app.user.UserCompact;
import app.user.UserMapper;
import message.request.LikesRequest;
import user.parser.ApiResponseParser;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class MessageListUseCase extends ActivityMultiRequester {
    public ApiServices requestExecutor;
    public CommentMessageMapper messageStore;
    public UserProfile database;

    public UserMapper userCompactMapper;
    public ApiResponseParser userCompactApiResponseParser;

    public final Single<List<UserCompact>> loadUserCompacts(int messageId, @IntRange(from = 1L) int page, @IntRange(from = 1L) int maxResults) {
        // LikesRequest raises a page or maxResults below 1 to 1, so callers get the first page
        // instead of an error.
        LikesRequest likesRequest = new LikesRequest(messageId, page, maxResults);
        Single<List<UserCompact>> observable = this.apiExecutor
                .execute(likesRequest)
                .map(new ParseFunc<>(this.userCompactApiResponseParser))
                .map(new ModelListMapper<>(this.userCompactMapper));

        // Throws if the chain came back null, so callers never receive a null Single.
        Intrinsics.checkExpressionValueIsNotNull(observable, "executeApiRequest(Messag\u2026ities(userCompactMapper))");

        return observable;
    }
}
