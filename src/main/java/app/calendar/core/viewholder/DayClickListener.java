package app.calendar.core.viewholder;

import android.view.View;

import app.calendar.core.CalendarBus;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once a day is clicked we emit the timestamp of that day on the calendar bus.
 */
public final class DayClickListener implements View.OnClickListener {

    // region Members

    public final CalendarDayViewHolder holder;

    // endregion

    public DayClickListener(CalendarDayViewHolder holder) {
        this.holder = holder;
    }

    // region Functions

    @Override
    public final void onClick(View view) {
        // Throws if the bus or day have not been set, so the holder must be bound before clicks
        // arrive.
        CalendarDayViewHolder holder = this.holder;
        if (holder.bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
            throw null;
        }

        Timestamp timestamp = holder.day;
        if (timestamp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }

        // Emits on the shared static relay, so every subscriber sees the click, not only this
        // holder's bus.
        CalendarBus.dayRelay.onNext(timestamp);
    }

    // endregion
}
