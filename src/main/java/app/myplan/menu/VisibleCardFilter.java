/*
 * Predicate over menu items that matches the notification-center card, shared through a single
 * instance.
 */
package app.myplan.menu;

import app.menu.NavigationMenuItem;
import notification.center.view.NotificationCenterFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleCardFilter extends Lambda<Boolean> implements Function1<NavigationMenuItem, Boolean> {
   /**
    * Holds no state, so one shared instance serves every caller.
    */
   public static final VisibleCardFilter FILTER = new VisibleCardFilter();

   @Override
   public Boolean invoke(NavigationMenuItem value) {
      NavigationMenuItem item = (NavigationMenuItem) value;
      Intrinsics.checkParameterIsNotNull(item, "it");
      // True only when the item's fragment is a NotificationCenterFragment; a null fragment gives
      // false, and a null item throws at the check above.
      return item.fragment instanceof NotificationCenterFragment;
   }

   public VisibleCardFilter() {
      super(1);
   }
}
