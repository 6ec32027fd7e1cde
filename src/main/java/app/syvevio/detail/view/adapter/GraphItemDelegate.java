// Head of the progress detail list: the graph of the time frame and the latest value.
package app.syvevio.detail.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.syvevio.detail.view.SyveVioGraphView;
import syvevio.timeframe.Entry;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Binds the single head row of the detail list: the graph, its time-frame label and the formatted
 * latest value.
 */
public final class GraphItemDelegate implements AdapterDelegate {

    public interface Listener {
        /** The latest value was long-pressed. */
        void onMetricSelected(app.syvevio.SyveVio syveVio);

        /** The latest value was tapped. */
        void onMetricRemoved(app.syvevio.SyveVio syveVio);
    }

    public final Listener listener;

    public GraphItemDelegate(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_syvevio_graph, parent, false);
        // The anonymous holder caches no views, so each bind looks them up again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem adapterItem) {
        // The adapter must route only GraphOrListItem items here, or the cast throws
        // ClassCastException.
        final GraphOrListItem item = (GraphOrListItem) adapterItem;
        View itemView = holder.itemView;
        ((SyveVioGraphView) itemView.findViewById(R.id.graph)).setEntries(item.graphDayEntries);
        ((TextView) itemView.findViewById(R.id.timeframe_label)).setText(item.timeFrame.sinceTimeAgo);
        TextView latestValue = itemView.findViewById(R.id.latest_value);
        // With no entries the label is emptied, so a reused holder doesn't keep the previous
        // value.
        if (item.graphDayEntries.isEmpty()) {
            latestValue.setText("");
        } else {
            // The graph holds the values converted to the user's units; the newest is the last.
            Entry latest = item.graphDayEntries.entries.last();
            // String.format uses the default locale, so the decimal separator follows the device.
            latestValue.setText(String.format(item.graphDayEntries.settings.format, latest.value));
        }
        // Both listeners are set on every bind, replacing those of the item the holder showed
        // before.
        latestValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.syveVio != null) {
                    listener.onMetricRemoved(item.syveVio);
                }
            }
        });
        latestValue.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed when the item has no value or
                // isn't selected.
                if (item.syveVio == null || !item.selected) {
                    return false;
                }
                listener.onMetricSelected(item.syveVio);
                return true;
            }
        });
    }
}
