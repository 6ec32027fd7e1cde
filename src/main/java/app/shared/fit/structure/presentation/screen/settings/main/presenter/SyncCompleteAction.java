package app.shared.fit.structure.presentation.screen.settings.main.presenter;

import androidx.work.WorkInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter;

/** Ends a manual full sync of the settings screen that stopped without a result (cancelled). */
public final class SyncCompleteAction implements Function1<WorkInfo, Unit> {
    private final SettingsPresenter presenter;

    public SyncCompleteAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(WorkInfo workInfo) {
        presenter.onSyncCancelled();
        return Unit.INSTANCE;
    }
}
