package app.activity.viewholder;

import activity.diary.day.view.list.ItemInteraction;
import app.diary.dortenor.CheckableViewHolder;
import app.diary.dortenor.DorteNor;
import app.diary.dortenor.LinkedItem;

/**
 * What the rows of a list of linked groups tell the list's host: an action (long press) on a
 * group, an entry dropped or moved within a group, a touch on a group's drag handle and a group
 * checked or unchecked.
 */
public class ViewHolderListeners<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>> {

    public interface Clicker<Item> {
        /** Starts the action (selection) mode with the group. */
        void startActionMode(Item item);
    }

    public interface Dropper<Item> {
        /** An entry of the group was dropped at this position. */
        void dropItem(Item item, int position);
    }

    public interface Mover<Item> {
        /** The entry at this index of the group is moved out of it. */
        void moveItem(Item item, int index);
    }

    public final Clicker<Item> clicker;
    public final Dropper<Item> dropper;
    public final Mover<Item> mover;
    public final ItemInteraction.Listener interaction;
    public final CheckableViewHolder.CheckListener<InnerItem, Item> checkListener;

    public ViewHolderListeners(Clicker<Item> clicker, Dropper<Item> dropper, Mover<Item> mover,
                               ItemInteraction.Listener interaction,
                               CheckableViewHolder.CheckListener<InnerItem, Item> checkListener) {
        this.clicker = clicker;
        this.dropper = dropper;
        this.mover = mover;
        this.interaction = interaction;
        this.checkListener = checkListener;
    }
}
