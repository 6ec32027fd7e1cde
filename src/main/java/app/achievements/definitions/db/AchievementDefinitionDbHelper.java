/*
 * A SchemaBase subclass that adds nothing and runs definition-table operations.
 */
package app.achievements.definitions.db;

import app.common.core.structure.data.db.SchemaBase;

public final class AchievementDefinitionDbHelper extends SchemaBase {
}
