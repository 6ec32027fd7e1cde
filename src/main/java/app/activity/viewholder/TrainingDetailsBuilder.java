package app.activity.viewholder;

import activity.diary.day.view.list.ItemInteraction;
import activity.item.TrainingActivityItem;
import app.activity.item.ItemType;

/**
 * What the activity rows of a training list are built with: the list's display config and the
 * callbacks a row reports its long clicks, drops, thumbnail clicks and expansion to. A nested list
 * (the activities of a linked group) gets its own builder with the shared config.
 */
public class TrainingDetailsBuilder {

    /** A long click on a row: starts the action (selection) mode with it. */
    public interface ActionListener {
        void onItemAction(TrainingActivityItem item);
    }

    /** A dragged row was dropped at its new position. */
    public interface MoveListener {
        void onItemDropped(TrainingActivityItem item);
    }

    /** A click on a row's thumbnail, e.g. to play the activity's video. */
    public interface ThumbnailClickListenerHolder {
        void onThumbnailClicked(TrainingActivityItem item);
    }

    /** A row's details (its sets) were shown or hidden. */
    public interface ExpandListener {
        void onExpandChanged(TrainingActivityItem item, boolean expanded);
    }

    /** A row that shows an item of the list. */
    public interface Holder {
        void bind(TrainingActivityItem item);
    }

    /** A click on a row (or, in a linked group, an entry taken out of it). */
    public interface ClickListener<Item> {
        void onClick(Item item);
    }

    /** A row's check box was checked or unchecked. */
    public interface CheckListener<Item> {
        void onChecked(Item item, boolean isChecked);
    }

    /** Hands a row's long click to the action listener while the row allows it. */
    public static final class LongClickListenerHolder {
        public final ActionListener listener;

        public LongClickListenerHolder(ActionListener listener) {
            this.listener = listener;
        }

        /** Locked rows and rows outside the DEFAULT state don't start the action mode. */
        public boolean onLongClick(TrainingActivityItem item) {
            if (item.locked || item.state != TrainingActivityItem.ItemState.DEFAULT) {
                return false;
            }
            listener.onItemAction(item);
            return true;
        }
    }

    /** How the rows look: whether they can be selected and how densely they show an activity. */
    public static final class Config {
        public final boolean selectable;
        public final ItemType itemType;

        public Config(boolean selectable, ItemType itemType) {
            this.selectable = selectable;
            this.itemType = itemType;
        }
    }

    public final Config config;
    public final boolean selectable;
    public final LongClickListenerHolder longClickListener;
    public final MoveListener moveListener;
    public ThumbnailClickListenerHolder thumbnailListener;
    public ExpandListener detailsListener;
    public ClickListener<TrainingActivityItem> clickListener;
    public CheckListener<TrainingActivityItem> checkedListener;
    /** Set where the rows can be dragged: their handles start the drag. */
    public ItemInteraction.DragCallback dragCallback;
    public ClickListener<TrainingActivityItem> itemRemovedListener;

    public TrainingDetailsBuilder(ActionListener actionListener, MoveListener moveListener,
                                  ThumbnailClickListenerHolder thumbnailListener, Config config) {
        this.config = config;
        this.selectable = config.selectable;
        this.longClickListener = actionListener != null ? new LongClickListenerHolder(actionListener) : null;
        this.moveListener = moveListener;
        this.thumbnailListener = thumbnailListener;
    }

    public void setItemRemovedListener(ClickListener<TrainingActivityItem> itemRemovedListener) {
        this.itemRemovedListener = itemRemovedListener;
    }

    /** The item type rows take from the config, so all rows of the list look alike. */
    public TrainingActivityItem prepare(TrainingActivityItem item) {
        item.type = config.itemType;
        return item;
    }
}
