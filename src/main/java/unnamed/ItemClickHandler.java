package unnamed;

import android.view.View;
import android.widget.CheckBox;

import activity.item.TrainingActivityItem;
import app.activity.viewholder.ActivityItemViewHolder;
import app.res.ids.ViewIds;

/**
 * The clicks of an activity row: kind 0 its thumbnail, kind 1 the row. While the list checks rows a
 * tap on the row toggles its check box; in the plain list it reports the click.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final ActivityItemViewHolder holder;

    public ItemClickHandler(int kind, ActivityItemViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrainingActivityItem item = holder.item;
        if (kind == 0) {
            holder.getThumbnailListener().onThumbnailClicked(item);
        } else if (item.state == TrainingActivityItem.ItemState.CHECKABLE) {
            CheckBox checkBox = holder.itemView.findViewById(ViewIds.checkbox);
            checkBox.setChecked(!checkBox.isChecked());
        } else if (item.state == TrainingActivityItem.ItemState.DEFAULT) {
            holder.getClickListener().onClick(item);
        }
    }
}
