/*
 * Grid layout with a fixed size of seven columns and six rows, paired with a public list of day
 * view holders that starts empty.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import app.calendar.core.viewholder.CalendarDayViewHolder;

public class ActivityCalenderPageGridLayout extends GridLayout {

    public List<CalendarDayViewHolder> cells = new ArrayList<>();

    public ActivityCalenderPageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Seven columns times six rows gives 42 cell positions.
        setColumnCount(7);
        setRowCount(6);
    }
}
