package app.shared.fit.structure.presentation.screen.settings.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter;

/** Hands a failed manual full sync of the settings screen, with its reason, to its presenter. */
public final class SyncErrorAction implements Function1<SyncWorker.FailureReason, Unit> {
    private final SettingsPresenter presenter;

    public SyncErrorAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SyncWorker.FailureReason reason) {
        presenter.onSyncError(reason);
        return Unit.INSTANCE;
    }
}
