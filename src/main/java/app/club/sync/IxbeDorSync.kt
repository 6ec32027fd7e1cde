/*
 * Syncs the member's booked events into the local club event table. sync sends one GET with Basic
 * credentials, parses the results array, maps it, and then replaces the stored set in one
 * transaction. The API client is created on first use and kept in apiClient, so later syncs reuse
 * it; assigning apiClient beforehand replaces the client that would otherwise be created.
 */
package app.club.sync

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.ixbedor.db.IxbeDorTable
import app.ixbedor.model.IxbeDorMapper
import app.network.request.ApiRequest
import app.server.ApiEndpoints
import app.settings.App
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Credentials
import rx.Single
import velrato.android.common.structure.domain.util.ui.view.getAppComponent
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.structure.domain.api.ixbedor.jsonmodel.IxbeDorJsonModel

/**
 * The club event sync: downloads the events the member booked (GET /api/v1/user/events, answered
 * {"results": [event, ...]}) and stores them as the app's club events, which the diary shows with
 * their activities; a stored event the answer no longer lists (a cancelled booking) is removed.
 * Emits how many were stored.
 */
class IxbeDorSync {

    var apiClient: ReadOnlyTestAccountInterceptor? = null

    var mapper = IxbeDorMapper()

    /**
     * Mapping and storing run inside map, on whichever thread subscribes. An answer without
     * "results" makes the Single fail before anything is stored.
     */
    fun sync(): Single<Number> = client().toObservable(JoinedEventsRequest()).map { response ->
        val results = JsonParser.parseString(response.body).asJsonObject.getAsJsonArray("results")
        val events = mapper.fromJsonModels(results.map { Gson().fromJson(it, IxbeDorJsonModel::class.java) })
        store(Virtuagym.db.writableDatabase, events)
        // The count is the number of mapped events: three results give 3, however many rows were
        // stored before.
        events.size as Number
    }

    private fun store(database: SQLiteDatabase, events: List<app.ixbedor.model.IxbeDor>) {
        database.beginTransaction()
        try {
            val kept = events.map { it.eventId }
            // Removes each stored event whose id is not in the answer. For ids 5 and 9 the clause
            // reads NOT IN (?, ?); an empty answer uses "1", which clears the table.
            database.delete(IxbeDorTable.TABLE_NAME,
                if (kept.isEmpty()) "1" else IxbeDorTable.EVENT_ID + " NOT IN (" + kept.joinToString { "?" } + ")",
                kept.toTypedArray())
            for (event in events) {
                val values = ContentValues()
                values.put(IxbeDorTable.ROW_ID, event.rowId)
                values.put(IxbeDorTable.EVENT_ID, event.eventId)
                values.put(IxbeDorTable.OFFSET_MILLIS, event.offsetMillis)
                values.put(IxbeDorTable.LENGTH_MILLIS, event.lengthMillis)
                values.put(IxbeDorTable.START, event.start.toStoredValue())
                values.put(IxbeDorTable.END, event.end.toStoredValue())
                values.put(IxbeDorTable.ALL_DAY, if (event.allDay) 1 else 0)
                values.put(IxbeDorTable.MODIFIED, event.modified.millis)
                // CONFLICT_REPLACE overwrites a row that clashes on a unique key, so events
                // already stored take the downloaded values.
                database.insertWithOnConflict(IxbeDorTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Without this mark, endTransaction rolls back the delete and the inserts, so a
            // failure part-way leaves the previous events in place.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private fun client(): ReadOnlyTestAccountInterceptor = apiClient ?: ReadOnlyTestAccountInterceptor().also {
        // The new client gets the app's resource provider and a request logger before it is
        // cached.
        it.resourceRetriever = getAppComponent().resourceProvider()
        it.responseRecorder = app.api.error.RequestLogger()
        apiClient = it
    }

    private class JoinedEventsRequest : ApiRequest() {
        /**
         * The base URL is built anew on each call from a fresh ApiEndpoints given the resource
         * provider.
         */
        override fun getBaseUrl(): String = ApiEndpoints().also {
            it.resourceRetriever = getAppComponent().resourceProvider()
        }.apiDomain

        override fun getPath(): String = "/api/v1/user/events"

        override fun prepareParams() {
            get()
            // Uses the e-mail and password held in the app settings as HTTP Basic credentials on
            // every sync.
            header("Authorization", Credentials.basic(App.settings.email, App.settings.password))
        }

        /**
         * The request takes no parameters, so there is nothing to check.
         */
        override fun validateParams() {}
    }
}
