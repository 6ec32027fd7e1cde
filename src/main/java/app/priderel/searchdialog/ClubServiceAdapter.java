/*
 * Binds club service items to checkbox rows; each row shows the item's text and checked flag and
 * loads its icon through the holder's image loader. A user toggle goes to the holder, which
 * publishes a CheckedChangeEvent on the bus. ServiceListUpdateListener then writes the change back
 * into the item list and refreshes the rows.
 */
package app.priderel.searchdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.List;

public class ClubServiceAdapter extends RecyclerView.Adapter {
    public ClubServiceAdapter(List<ClubServiceItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_holder_club_service_item, parent, false);
        ClubServiceViewHolder viewHolder = new ClubServiceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClubServiceViewHolder viewHolder = (ClubServiceViewHolder) holder;
        ClubServiceItem item = this.items.get(position);
        // Each bind creates a new ServiceImageTarget for the holder, which then either fills the
        // icon or hides it depending on the load result.
        viewHolder.imageLoader.load(item.iconUrl).into(new ServiceImageTarget(viewHolder));
        viewHolder.checkBox.setText(item.text);
        // detach the listener while restoring the checked state of a recycled view
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // With the listener cleared, restoring a recycled row's state publishes no change event
        // that would overwrite another item.
        viewHolder.checkBox.setChecked(item.checked);
        // The listener is reattached only after setChecked, so only later user toggles reach
        // onCheckedChanged.
        viewHolder.checkBox.setOnCheckedChangeListener((button, checked) -> viewHolder.onCheckedChanged(button, checked));
    }

    public List<ClubServiceItem> items;

    /**
     * The list is swapped without any notify call, so rows keep showing old data until the caller
     * notifies the adapter.
     */
    public void setItems(List<ClubServiceItem> items) {
        this.items = items;
    }
}
