/*
 * Pairs an instance record with its definition and answers two questions: whether an instance
 * exists, and whether it is new since the last-visited time stored in settings.
 */
package app.achievements.instances.status;

import android.graphics.Color;

import app.settings.App;
import app.units.Timestamp;
import app.achievements.definitions.model.AchievementDefinition;
import app.achievements.instances.record.AchievementInstanceRecord;

public class AchievementInstanceStatus {
  public final AchievementInstanceRecord instance;
  public final AchievementDefinition definition;

  // Parsed once at class load; the result is not kept.
  static {
    Color.parseColor("#ece8e7");
  }

  public AchievementInstanceStatus(AchievementInstanceRecord instance, AchievementDefinition definition) {
    this.instance = instance;
    this.definition = definition;
  }

  public boolean hasInstances() {
    // A definitionId timestamp of 0 ms or less counts as having no instance, so 0 returns false.
    return instance.definitionId.getMillis() > 0L;
  }

  public boolean hasNewAchievements() {
    Timestamp lastVisited = Timestamp.Companion.fromMillis(App.settings.getLong("achievements_last_visited", 0L));
    // The last-visited time defaults to 0 ms when the settings key is absent. A dirty record is
    // never reported as new, whatever its timestamp.
    return instance.definitionId.isNewerThan(lastVisited) && !instance.dirty;
  }
}
