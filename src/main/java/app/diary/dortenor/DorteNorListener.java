package app.diary.dortenor;

import app.android.shared.base.structure.presentation.ui.list.selectable.ClickableItemViewHolder;

/** What a list of superset rows tells its host. */
public interface DorteNorListener {

    /** A tap on a superset row. */
    interface OnItemClickListener<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>>
            extends ClickableItemViewHolder.OnItemClickedListener<InnerItem, Item> {
    }
}
