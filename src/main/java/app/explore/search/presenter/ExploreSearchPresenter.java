// Presenter of the explore search: each typed query searches activities, workouts and challenges
// (ExploreSearchInteractor) and the view shows the results or the empty state; results of the
// screens it opened (the activity browser, an edited activity, a changed diary) are handled here.
package app.explore.search.presenter;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import app.actinst.schema.ActivityDataMapper;
import app.activity.mapping.Activity2;
import app.activity.training.TrainingActivity;
import app.adapter.AdapterItem;
import app.analytics.events.AnalyticsTracker;
import app.explore.events.AppNavigator;
import app.units.Timestamp;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.search.presentation.model.ExploreSearchInteractor;
import velrato.android.virtuagym.structure.presentation.screen.diary.timeline.model.DiaryModifiedData;

public final class ExploreSearchPresenter {

    public AppNavigator navigator;
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;
    public ExploreSearchInteractor searchInteractor;
    public ActivityDataMapper activityDataMapper;
    public ExploreSearchView view;

    /** The query last typed; results of an older query are not shown. */
    public String searchText;

    /** Dropped while the screen is paused (unsubscribed); a new one follows on resume. */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public CoroutineScope getScope() {
        return scope;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public ExploreSearchInteractor getSearchInteractor() {
        return searchInteractor;
    }

    public ExploreSearchView getView() {
        return view;
    }

    /** The subscriptions of the current resume (a new set once the last was unsubscribed). */
    public CompositeSubscription liveSubscriptions() {
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    /** The search's answer: its items, or the empty state when the query found nothing. */
    public void onResults(ExploreSearchInteractor.SearchResults results) {
        if (!results.getQuery().equals(searchText)) {
            return;
        }
        if (results.getItems().isEmpty()) {
            view.showHasNoResultsState(results.getQuery());
        } else {
            view.showHasResultsState(results.getItems());
        }
    }

    /** The diary changed in a screen opened from the results: the search hands back to its caller. */
    public void onDiaryModified(DiaryModifiedData diaryModifiedData) {
        if (diaryModifiedData != null) {
            view.finishActivity();
        }
    }

    /** An activity edited from the results is stored on the given day (new, or over the stored one). */
    public void saveEditableData(TrainingActivity editableData, Timestamp date) {
        Activity2 activity = editableData.activity;
        activity.sets = editableData.sets;
        activity.timestamp = date;
        Subscription saved = (activity.getLocalId() != null ? activityDataMapper.update(activity).map(count -> (Object) count)
                : activityDataMapper.insert(activity).map(id -> (Object) id))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, Throwable::printStackTrace);
        liveSubscriptions().add(saved);
    }

    /** The activity browser (show all activities) took an activity on: the search is done. */
    public void handleBrowserResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            view.finishActivity();
        }
    }

    public interface ExploreSearchView {
        void showHasResultsState(List<? extends AdapterItem> items);

        void showWorkoutBecomePro();

        void finishActivity();

        void showHasNoResultsState(String searchQuery);

        String getSearchQuery();
    }
}
