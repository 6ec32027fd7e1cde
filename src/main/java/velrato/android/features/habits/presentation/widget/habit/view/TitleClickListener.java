package velrato.android.features.habits.presentation.widget.habit.view;

import android.view.View;

/** A tap on a habit card's title opens the habit. */
public final class TitleClickListener implements View.OnClickListener {
    private final HabitWidgetView view;

    public TitleClickListener(HabitWidgetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.listener.onHabitTitleClicked(view.widget.getHabit());
    }
}
