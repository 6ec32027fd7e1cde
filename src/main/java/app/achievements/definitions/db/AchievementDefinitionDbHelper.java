package app.achievements.definitions.db;

import app.android.common.core.data.db.SchemaBase;

/**
 * Schema helper for the achievement definitions table.
 */
public final class AchievementDefinitionDbHelper extends SchemaBase {
}
