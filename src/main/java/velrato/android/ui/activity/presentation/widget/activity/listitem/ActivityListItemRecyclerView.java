/*
 * A vertical list of activity items that always uses a LinearLayoutManager set in the constructor
 * and can have drag-and-drop added through ItemTouchHelper. Callers only supply the adapter and,
 * if wanted, a drag-and-drop listener.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

public class ActivityListItemRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    public ActivityListItemRecyclerView(android.content.Context context, @androidx.annotation.Nullable android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
    }

    public void setAdapter(activity.diary.day.view.list.ActivityListAdapter activityListAdapter) {
        super.setAdapter(activityListAdapter);
    }

    /**
     * Each call wraps the listener in a new callback, attaches a new helper to this list and keeps
     * the newest helper in the field.
     */
    public void setDragAndDropListener(velrato.android.common.structure.ui.recycler.list.draganddrop.DragAndDropCallback.Listener listener) {
        velrato.android.common.structure.ui.recycler.list.draganddrop.DragAndDropCallback dragAndDropCallback = new velrato.android.common.structure.ui.recycler.list.draganddrop.DragAndDropCallback(listener);
        this.itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragAndDropCallback);
        this.itemTouchHelper.attachToRecyclerView(this);
    }
}
