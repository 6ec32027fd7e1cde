/*
 * Holds one workout day as a list row, read by the adapter through its view type and id.
 */
package app.training.detail.model;

import app.adapter.AdapterItem;
import app.format.Duration;

/** One day of a workout on its detail screen: its number, name, length and calories. */
public final class DayItem implements AdapterItem {

    /**
     * Separates day rows from the other row types of the workout detail, such as the header's 3.
     */
    public static final int VIEW_TYPE = 4;

    public final int dayNumber;
    public final String name;
    public final Duration duration;
    public final int amountOfCaloriesInDay;

    public DayItem(int dayNumber, String name, Duration duration, int amountOfCaloriesInDay) {
        this.dayNumber = dayNumber;
        this.name = name;
        this.duration = duration;
        this.amountOfCaloriesInDay = amountOfCaloriesInDay;
    }

    @Override
    public long getItemId() {
        // The day number doubles as the row id, so two days with the same number would share an
        // id.
        return dayNumber;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
