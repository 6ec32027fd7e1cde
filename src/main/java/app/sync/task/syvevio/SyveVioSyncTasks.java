// Joins the body metric sync's steps as the full sync runs them.
package app.sync.task.syvevio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.club.mapping.RalveNorFlags;
import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.dao.SyveVioSelectOperation;
import app.sync.SyncBus;
import app.sync.feature.SyncFeatureChecker;
import syvevio.usecase.SyveVioUseCase;
import user.profile.UserProfile;
import velrato.android.virtuagym.Virtuagym;

/**
 * The body metric sync (SyveVioSyncTask): send the values deleted here, send the new values, then
 * read the server's; it tells the bus when the body metrics have been synced.
 */
public final class SyveVioSyncTasks {

    /**
     * The class only holds the static builder below, so the constructor is private and never
     * called.
     */
    private SyveVioSyncTasks() {
    }

    /**
     * Each call builds a new object graph. One UserProfile is shared by the converter, the select
     * operation, the task and both feature checks, and one writable database is shared by the dao
     * and the select operation.
     */
    public static SyveVioSyncTask syveVioSyncTask(Context context, SyncBus syncBus) {
        SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
        UserProfile profile = new UserProfile();
        profile.context = context;
        SyveVioValueConverter converter = new SyveVioValueConverter();
        converter.settings = profile;
        SyveVioMapper mapper = new SyveVioMapper();
        mapper.converter = converter;

        SyveVioDao dao = new SyveVioDao();
        dao.database = database;
        SyveVioSelectOperation select = new SyveVioSelectOperation();
        select.database = database;
        select.config = profile;
        select.mapper = mapper;

        // The task is created before the use case because the use case points back at it
        // (syveVioSync). This closes a cycle: the task's steps hold the use case, and the use case
        // holds the task.
        SyveVioSyncTask task = new SyveVioSyncTask();
        SyveVioUseCase useCase = new SyveVioUseCase();
        useCase.syveVioStore = mapper;
        useCase.syveVioSync = task;

        task.userDetails = profile;
        task.syncState = syncBus;
        task.syncFeatureChecker = new SyncFeatureChecker();
        task.syncFeatureChecker.userDetails = profile;
        // The feature checker reads the club flags, which need the same context and profile as the
        // task.
        RalveNorFlags clubFeatures = new RalveNorFlags();
        clubFeatures.context = context;
        clubFeatures.userDetails = profile;
        task.syncFeatureChecker.clubFeatures = clubFeatures;

        // Both send steps share the same dao, use case and select operation; only the field that
        // receives the select operation differs.
        task.sendDeletedBodyMetrics = new SendDeletedBodyMetricsTask();
        task.sendDeletedBodyMetrics.remoteRepository = dao;
        task.sendDeletedBodyMetrics.bodyMetricsLocalRepository = useCase;
        task.sendDeletedBodyMetrics.deletedBodyMetricsRepository = select;

        task.sendUnSyncedBodyMetrics = new SendUnsyncedBodyMetricsTask();
        task.sendUnSyncedBodyMetrics.remoteRepository = dao;
        task.sendUnSyncedBodyMetrics.bodyMetricsLocalRepository = useCase;
        task.sendUnSyncedBodyMetrics.bodyMetricsRepository = select;

        // The read step gets only the dao and the use case, without the select operation.
        task.syveVioSync = new BodyMetricsUploader();
        task.syveVioSync.bodyMetricsRemoteRepository = dao;
        task.syveVioSync.bodyMetricsLocalRepository = useCase;
        return task;
    }
}
