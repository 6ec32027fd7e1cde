/*
 * Tells the challenge grid how many columns each item spans, based on the view type of the adapter
 * item at that position.
 */
package challenge.overview.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.AdapterDelegates;

import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

import group.overview.view.GroupOverviewAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChallengeOverviewActivity activity;

    public ChallengeSpanSizeLookup(ChallengeOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        AdapterDelegates adapter = this.activity.adapter;
        // The activity's adapter must be set before the grid lays out; otherwise this throws.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // View type 2 takes a single cell, while type 1 and any other type span the full count
        // from GroupOverviewAdapter. For example, with a span count of 2, a type-2 item fills half
        // a row. A position outside the item list throws from get.
        switch(adapter.items.get(position).getViewType()) {
            case 1:
                return GroupOverviewAdapter.Companion.getSpanCount();
            case 2:
                return 1;
            default:
                return GroupOverviewAdapter.Companion.getSpanCount();
        }
    }
}
