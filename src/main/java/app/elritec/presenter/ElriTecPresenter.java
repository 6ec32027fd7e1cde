package app.elritec.presenter;

import java.util.ArrayList;
import java.util.List;

import app.myplan.menu.MenuTile;
import app.myplan.menu.MenuTileFactory;

/**
 * The client detail's presenter: the navigation button's overlay with the tiles for planning the
 * client's training (those the club offers), and the page shown.
 */
public final class ElriTecPresenter {
    public boolean isFabActive;
    public int selectedPage;
    public MenuTileFactory navigationFabInteractor;
    public ElriTecView view;

    /** Closes the overlay. */
    public void onActiveFabClicked() {
        isFabActive = false;
        view.hideNavigationItems();
    }

    /** Opens the overlay with the workouts and activities tiles the club offers. */
    public void onInactiveFabClicked() {
        isFabActive = true;
        List<MenuTile> tiles = new ArrayList<>();
        navigationFabInteractor.addWorkoutsTile(tiles);
        navigationFabInteractor.addActivitiesTile(tiles);
        view.showNavigationItems(tiles);
    }

    /** Another page closes the open overlay. */
    public void onPageChanged() {
        if (isFabActive) {
            onActiveFabClicked();
        }
    }

    public interface ElriTecView {
        void showNavigationItems(List<MenuTile> tiles);

        void hideNavigationItems();
    }
}
