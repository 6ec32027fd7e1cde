/*
 * Declares Retrofit endpoints to read a group's messages, read its member list and join it. Each
 * method is a Kotlin suspend function as seen from Java: it takes a Continuation as its last
 * argument and returns Object. The Response wrapper lets callers read the HTTP status as well as
 * the body.
 */
package app.groupmember.api;

import velrato.android.common.structure.domain.api.group.requestbody.GroupJoinRequestBody;
import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse;
import velrato.android.common.structure.domain.api.groupmember.response.GroupMemberGetResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupMemberApi {

    /**
     * Paging uses max_results and page. With encoded = true, Retrofit inserts the values without
     * URL-encoding, which has no effect on numbers.
     */
    @GET("v0/group/{group_id}/messages")
    Object getGroupMessages(
            @Path(value = "group_id", encoded = true) int groupId,
            @Query(value = "act_as_club", encoded = true) long actAsClubId,
            @Query(value = "max_results", encoded = true) int maxResults,
            @Query(value = "page", encoded = true) int page,
            Continuation<? super Response<GroupMessageListGetResponse>> continuation);

    /**
     * Unlike the messages call, this call sends no act_as_club parameter.
     */
    @GET("v0/group/{group_id}/members")
    Object getGroupMembers(
            @Path(value = "group_id", encoded = true) int groupId,
            @Query(value = "max_results", encoded = true) int maxResults,
            @Query(value = "page", encoded = true) int page,
            Continuation<? super Response<GroupMemberGetResponse>> continuation);

    /**
     * The group id is a long here but an int in the other two calls. Response<Void> carries no
     * body, so success is read from the status alone.
     */
    @PUT("v0/group/{group_id}/join")
    Object joinGroup(
            @Path(value = "group_id", encoded = true) long groupId,
            @Query(value = "act_as_club", encoded = true) long actAsClubId,
            @Body GroupJoinRequestBody body,
            Continuation<? super Response<Void>> continuation);
}
