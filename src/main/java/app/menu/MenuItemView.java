// The action view of a toolbar menu item: a label with a count badge; its listener hears when it opens and what to show.
package app.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MenuItemView extends TextView {

    public interface MenuItemListener {
        void onOpened();

        void setCount(int count);

        void setLabel(String label);
    }

    public MenuItemListener listener;
    private String label = "";
    private int count;

    public MenuItemView(Context context) {
        super(context);
        // Both constructors install the same handler. A tap reports onOpened to whichever listener
        // is set at that moment, and with no listener set the tap does nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpened();
            }
        });
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpened();
            }
        });
    }

    public void setLabel(String label) {
        // The view keeps its own label and count so refresh can rebuild the text from both; the
        // listener hears the new value first.
        this.label = label;
        if (listener != null) {
            listener.setLabel(label);
        }
        refresh();
    }

    public void setCount(int count) {
        this.count = count;
        if (listener != null) {
            listener.setCount(count);
        }
        refresh();
    }

    private void refresh() {
        // A count of zero or below shows the bare label; label "Inbox" with count 3 shows "Inbox
        // (3)".
        setText(count > 0 ? label + " (" + count + ")" : label);
    }
}
