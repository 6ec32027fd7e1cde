// Lets the rows of a list be dragged up and down (ItemTouchHelper); each move is handed to the
// list's listener, which reorders its items. Swiping is off.
package velrato.android.common.structure.ui.recycler.list.draganddrop;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragAndDropCallback extends ItemTouchHelper.Callback {

    public interface Listener {
        /** The row at fromPosition was dragged to toPosition. */
        void onItemMoved(int fromPosition, int toPosition);
    }

    private final Listener listener;

    public DragAndDropCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        listener.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
