// The dev settings check boxes' listener: kind 0 is the acceptance server, 1 the test server, 2 act-as-user.
package unnamed;

import android.widget.CompoundButton;

import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;

/**
 * One class serves several check boxes: each instance is built with a kind, and that kind decides
 * which presenter callback receives the box's new checked state.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DevSettingsActivity activity;

    public CheckedChangeListener(int kind, DevSettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The presenter is fetched from the activity on every change instead of being held, so the
        // call goes to whatever presenter the activity has at that moment.
        DevSettingsPresenter presenter = activity.getPresenter();
        switch (kind) {
            case 0:
                presenter.onAcceptanceEnvironmentChanged(isChecked);
                break;
            case 1:
                presenter.onTestEnvironmentChanged(isChecked);
                break;
            case 2:
                presenter.onActAsUserChanged(isChecked);
                break;
            default:
                // A kind other than 0, 1 or 2 throws on the first change rather than at
                // construction, because the constructor does not check it.
                throw new IllegalArgumentException("Unknown check box kind " + kind);
        }
    }
}
