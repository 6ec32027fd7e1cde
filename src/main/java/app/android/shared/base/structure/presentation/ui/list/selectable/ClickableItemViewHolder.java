// A list row of linked activities that shows their names, hands a tap on the row to its listener and keeps its checkbox with the row's selection.
package app.android.shared.base.structure.presentation.ui.list.selectable;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.diary.dortenor.CheckableViewHolder;
import app.diary.dortenor.DorteNor;
import app.diary.dortenor.LinkedItem;
import velrato.android.virtuagym.pro.vondelgym.R;

public class ClickableItemViewHolder<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>> extends RecyclerView.ViewHolder {

    public interface OnItemClickedListener<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>> {
        void onItemClicked(Item item);
    }

    public final OnItemClickedListener<InnerItem, Item> onItemClickedListener;
    public final CheckableViewHolder checkable;
    public Item item;

    public ClickableItemViewHolder(View itemView, OnItemClickedListener<InnerItem, Item> onItemClickedListener,
            CheckableViewHolder<? extends InnerItem, ? super Item> checkable) {
        super(itemView);
        this.onItemClickedListener = onItemClickedListener;
        this.checkable = checkable;
        itemView.setOnClickListener(v -> {
            if (item != null) {
                onItemClickedListener.onItemClicked(item);
            }
        });
    }

    /** Shows the row's activities, one name a line, and its selection. */
    public void bind(Item item) {
        this.item = item;
        List<String> names = new ArrayList<>();
        for (InnerItem inner : item.items) {
            names.add(String.valueOf(nameOf(inner)));
        }
        ((TextView) itemView.findViewById(R.id.linked_activities_names)).setText(android.text.TextUtils.join("\n", names));
        if (checkable != null) {
            checkable.bind(item);
        }
    }

    /** The name an activity row shows: its toString unless the item names itself. */
    protected CharSequence nameOf(InnerItem inner) {
        return inner.toString();
    }
}
