package app.calendar.core.viewholder;

import android.content.Context;
import android.view.View;

import app.activity.strength.ComponentFactories;
import app.calendar.core.CalendarBus;
import app.di.component.ViewComponent;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

/**
 * The view holder that shows the content of a specific day.
 * It is linked to the {@link Context} and {@link CalendarBus} to manage contents of it.
 */
public final class CalendarDayViewHolder {

    // region Members

    public Context context;
    public CalendarBus bus;
    public Timestamp day;

    public final View itemView;

    // endregion

    // region Init

    public CalendarDayViewHolder(View itemView) {
        Intrinsics.checkParameterIsNotNull(itemView, "mItemView");
        this.itemView = itemView;
        // Dependencies come from the component reached through the item view, so the view must
        // belong to a context that provides one.
        ViewComponent component = ComponentFactories.createViewComponent(itemView);

        bus = new CalendarBus();
        Context context = component.applicationComponent.context();
        // Throws if the component hands back a null context.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        this.context = context;
    }

    // endregion
}
