// A ViewPager of date pages (CalendarPagerAdapter) that reports the date of the page the user picks.
package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.units.Timestamp;

public class CalendarViewPager extends ViewPager {

    public interface OnDateSelectedListener {
        void onDateSelected(Timestamp date);
    }

    public OnDateSelectedListener listener;

    /** True while the adapter is being set, so positioning the pager is not taken as a pick. */
    public boolean initialSetup;

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        initialSetup = true;
        super.setAdapter(adapter);
        initialSetup = false;
    }
}
