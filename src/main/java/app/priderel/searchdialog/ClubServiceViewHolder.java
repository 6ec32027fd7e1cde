/*
 * Holds a service row's icon and checkbox views, plus an image loader taken from a view component
 * created for the row. It turns checkbox toggles into CheckedChangeEvent objects that carry the
 * row's adapter position and publishes them on a bus. The adapter wires the checkbox listener to
 * onCheckedChanged on each bind.
 */
package app.priderel.searchdialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import app.priderel.bus.PrideRelBus;
import app.image.loader.ImageLoader;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;

public class ClubServiceViewHolder extends RecyclerView.ViewHolder {
    public ClubServiceViewHolder(View view) {
        super(view);

        ViewComponent component = (ViewComponent) ComponentFactories.createViewComponent(view);
        this.imageLoader = component.imageLoader();
        // Each holder creates its own bus; delivery depends on PrideRelBus routing, not on this
        // instance.
        this.eventBus = new PrideRelBus();

        // The icon and the checkbox are looked up once here by id and reused on every bind of this
        // holder.
        View icon = view.findViewById(R.id.icon);
        ImageView castedView1 = (ImageView) icon;

        this.icon = castedView1;
        View checkbox = view.findViewById(androidx.appcompat.R.id.checkbox);
        CheckBox checkBox = (CheckBox) checkbox;

        this.checkBox = checkBox;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PrideRelBus bus = this.eventBus;
        // The position comes from getAdapterPosition(), which is RecyclerView.NO_POSITION (-1)
        // while a pending adapter update has not yet been laid out.
        bus.publishServiceCheckChanged(new CheckedChangeEvent(this.getAdapterPosition(), checked));
    }

    public ImageLoader imageLoader;
    public PrideRelBus eventBus;
    public CheckBox checkBox;
    public ImageView icon;

    /**
     * This is an inner class, so each event keeps a reference to the holder that created it. Its
     * position is used as an index into the dialog's service list.
     */
    public class CheckedChangeEvent {
        public final boolean checked;
        public final int position;

        public CheckedChangeEvent(int position, boolean checked) {
            this.position = position;
            this.checked = checked;
        }
    }
}
