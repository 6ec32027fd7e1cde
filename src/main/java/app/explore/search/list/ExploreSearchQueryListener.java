/*
 * Forwards each change of search text from the FixedSearchBar to the activity's presenter. It does
 * this by launching an OnSearchTextChangedCoroutine in the presenter's scope.
 */
package app.explore.search.list;

import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;
import app.explore.search.presenter.ExploreSearchPresenter;
import app.explore.search.presenter.OnSearchTextChangedCoroutine;

public final class ExploreSearchQueryListener implements FixedSearchBar.QueryListener {
    public final ExploreSearchActivity activity;

    public ExploreSearchQueryListener(ExploreSearchActivity exploreSearchActivity) {
        this.activity = exploreSearchActivity;
    }

    @Override // velrato.android.common.structure.presentation.widget.search.FixedSearchBar.QueryListener
    public void onQueryChanged(String query) {
        ExploreSearchPresenter presenter = this.activity.getPresenter();
        // A new coroutine is launched for every change with the default start. Nothing here
        // cancels a coroutine started for an earlier query, so several can be running in the scope
        // at once. The presenter is looked up on each call rather than cached.
        kotlinx.coroutines.BuildersKt.launch(presenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnSearchTextChangedCoroutine(presenter, query, null));
    }
}
