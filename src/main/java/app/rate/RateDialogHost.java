/*
 * Holds a Context and a RateReminderHandler in public mutable fields, both null until assigned.
 */
package app.rate;

import android.content.Context;

public class RateDialogHost {

    public Context context;
    public RateReminderHandler reminder;

}
