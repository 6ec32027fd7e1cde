// Reads the achievements from the app's database: every visible definition with the member's instance of it, if any.
package velrato.android.features.achievements.domain.db

import android.database.sqlite.SQLiteDatabase
import app.achievements.definitions.db.AchievementDefinitionTable
import app.achievements.instances.db.AchievementInstanceColumns
import velrato.android.features.achievements.domain.model.achievement.Achievement

class AchievementRepository(private val database: SQLiteDatabase) {

    /**
     * An instance names its definition by the API id stored as a timestamp value (milliseconds),
     * so it joins on the definition id times 1000. An instance the member has not seen yet
     * (dirty = 0) is new. Earned achievements come first.
     */
    fun getAchievements(): List<Achievement> {
        val sql = "SELECT d.${AchievementDefinitionTable.ID}, d.${AchievementDefinitionTable.TITLE}, " +
            "d.${AchievementDefinitionTable.DESCRIPTION}, d.${AchievementDefinitionTable.IMAGE_URL}, " +
            "d.${AchievementDefinitionTable.POINTS}, d.${AchievementDefinitionTable.CATEGORY}, " +
            "i.${AchievementInstanceColumns.COUNT}, i.${AchievementInstanceColumns.COMPLETED}, " +
            "i.${AchievementInstanceColumns.DIRTY} " +
            "FROM ${AchievementDefinitionTable.TABLE_NAME} d LEFT JOIN ${AchievementInstanceColumns.TABLE_NAME} i " +
            "ON i.${AchievementInstanceColumns.DEFINITION_ID} = d.${AchievementDefinitionTable.ID} * 1000 " +
            "WHERE d.${AchievementDefinitionTable.HIDDEN} = 0 OR i.${AchievementInstanceColumns.COMPLETED} = 1 " +
            "ORDER BY i.${AchievementInstanceColumns.COMPLETED} DESC, d.${AchievementDefinitionTable.POINTS}"
        return database.rawQuery(sql, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                val completed = !it.isNull(7) && it.getInt(7) == 1
                Achievement(
                    Achievement.Definition(
                        id = it.getLong(0),
                        title = it.getString(1) ?: "",
                        description = it.getString(2) ?: "",
                        img_name = it.getString(3) ?: "",
                        points = it.getInt(4),
                        category = it.getString(5) ?: "",
                    ),
                    Achievement.Progress(if (it.isNull(6)) 0 else it.getInt(6), completed),
                    isNew = completed && (it.isNull(8) || it.getInt(8) == 0),
                )
            }.toList()
        }
    }
}
