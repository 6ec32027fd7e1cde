/*
 * Builds the confirmation message for a number of added activities. The count picks the plural
 * form, and a day label is inserted: the today, tomorrow or yesterday string resource, or else the
 * day of month plus the month name. resourceRetriever must be assigned before either method runs,
 * because each resource branch throws UninitializedPropertyAccessException when it is null.
 */
package app.confirmation.text;

import android.text.format.DateUtils;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.resources.ResourceProvider;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationTextFormatter {
  public ResourceProvider resourceRetriever;

  public final String formatConfirmation(int i, Timestamp timestamp) {
    // A null timestamp falls back to the current time.
    if (timestamp == null) {
      timestamp = Timestamp.Companion.now();
    }
    ResourceProvider resourceProvider = this.resourceRetriever;
    if (resourceProvider != null) {
      // The count both selects the plural form and fills the first format argument; for example, 3
      // with a timestamp from today passes (3, today string).
      return resourceProvider.getQuantityStringWithFormatArgs(R.plurals.confirmation_added_activities, i, i, formatDayLabel(timestamp));
    }
    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
    throw null;
  }

  public final String formatDayLabel(Timestamp timestamp) {
    // The cases are checked in this order, and a date that matches none of the three falls through
    // to the numeric form.
    if (timestamp.isToday()) {
      ResourceProvider resourceProvider = this.resourceRetriever;
      if (resourceProvider != null) {
        return resourceProvider.getString(R.string.today);
      }
      Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      throw null;
    } else if (timestamp.isTomorrow()) {
      ResourceProvider resourceProvider2 = this.resourceRetriever;
      if (resourceProvider2 != null) {
        return resourceProvider2.getString(R.string.tomorrow);
      }
      Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      throw null;
    } else if (timestamp.isYesterday()) {
      ResourceProvider resourceProvider3 = this.resourceRetriever;
      if (resourceProvider3 != null) {
        return resourceProvider3.getString(R.string.yesterday);
      }
      Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      throw null;
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append(timestamp.getDayOfMonth());
      sb.append(" ");
      // 10 is DateUtils.LENGTH_LONG, which gives the full month name, so day 5 yields "5 "
      // followed by that name; this path needs no resource lookup.
      sb.append(DateUtils.getMonthString(timestamp.getMonth(), 10));
      return sb.toString();
    }
  }
}
