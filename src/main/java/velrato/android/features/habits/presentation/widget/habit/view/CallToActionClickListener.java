package velrato.android.features.habits.presentation.widget.habit.view;

import android.view.View;

/** The steps card's call to action opens the connected devices, where a step source is connected. */
public final class CallToActionClickListener implements View.OnClickListener {
    private final HabitWidgetView view;

    public CallToActionClickListener(HabitWidgetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.devicesNavigator.openConnectionOverview();
    }
}
