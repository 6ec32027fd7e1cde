/*
 * Lists the tiles the menu can show, each with a normal icon, an alternative icon, a title string
 * and its analytics screen; MenuTileFactory picks which constants go into the menu.
 */
package app.myplan.menu;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.analytics.events.ScreenName;
import velrato.android.virtuagym.pro.vondelgym.R;

public enum MenuTile {
   SCHEDULE(R.drawable.ic_classes_icon, R.drawable.ic_classes_icon_alternative, R.string.join_class, ScreenName.SCHEDULE_OVERVIEW),
   WORKOUTS(R.drawable.ic_workouts_icon, R.drawable.ic_workouts_icon_alternative, R.string.plan_workout, ScreenName.WORKOUT_OVERVIEW),
   ACTIVITIES(R.drawable.ic_activities_icon, R.drawable.ic_activities_icon_alternative, R.string.log_activity, ScreenName.ACTIVITY_LIBRARY),
   PROGRESS(R.drawable.ic_progress_icon, R.drawable.ic_progress_icon_alternative, R.string.track_progress, ScreenName.PROGRESS_OVERVIEW),
   NUTRITION(R.drawable.ic_nutrition_icon, R.drawable.ic_nutrition_icon_alternative, R.string.log_food, ScreenName.FOOD_APP),
   QR_SCANNER(R.drawable.ic_qr_code_icon, R.drawable.ic_qr_code_icon_alternative, R.string.scan_qr_code, ScreenName.QR_SCANNER),
   /**
    * HEART_RATE and CHALLENGES pass the same drawable for both icons, so choosing the alternative
    * icon changes nothing for them.
    */
   HEART_RATE(R.drawable.ic_heart_rate_icon, R.drawable.ic_heart_rate_icon, R.string.track_heart_rate, ScreenName.HEART_RATE_MEASURE),
   CHALLENGES(R.drawable.ic_challenge, R.drawable.ic_challenge, R.string.challenge_join, ScreenName.CHALLENGE_OVERVIEW);

   public final ScreenName analyticsScreen;
   public final int iconAlternativeId;
   public final int iconId;
   public final int titleId;

   /**
    * The argument order is icon, alternative icon, title, screen; the annotations mark the first
    * two as drawable ids and the third as a string id.
    */
   MenuTile(@DrawableRes int iconId, @DrawableRes int iconAlternativeId, @StringRes int titleId, ScreenName analyticsScreen) {
      this.iconId = iconId;
      this.iconAlternativeId = iconAlternativeId;
      this.titleId = titleId;
      this.analyticsScreen = analyticsScreen;
   }

   public final ScreenName getAnalyticsScreen() {
      return this.analyticsScreen;
   }

   public final int getIconAlternativeId() {
      return this.iconAlternativeId;
   }

   public final int getIconId() {
      return this.iconId;
   }

   public final int getTitleId() {
      return this.titleId;
   }
}
