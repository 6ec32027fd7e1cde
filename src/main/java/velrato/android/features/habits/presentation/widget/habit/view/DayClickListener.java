/*
 * Each instance belongs to one day cell: on a tap it looks up that day's activity in the card
 * model by position and passes its date to the card view's listener.
 */
package velrato.android.features.habits.presentation.widget.habit.view;

import android.view.View;

import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget;

/** A tap on one of a habit card's days opens that day. */
public final class DayClickListener implements View.OnClickListener {
    private final HabitWidgetView view;
    private final HabitWidget widget;
    private final int index;

    public DayClickListener(HabitWidgetView view, HabitWidget widget, int index) {
        this.view = view;
        this.widget = widget;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        view.listener.onDayClicked(widget.getHabitActivities().get(index).getDate());
    }
}
