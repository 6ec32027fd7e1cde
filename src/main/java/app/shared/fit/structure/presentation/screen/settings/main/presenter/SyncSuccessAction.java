package app.shared.fit.structure.presentation.screen.settings.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter;

/** Hands a succeeded manual full sync of the settings screen to its presenter. */
public final class SyncSuccessAction implements Function0<Unit> {
    private final SettingsPresenter presenter;

    public SyncSuccessAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.onSyncSuccess();
        return Unit.INSTANCE;
    }
}
