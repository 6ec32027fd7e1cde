/*
 * On click, records the tap through NavigationItemView.trackItemClick and then passes the view's
 * MenuTile to its NavigationListener. Tracking runs before the listener and item are checked, so a
 * tap is recorded even when one of them is unset and UninitializedPropertyAccessException is
 * thrown.
 */
package app.navigation;

import android.view.View;

import app.myplan.menu.MenuTile;
import app.ui.navigation.NavigationCardsView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final NavigationItemView navigationItemView;

    public ItemClickListener(NavigationItemView navigationItemView) {
        this.navigationItemView = navigationItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavigationItemView.trackItemClick(this.navigationItemView);
        NavigationCardsView.NavigationListener navigationListener = this.navigationItemView.listener;
        if (navigationListener != null) {
            MenuTile menuTile = this.navigationItemView.item;
            if (menuTile != null) {
                navigationListener.onItemClick(menuTile);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }
}
