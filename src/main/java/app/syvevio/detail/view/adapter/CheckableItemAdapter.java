// Rows that can be checked: their view holder, whose row toggles the row's check box.
package app.syvevio.detail.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a list whose items can be checked (the progress detail's values): each row holds a
 * check box (ViewIds.checkbox), and a tap on the row toggles it (CheckBoxToggleListener).
 */
public abstract class CheckableItemAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
