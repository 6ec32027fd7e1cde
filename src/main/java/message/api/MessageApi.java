/*
 * Declares three Retrofit endpoints: one reads a single message and two post a message to a group
 * or to a user. Each takes a kotlin Continuation as its last argument, so Retrofit runs it as a
 * suspending call that resumes with the HTTP Response.
 */
package message.api;

import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse;
import velrato.android.common.structure.domain.api.message.requestbody.MessagePutRequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApi {

    @GET("v0/message/{message_id}")
    Object getMessage(@Path(value = "message_id", encoded = true) int messageId, Continuation<? super Response<GroupMessageListGetResponse>> continuation);

    /**
     * clubId is sent as the act_as_club query value, and encoded = true inserts path and query
     * values without URL-encoding them.
     */
    @PUT("v0/group/{group_id}/message")
    Object putGroupMessage(@Body MessagePutRequestBody body, @Path(value = "group_id", encoded = true) int groupId, @Query(value = "act_as_club", encoded = true) long clubId, Continuation<? super Response<Object>> continuation);

    @PUT("v0/user/{user_id}/message")
    Object putUserMessage(@Body MessagePutRequestBody body, @Path(value = "user_id", encoded = true) int userId, Continuation<? super Response<Object>> continuation);
}
