/*
 * Action-mode callback for selecting goals. When the menu is prepared, it sets the toggle title
 * and the visibility of the link and unlink items. Each menu click is forwarded to the listener.
 * The toggle item alternates between calling checkAll and uncheckAll, and selectAll records which
 * call comes next.
 */
package app.plan.goals.selection;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import app.ui.actionmode.SelectionActionModeCallback;
import velrato.android.virtuagym.pro.vondelgym.R;

public class GoalSelectionActionMode extends SelectionActionModeCallback<GoalSelectionActionMode.SelectionActions> {

   /**
    * Whether the "Select All" or "Unselect All" option is shown.
    */
   public boolean selectAll = true;

   /**
    * Read only in onPrepareActionMode, so a change shows once the menu is prepared again.
    */
   public boolean linkVisible;

   public boolean unlinkVisible;

   public GoalSelectionActionMode(AppCompatActivity activity) {
      super(activity);
   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      MenuItem item = menu.findItem(R.id.toggle_all_none);
      item.setTitle(selectAll ? R.string.menu_check_all : R.string.menu_uncheck_all);

      // Assumes the menu contains the toggle, link and unlink items, since findItem returns null
      // for an id that is not there.
      MenuItem linkItem = menu.findItem(R.id.link);
      linkItem.setVisible(linkVisible);

      MenuItem unlinkItem = menu.findItem(R.id.unlink);
      unlinkItem.setVisible(unlinkVisible);

      return false;
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
         case R.id.menu_delete:
            listener.deleteItems();
            break;
         case R.id.menu_move:
            listener.moveItems();
            break;
         case R.id.menu_copy:
            listener.copyItems();
            break;
         case R.id.toggle_all_none:
            // Example: with selectAll true, a tap calls checkAll, sets selectAll to false and
            // retitles the item with the uncheck-all text, so the next tap calls uncheckAll.
            if (selectAll) {
               listener.checkAll();
            } else {
               listener.uncheckAll();
            }
            selectAll = !selectAll;
            int title = selectAll ? R.string.menu_check_all : R.string.menu_uncheck_all;
            item.setTitle(title);
            break;
         case R.id.link:
            listener.linkItems();
            break;
         case R.id.unlink:
            listener.unlinkItems();
            break;
      }
      // Reports every click as handled, including ids not listed above.
      return true;
   }

   public interface SelectionActions extends SelectionActionModeCallback.Listener {

      void deleteItems();

      void copyItems();

      void moveItems();

      void checkAll();

      void uncheckAll();

      void linkItems();

      void unlinkItems();
   }
}
