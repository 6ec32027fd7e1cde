/*
 * Shows a list of EquipmentChoice rows, each with a name label and a check box. A tap on the row
 * toggles the box through ItemClickListener. Every change of the box goes through
 * CheckedChangeListener into the bound item's checked flag, so the items list holds the user's
 * selection.
 */
package app.workout.filter.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.plan.equipment.data.EquipmentChoice;
import app.res.ids.ViewIds;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.List;

public final class EquipmentFilterAdapter extends RecyclerView.Adapter {
    public List<EquipmentChoice> items = new ArrayList<>();

    public EquipmentFilterAdapter() {
        // Stable ids are not requested, as getItemId is not overridden here.
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        EquipmentChoice item = items.get(position);
        // Stored on the holder so both listeners reach the item now shown, not one bound before
        // recycling.
        itemHolder.mItem = item;

        ((RelativeLayout) itemHolder.itemView.findViewById(ViewIds.root)).setOnClickListener(new ItemClickListener(itemHolder));
        TextView label = (TextView) itemHolder.itemView.findViewById(ViewIds.label);
        label.setText(item.name);
        ((BrandAwareCheckBox) itemHolder.itemView.findViewById(ViewIds.check_box)).setOnCheckedChangeListener(null);
        CheckBox checkBox = (BrandAwareCheckBox) itemHolder.itemView.findViewById(ViewIds.check_box);
        // No listener is attached at this point, so restoring the saved state does not go through
        // CheckedChangeListener; the listener for this holder is attached right after.
        checkBox.setChecked(item.checked);
        ((BrandAwareCheckBox) itemHolder.itemView.findViewById(ViewIds.check_box)).setOnCheckedChangeListener(new CheckedChangeListener(itemHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.view_holder_workout_filter_equipment_list_item,
                        parent,
                        false
                );

        return new ItemViewHolder(rootView);
    }
}
