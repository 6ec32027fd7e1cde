/*
 * Holds a view and an analytics tracker for the muscle group filter; the nested view interface
 * reads the selected group, reports a selection and displays a group name.
 */
package app.browser.filter.muscle.presenter;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BasePresenter;

/**
 * Presenter for selecting muscle groups
 */
public final class MuscleGroupFilterPresenter extends BasePresenter {

    public FilterView view;

    public AnalyticsTracker analyticsInteractor;

    public interface FilterView {
        public String getSelectedGroup();
        public void onGroupSelected(String groupKey, String groupName);
        public void showSelectedGroup(String groupName);
    }
}
