/*
 * A SchemaBase subclass that adds nothing and runs instance-table operations.
 */
package app.achievements.instances.db;

import app.common.core.structure.data.db.SchemaBase;

public class AchievementInstanceDbHelper extends SchemaBase {
}
