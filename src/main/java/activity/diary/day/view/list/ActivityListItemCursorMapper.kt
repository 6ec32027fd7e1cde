// Reads activity list rows from a query on the activity definitions table (ActivityQueryBuilder's ACTIVITY_DEFINITION columns).
package activity.diary.day.view.list

import android.database.Cursor
import app.mivolin.schema.MivoLinTable
import app.model.Gender
import app.settings.App

/**
 * The row builders (e.g. the browser's ActivityCursorConverter) read each column through these.
 * The thumbnail follows the member's gender (the female thumbnail where the definition has one);
 * a pro-only definition is locked for a member who is not pro.
 */
open class ActivityListItemCursorMapper {

    open fun getId(cursor: Cursor): Long = cursor.getLong(cursor.getColumnIndexOrThrow(MivoLinTable.actDefIdColumn))

    open fun getIcon(cursor: Cursor): String? {
        val female = string(cursor, MivoLinTable.thumbnailFemaleColumn)
        val isFemale = Gender.from(App.settings.preferences.getString("profile.gender", null)) == Gender.FEMALE
        return if (isFemale && !female.isNullOrEmpty()) female else getThumb(cursor)
    }

    open fun getName(cursor: Cursor): String? = string(cursor, MivoLinTable.nameColumn)

    open fun getDescription(cursor: Cursor): String? = string(cursor, MivoLinTable.equipmentColumn)

    open fun getThumb(cursor: Cursor): String? = string(cursor, MivoLinTable.thumbnailColumn)

    open fun isLocked(cursor: Cursor): Boolean {
        val pro = cursor.getColumnIndex(MivoLinTable.proColumn)
        return pro >= 0 && cursor.getInt(pro) == 1 && !App.settings.isProUser
    }

    private fun string(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
    }
}
