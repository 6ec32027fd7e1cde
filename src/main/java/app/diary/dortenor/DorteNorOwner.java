package app.diary.dortenor;

import android.view.View;

import app.activity.viewholder.ViewHolderListeners;

/**
 * A row that holds a group of linked entries; its selector moves an entry out of the group (the
 * entry's click, LinkedItemClickListener).
 */
public class DorteNorOwner extends BaseViewHolder {

    /** Moves the entry at an index of the group out of it: the list's mover of linked groups. */
    public interface Selector extends ViewHolderListeners.Mover<DorteNor> {
    }

    public final Selector selector;

    /** The group the row shows. */
    public DorteNor item;

    public DorteNorOwner(View itemView, Selector selector) {
        super(itemView);
        this.selector = selector;
    }
}
