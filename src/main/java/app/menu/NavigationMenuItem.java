/*
 * Bottom-navigation item that ties a tab to its screen, which must be both a Fragment and a
 * MenuItemListener, along with the tab's label, position and count. dispatchSelection pushes the
 * position and then the label to that screen, and finally asks it to refresh.
 */
package app.menu;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public class NavigationMenuItem extends AHBottomNavigationItem {
    public String label;
    public int position;
    public int count;
    public Fragment fragment;
    public MenuItemListener view;

    public interface MenuItemListener {

        /** Listeners that set no title resource of their own leave it. */
        default void setTitleResource(int positionTile) {
        }

        /** The shown item's tab was tapped again. */
        default void onReselected(int position) {
        }
        void setLabel(String label);
        void refreshView();
        void setCount(int count);
        void onClosed();
        void onOpened();
    }

    public NavigationMenuItem(MenuItemListener view, String title, Drawable itemDrawable, String label, int position, int count) {
        super(title, itemDrawable);

        this.view = view;
        // The listener is cast to Fragment, so a non-Fragment listener throws ClassCastException;
        // a null listener leaves both fields null.
        this.fragment = (Fragment)view;
        this.label = label;
        this.position = position;
        this.count = count;
    }

    public void dispatchSelection() {
        // With a null view none of the three calls runs, so dispatchSelection does nothing.
        if (null != view) {
            view.setTitleResource(position);
        }

        if (null != view) {
            view.setLabel(label);
        }

        if (null != view) {
            view.refreshView();
        }
    }
}
