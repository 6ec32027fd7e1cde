// The strength data widget's presenter: what the widget injects into it (model, tracker, set editor, navigator), the player bus its skip button checks, and the strength activity it shows.
package velrato.android.ui.activity.presentation.widget.activity.strength;

import java.util.List;

import activity.playlist.PlayerBus;
import app.activity.detail.ActivityInfo;
import app.activity.set.ExerciseSet;
import app.presenter.BasePresenter;
import app.tracking.ActivityDetailsTracker;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.editor.set.value.SetValueEditor;

public final class ActivityStrengthDataPresenter extends BasePresenter {

    public ActivityStrengthDataModel model;

    public ActivityDetailsTracker tracker;

    public SetValueEditor setEditor;

    public NavigatorActivityUI navigator;

    /** Not injected: the widget's skip button finds it unset. */
    public PlayerBus playerBus;

    public ActivityStrengthDataView view;

    /** The strength activity shown, with its definition. */
    public ActivityInfo activityInfo;

    /** Shows the activity: its name and number of sets as the main stat, and each set. */
    public void showActivityInfo(ActivityInfo info) {
        activityInfo = info;
        List<ExerciseSet> sets = info.getActivity().sets;
        int count = sets == null ? 0 : sets.size();
        view.setMainSetTitleText$activity_ui_release(info.activityDefinition.title);
        view.setMainSetValue$activity_ui_release(count);
        view.setMainSetUnit$activity_ui_release(view.getResources().getQuantityString(R.plurals.sets_only_text, count));
        StrengthSetContainerView row = (StrengthSetContainerView) view.findCachedView(app.ui.ids.ViewIds.sets);
        row.removeAllViews();
        for (int i = 0; i < count; i++) {
            row.setSet(i, sets.get(i));
        }
    }
}
