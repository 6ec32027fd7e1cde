// Joins the activity definition sync's three downloads (the library's, the member's own and the club's definitions) as the sync workers run it.
package app.activity.definition.sync;

import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.definition.repository.ActivityDefinitionFetcher;
import app.activity.definition.response.ActivityDefinitionApiSpec;
import app.mivolin.schema.ActivityDataMapper;

public final class ActivityDefinitionSyncTasks {

    private ActivityDefinitionSyncTasks() {
    }

    /** The definition sync: each download fetches its definitions and stores them in the definitions table. */
    public static ActivityDefinitionSyncTask activityDefinitionSyncTask() {
        ActivityDataMapper dataMapper = new ActivityDataMapper();

        DownloadActivityDefinitionsTask library = new DownloadActivityDefinitionsTask();
        library.requester = fetcher();
        library.dataMapper = dataMapper;
        DownloadActivityDefinitionsMineTask mine = new DownloadActivityDefinitionsMineTask();
        mine.requester = fetcher();
        mine.dataMapper = dataMapper;
        ClubActivityDefinitionsSyncTask club = new ClubActivityDefinitionsSyncTask();
        club.requester = fetcher();
        club.dataMapper = dataMapper;

        ActivityDefinitionSyncTask task = new ActivityDefinitionSyncTask();
        task.downloadActivityDefinitions = library;
        task.downloadActivityDefinitionsMine = mine;
        task.clubActivityDefinitionsSyncTask = club;
        return task;
    }

    private static ActivityDefinitionFetcher fetcher() {
        ActivityDefinitionFetcher fetcher = new ActivityDefinitionFetcher();
        fetcher.apiResponseParser = new ActivityDefinitionApiSpec();
        fetcher.mapper = new ActivityDefinitionMapper();
        return fetcher;
    }
}
