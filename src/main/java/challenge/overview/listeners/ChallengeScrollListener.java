/*
 * Watches the challenge list's scroll state. When the user starts dragging, it takes focus off the
 * search field and hides the keyboard, so the typing state does not stay open while the list
 * scrolls.
 */
package challenge.overview.listeners;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;

import app.res.ids.ViewIds;

import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeScrollListener extends RecyclerView.OnScrollListener {
    public final ChallengeOverviewActivity activity;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // The value 1 is RecyclerView.SCROLL_STATE_DRAGGING, so this runs once at the start of
        // each touch-driven scroll, not for idle or settling states.
        if (newState == 1) {
            FixedSearchBar search_bar = (FixedSearchBar)this.activity._$_findCachedViewById(ViewIds.search_bar);
            EditText search = (EditText)search_bar.findCachedViewById(ViewIds.search);
            search.clearFocus();
            search_bar.hideKeyboard();
        }

        // The superclass call runs for every state, after the search bar has been cleared.
        super.onScrollStateChanged(recyclerView, newState);
    }

    public ChallengeScrollListener(ChallengeOverviewActivity activity) {
        this.activity = activity;
    }
}
