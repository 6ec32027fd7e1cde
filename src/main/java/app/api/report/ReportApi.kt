package app.api.report

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the club reports of the API, made by ApiServices on the monolith address.
 */
interface ReportApi {

    /** The services of a club; active = 1 lists only the services the club offers now. */
    @GET("v0/club/{club_id}/services")
    suspend fun getClubServices(
        @Path(value = "club_id", encoded = true) clubId: Long,
        @Query(value = "active", encoded = true) active: Long
    ): Response<ClubServiceListResponse>

    /** The club finder's search: the clubs whose name holds the query that offer all the comma-separated services. */
    @GET("v0/clubs/finder")
    suspend fun findClubs(
        @Query(value = "query") query: String,
        @Query(value = "services") services: String
    ): Response<ClubFinderResponse>
}
