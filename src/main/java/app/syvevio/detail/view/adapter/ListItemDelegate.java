// Rows of the progress detail list: date and value of a metric, with a checkbox to select it.
package app.syvevio.detail.view.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Shows each SyveVioItem as a row with its date, display value and a check box, and reports the
 * user's check changes to the listener.
 */
public final class ListItemDelegate implements AdapterDelegate {

    /**
     * Called on every user change of a row's check box, after the item's selected flag already
     * holds the new state.
     */
    public interface Listener {
        void onItemChecked(SyveVioItem item);
    }

    public final Listener listener;

    public ListItemDelegate(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_syvevio_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The casts expect a holder made by createViewHolder and a SyveVioItem; any other pairing
     * throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        ((ViewHolder) holder).bind((SyveVioItem) item);
    }

    public final class ViewHolder extends CheckableItemAdapter.ViewHolder {
        final TextView date;
        final TextView value;
        final BrandAwareCheckBox checkbox;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.syvevio_date);
            value = itemView.findViewById(R.id.syvevio_value);
            checkbox = itemView.findViewById(R.id.checkbox);
        }

        void bind(final SyveVioItem item) {
            // Only the date and year are shown, with no time; the timestamp is passed in
            // milliseconds.
            date.setText(DateUtils.formatDateTime(itemView.getContext(), item.syveVio.timestamp.toMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
            value.setText(item.displayValue);
            // The old listener goes first, so restoring the state of a recycled row reports nothing.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(item.selected);
            // Both flags must be true to show the box: with canLogValue true but isEditable false,
            // the box is GONE.
            checkbox.setVisibility(item.canLogValue && item.syveVio.isEditable ? View.VISIBLE : View.GONE);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // The flag is written before the listener runs, so the listener reads the new
                    // state.
                    item.selected = checked;
                    listener.onItemChecked(item);
                }
            });
            // A tap on the row toggles its check box, when the value can be selected.
            itemView.setOnClickListener(checkbox.getVisibility() == View.VISIBLE ? new CheckBoxToggleListener(this) : null);
        }
    }
}
