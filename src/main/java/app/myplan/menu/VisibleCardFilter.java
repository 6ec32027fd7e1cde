package app.myplan.menu;

import app.menu.MenuItem2;
import notification.center.view.NotificationCenterFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches only items whose fragment is a NotificationCenterFragment. The name describes the
 * caller's intent. A single shared instance is kept in FILTER.
 */
public final class VisibleCardFilter extends Lambda<Boolean> implements Function1<MenuItem2, Boolean> {
   public static final VisibleCardFilter FILTER = new VisibleCardFilter();

   @Override
   public Boolean invoke(MenuItem2 value) {
      MenuItem2 item = (MenuItem2) value;
      Intrinsics.checkParameterIsNotNull(item, "it");
      return item.fragment instanceof NotificationCenterFragment;
   }

   public VisibleCardFilter() {
      super(1);
   }
}
