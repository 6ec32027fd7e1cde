/*
 * Shows a title and a single-choice list of items. A title or selection set before onCreate is
 * kept in fields and applied by setupViews once dialog_list is inflated. After that, setTitle and
 * selectItem update the views directly. A null listView means the views do not exist yet. Picking
 * a row reports its position and then dismisses.
 */
package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A titled list of options of which one can be picked. Picking an option tells the item click
 * listener its position and closes the dialog.
 */
public class ListDialog extends Dialog {
    /**
     * Read when setupViews builds the adapter, so it should be filled before the dialog is shown.
     */
    public List<String> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    public CharSequence title;
    public ListView listView;
    /**
     * -1 marks no row; a value of 2, for example, checks the third row when the list is built.
     */
    public int selectedPosition = -1;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Before onCreate there is no content yet; setupViews shows the title then.
        if (listView != null) {
            TextView titleView = findViewById(R.id.title);
            // setupViews hides the title with GONE when it was null, so it must be made visible
            // again here.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        setupViews();
    }

    public void setupViews() {
        TextView titleView = findViewById(R.id.title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // Assigning listView also tells setTitle and selectItem that the views now exist.
        listView = findViewById(R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
            // Runs even without a listener, so a tap always closes the dialog.
            dismiss();
        });
        // Applies a selection made before onCreate.
        if (selectedPosition >= 0) {
            listView.setItemChecked(selectedPosition, true);
        }
    }

    /** Marks the option at this position as the current one; -1 marks none. */
    public void selectItem(int position) {
        selectedPosition = position;
        if (listView != null) {
            if (position >= 0) {
                listView.setItemChecked(position, true);
            } else {
                // A negative position clears the check instead of being passed to setItemChecked.
                listView.clearChoices();
            }
        }
    }

    public interface ItemClickListener {
        /**
         * The position is the zero-based index into items.
         */
        void onItemClick(int position);
    }
}
