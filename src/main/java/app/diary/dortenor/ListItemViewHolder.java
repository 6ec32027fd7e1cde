package app.diary.dortenor;

import android.view.View;

import app.android.shared.base.structure.presentation.ui.list.selectable.ClickableItemViewHolder;
import app.ui.ids.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A superset row that hands a tap to its listener and, where it is given a checkable helper, keeps
 * its checkbox with the row's selection; without one the checkbox stays hidden.
 */
public class ListItemViewHolder<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>>
        extends ClickableItemViewHolder<InnerItem, Item> {

    public ListItemViewHolder(View itemView, OnItemClickedListener<InnerItem, Item> onItemClickedListener,
                              CheckableViewHolder<? extends InnerItem, ? super Item> checkable) {
        super(itemView, onItemClickedListener, checkable);
        if (checkable == null) {
            itemView.findViewById(ViewIds.linked_activities_checkbox).setVisibility(View.GONE);
        }
    }

    /** Kotlin default-argument constructor: bit 4 leaves the row without a checkable helper. */
    @SuppressWarnings("unchecked")
    public ListItemViewHolder(View itemView, OnItemClickedListener<?, ?> onItemClickedListener,
                              CheckableViewHolder<? extends InnerItem, ? super Item> checkable, int mask,
                              DefaultConstructorMarker marker) {
        this(itemView, (OnItemClickedListener<InnerItem, Item>) onItemClickedListener, (mask & 4) != 0 ? null : checkable);
    }
}
