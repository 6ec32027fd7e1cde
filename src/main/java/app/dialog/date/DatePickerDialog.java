package app.dialog.date;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

import app.dialog.base.DatePickerListener;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Picks a calendar date. The date set before showing is the one the picker starts on; getDate
 * returns what the picker holds when the user confirms. A birthday picker never goes past today.
 */
public class DatePickerDialog extends DatePickerListener {
    private Calendar date = Calendar.getInstance();
    public boolean isBirthdayPicker;
    public DatePicker picker;
    /** The last day the picker offers; null for no limit. */
    public app.units.Timestamp maxDate;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public void setupViews() {
        picker = findViewById(R.id.date_picker);
        if (isBirthdayPicker) {
            picker.setMaxDate(System.currentTimeMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getMillis());
        }
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        if (picker != null) {
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** The date the picker shows, at the start of that day. */
    public Calendar getDate() {
        if (picker != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            date = picked;
        }
        return date;
    }

    public Calendar getCalendar() {
        return getDate();
    }
}
