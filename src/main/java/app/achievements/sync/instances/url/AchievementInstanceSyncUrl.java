/*
 * Builds the fixed path user/current/achievements?sync_from=0&include_progress=1, always starting
 * from 0 instead of a stored sync timestamp.
 */
package app.achievements.sync.instances.url;

import android.net.Uri;

import app.api.request.GetRequest;

public class AchievementInstanceSyncUrl extends GetRequest {
  @Override
  public String getUrl() {
    return Uri.parse("user/current/achievements")
      .buildUpon()
      .appendQueryParameter("sync_from", "0")
      .appendQueryParameter("include_progress", "1")
      .build()
      .toString();
  }
}
