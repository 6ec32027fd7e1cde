/*
 * Row holder whose mItem is set on each bind and read by CheckedChangeListener when the box
 * changes.
 */
package app.workout.filter.presentation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.plan.equipment.data.EquipmentChoice;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public EquipmentChoice mItem;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
