/*
 * Builds the relative GET path for definition sync, which asks for changes since the stored
 * definition sync timestamp and includes progress.
 */
package app.achievements.sync.definitions.url;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public class AchievementDefinitionSyncUrl extends GetRequest {
  @Override
  public String getUrl() {
    // The value goes through String.valueOf. For example, a timestamp printing as 1500 yields
    // achievement?sync_from=1500&include_progress=1.
    String syncFrom = String.valueOf(SyncStatusHelper.getSyncStatus(ActivityCountType.ACHIEVEMENT_DEFINITION).getSyncTimestamp());
    return Uri.parse("achievement")
      .buildUpon()
      .appendQueryParameter("sync_from", syncFrom)
      .appendQueryParameter("include_progress", "1")
      .build()
      .toString();
  }
}
