/*
 * Turns a request for another page of results into a coroutine that loads that page through the
 * activity's presenter. The presenter is fetched from the activity on every request rather than
 * stored, so each load goes to the presenter the activity holds at that moment.
 */
package app.activitybrowser.view;

import app.browser.activity.presenter.ActivityBrowserPresenter;
import app.browser.activity.presenter.LoadPageTask;
import app.pagination.PaginationHandler;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;

public final class ActivityBrowserPageListener implements PaginationHandler.PageListener {

    // region Init

    public final ActivityBrowserActivity activity;

    public ActivityBrowserPageListener(ActivityBrowserActivity activity) {
        this.activity = activity;
    }

    // endregion

    // region Functions

    @Override
    public void onPageRequested(int requestedPage) {
        // LoadPageTask runs in the presenter's scope, with no extra context and the default start,
        // so the load belongs to that scope rather than to this listener.
        ActivityBrowserPresenter presenter = activity.getPresenter();
        // Launches the page load in the presenter's scope
        kotlinx.coroutines.BuildersKt.launch(presenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPageTask(presenter, requestedPage, null));
    }

    // endregion
}
