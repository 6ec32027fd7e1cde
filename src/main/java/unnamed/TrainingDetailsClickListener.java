/*
 * Handles two buttons of the training details screen through its presenter. Kind 0 hands off to
 * the presenter's onFabClicked. Kind 1 toggles a menu: when menuOpen is set it calls closeMenu;
 * otherwise it sets menuOpen and shows a fresh list with activities, QR-scanner and heart-rate
 * tiles. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.myplan.menu.MenuTile;
import app.myplan.menu.MenuTileFactory;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TrainingDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TrainingDetailsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        TrainingDetailsPresenter presenter;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                presenter = ((TrainingDetailsActivity) this.target).getPresenter();
                // menuOpen is the only toggle state, and it decides between closing and opening.
                if (presenter.menuOpen) {
                    presenter.closeMenu();
                } else {
                    // The flag is set before the view and the tile factory are checked, so it is
                    // already true if either check throws.
                    presenter.menuOpen = true;
                    TrainingDetailsPresenter.TrainingDetailsView detailsView = presenter.view;
                    if (detailsView != null) {
                        MenuTileFactory menuTileFactory = presenter.navigationFabInteractor;
                        if (menuTileFactory != null) {
                            // A new list is built on every opening and filled by the three factory
                            // calls in this order before it goes to the view.
                            ArrayList<MenuTile> arrayList = new ArrayList<>();
                            menuTileFactory.addActivitiesTile(arrayList);
                            menuTileFactory.addQrScannerTile(arrayList);
                            menuTileFactory.addHeartRateTile(arrayList);
                            detailsView.showMenu(arrayList);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navigationFabInteractor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
                return;
            }
            throw null;
        }
        presenter = ((TrainingDetailsActivity) this.target).getPresenter();
        // Kind 0 adds no checks of its own; whatever onFabClicked needs must already be set.
        presenter.onFabClicked();
    }
}
