/*
 * Handles a failed sync session. It logs the session status as an error, disconnects the Google
 * Fit client and disables the connection in the settings. It ignores its input and returns Unit,
 * so its result has the same type as the success branch in FitSyncStarter.
 */
package app.fit.sync;

import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import googlefit.GoogleFitSettings;

public final class SyncErrorHandler<T, R> implements rx.functions.Func1<T, R> {
    public final GoogleFitActivityInteractor interactor;
    public final SyncSession syncSession;

    public SyncErrorHandler(GoogleFitActivityInteractor googleFitActivityInteractor, SyncSession syncSession) {
        this.interactor = googleFitActivityInteractor;
        this.syncSession = syncSession;
    }

    @Override
    public Object call(Object o) {
        CommonUtils.logError(CommonHelpers.newBuilderWithString("Google Fit activity sync error : ").append(this.syncSession.status).toString());
        ContextHolder contextHolder = this.interactor.googleFitClient;
        contextHolder.disconnect();
        GoogleFitSettings googleFitSettings = this.interactor.googleFit;
        googleFitSettings.disableConnection();
        return kotlin.Unit.INSTANCE;
    }
}
