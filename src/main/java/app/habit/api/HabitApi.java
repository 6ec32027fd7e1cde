/*
 * Declares Retrofit endpoints to list, create and update a user's habits within a club; the club
 * and user ids form the path in all three calls. Each method is a Kotlin suspend function as seen
 * from Java, taking a Continuation last and returning Object. Create and update share
 * HabitPostResponse as their reply type.
 */
package app.habit.api;

import velrato.android.common.structure.domain.api.habit.requestbody.HabitPutRequestBody;
import velrato.android.common.structure.domain.api.habit.requestbody.HabitRequestBody;
import velrato.android.common.structure.domain.api.habit.response.HabitListGetResponse;
import velrato.android.common.structure.domain.api.habit.response.HabitPostResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HabitApi {

    /**
     * Fetches, a page at a time, the habits changed since syncFrom. Paging here uses page_size,
     * not max_results as the group endpoints do.
     */
    @GET("clubs/{club_id}/habits/users/{user_id}")
    Object getHabits(
            @Path(value = "club_id", encoded = true) long clubId,
            @Path(value = "user_id", encoded = true) long userId,
            @Query(value = "sync_from", encoded = true) long syncFrom,
            @Query(value = "page", encoded = true) int page,
            @Query(value = "page_size", encoded = true) int pageSize,
            Continuation<? super Response<HabitListGetResponse>> continuation);

    /**
     * Retrofit's converter serializes the body, which is posted to the same path the list call
     * reads.
     */
    @POST("clubs/{club_id}/habits/users/{user_id}")
    Object createHabit(
            @Body HabitRequestBody requestBody,
            @Path(value = "club_id", encoded = true) long clubId,
            @Path(value = "user_id", encoded = true) long userId,
            Continuation<? super Response<HabitPostResponse>> continuation);

     /**
      * The habit is addressed by its guid string in the last path segment. With encoded = true,
      * that string is inserted without URL-encoding, so it must already be safe to use in a path.
      */
     @PUT("clubs/{club_id}/habits/users/{user_id}/{habit_guid}")
    Object updateHabit(
             @Body HabitPutRequestBody requestBody,
             @Path(value = "club_id", encoded = true) long clubId,
             @Path(value = "user_id", encoded = true) long userId,
             @Path(value = "habit_guid", encoded = true) String habitUid,
             Continuation<? super Response<HabitPostResponse>> continuation);
}
