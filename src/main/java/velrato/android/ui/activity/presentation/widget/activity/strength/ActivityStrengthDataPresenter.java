// The strength data widget's presenter: what the widget injects into it (model, tracker, set editor, navigator) and the player bus its skip button checks.
package velrato.android.ui.activity.presentation.widget.activity.strength;

import activity.playlist.PlayerBus;
import app.presenter.BasePresenter;
import app.tracking.ActivityDetailsTracker;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.widget.editor.set.value.SetValueEditor;

public final class ActivityStrengthDataPresenter extends BasePresenter {

    public ActivityStrengthDataModel model;

    public ActivityDetailsTracker tracker;

    public SetValueEditor setEditor;

    public NavigatorActivityUI navigator;

    /** Not injected: the widget's skip button finds it unset. */
    public PlayerBus playerBus;
}
