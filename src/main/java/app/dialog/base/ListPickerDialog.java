// A titled single-choice list dialog whose subclasses turn the picked row back into their own value.
package app.dialog.base;

import android.content.Context;

/**
 * Subclasses fill {@link #items}, set the listener to themselves and may mark the current value in
 * {@link #setupText()}. Picking a row tells the listener its position and closes the dialog.
 */
public class ListPickerDialog extends ListDialog implements ListDialog.ItemClickListener {

    public ItemSelectedListener itemSelectedListener;

    /** The same listener under the name some pickers use; used when itemSelectedListener is not set. */
    public OnItemSelectedListener onItemSelectedListener;

    public ListPickerDialog(Context context) {
        super(context);
        itemClickListener = this;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setupText();
        refresh();
    }

    /** Shows the rows of {@link #items} again; subclasses mark their current value after it. */
    public void refresh() {
        if (listView != null) {
            listView.setAdapter(new android.widget.ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
            if (selectedPosition >= 0) {
                listView.setItemChecked(selectedPosition, true);
            }
        }
    }

    /** Marks the row at this position as the current value. */
    public void setSelection(int position) {
        selectItem(position);
    }

    /** Called once the rows are shown; subclasses mark their current value here. */
    public void setupText() {
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position);
        } else if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
