package app.achievements.instances.db;

import app.android.common.core.data.db.SchemaBase;

/**
 * Schema helper for the achievement instances table.
 */
public class AchievementInstanceDbHelper extends SchemaBase {
}
