/*
 * Hides the soft keyboard through the activity as soon as the user starts dragging the search
 * results list. Other scroll states are left alone.
 */
package app.explore.search.list;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;

public final class ExploreSearchScrollListener extends RecyclerView.OnScrollListener {
    public final ExploreSearchActivity activity;

    public ExploreSearchScrollListener(ExploreSearchActivity exploreSearchActivity) {
        this.activity = exploreSearchActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // 1 == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == 1) {
            ExploreSearchActivity.hideKeyboard(this.activity);
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
