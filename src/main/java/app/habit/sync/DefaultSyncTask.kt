// The habit sync: sends the habits changed on this phone to the habits service, then reads the service's.
package app.habit.sync

import app.auth.session.AuthTokenStore
import app.habit.api.HabitApi
import app.habit.calendar.data.HabitMapper
import app.habit.calendar.data.operation.HabitReplaceOperation
import app.habit.calendar.data.request.HabitSyncSource
import app.habit.model.Habit
import app.database.operation.ClubNameQuery
import app.habit.calendar.data.HabitCalendarTable
import app.model.sql.SqlQueryBuilder
import app.resources.ContextResourceProvider
import app.server.ApiEndpoints
import app.settings.App
import app.sync.task.SyncTask
import app.util.CommonUtils
import app.database.MapEntitiesFunction
import app.model.CursorMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.OkHttpClient
import retrofit2.Response
import velrato.android.common.structure.domain.api.habit.response.HabitPostResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import velrato.android.common.structure.domain.api.habit.requestbody.HabitPutRequestBody
import velrato.android.common.structure.domain.api.habit.requestbody.HabitRequestBody

/**
 * Runs the habit sync for the signed-in user and their primary club: each habit changed here
 * (dirty) goes to the habits service through [HabitApi], a new one (no guid yet) as a create and
 * the others as an update; the stored habit then takes the service's guid and is clean. Then the
 * habits changed on the service since the last sync are read ([HabitSyncSource]).
 */
class DefaultSyncTask : SyncTask() {

    private val habitApi: HabitApi by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + AuthTokenStore().accessToken)
                    .build())
            }
            .build()
        val endpoints = ApiEndpoints().apply { resourceRetriever = ContextResourceProvider(App.context) }
        Retrofit.Builder()
            .client(client)
            .baseUrl(endpoints.apiDomain.trimEnd('/') + "/v2/")
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(HabitApi::class.java)
    }

    suspend fun execute() {
        val clubId = App.settings.primaryClubId
        val userId = App.settings.userId.toLong()
        val mapper = HabitMapper()
        for (habit in changedHabits(mapper, userId)) {
            val response = if (habit.remoteId == null) {
                call<HabitPostResponse> { habitApi.createHabit(requestBody(HabitRequestBody(), habit), clubId, userId, it) }
            } else {
                call<HabitPostResponse> { habitApi.updateHabit(requestBody(HabitPutRequestBody(), habit), clubId, userId, habit.remoteId, it) }
            }
            val stored = response.body()?.result
            if (!response.isSuccessful || stored == null) {
                CommonUtils.logDebug("Habit sync: the habits service refused " + habit.typeValue + " (" + response.code() + ")")
                continue
            }
            habit.remoteId = stored.remoteId
            habit.dirty = false
            HabitReplaceOperation(listOf(habit)).computeCount()
        }
        HabitSyncSource().execute().toBlocking().value()
    }

    /** Runs a request of [HabitApi] (its methods take the caller's continuation) for its response. */
    private suspend fun <T> call(request: (Continuation<Response<T>>) -> Any?): Response<T> =
        suspendCoroutineUninterceptedOrReturn { continuation -> request(continuation) }

    private fun changedHabits(mapper: HabitMapper, userId: Long): List<Habit> {
        val query = SqlQueryBuilder().selectAll()
        query.appendList("FROM", HabitCalendarTable.TABLE_NAME)
        query.append("WHERE", HabitCalendarTable.USER_ID).equalTo(userId)
        query.append("AND", HabitCalendarTable.DIRTY).equalTo(1)
        @Suppress("UNCHECKED_CAST")
        return ClubNameQuery(query.build()).execute().map(MapEntitiesFunction<Habit>(mapper as CursorMapper<Habit>))
            .toBlocking().value()
    }

    private fun <T : HabitRequestBody> requestBody(body: T, habit: Habit): T = body.apply {
        type = habit.typeValue
        enabled = habit.enabled
        dailyGoal = habit.dailyGoal
        preferredDays = habit.getPreferredDays()
        created = habit.created.toMillis()
        modified = habit.modified.toMillis()
    }
}
