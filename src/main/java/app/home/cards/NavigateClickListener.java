/*
 * Click handler that asks the holder's navigator to open the group overview screen; it carries no
 * item data.
 */
package app.home.cards;

import android.view.View;

import app.explore.events.AppNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateClickListener implements View.OnClickListener {
    public final GroupOverviewDelegate.CommunityGroupsHolder viewHolder;

    public NavigateClickListener(GroupOverviewDelegate.CommunityGroupsHolder communityGroupsHolder) {
        this.viewHolder = communityGroupsHolder;
    }

    @Override
    public final void onClick(View view2) {
        // The navigator is read from the holder when the click happens; if it is still unset,
        // UninitializedPropertyAccessException is thrown.
        AppNavigator navigator = this.viewHolder.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        navigator.openGroupOverview();
    }
}
