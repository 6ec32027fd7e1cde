package diary.overview.model

import android.database.Cursor
import app.diary.timeline.DiaryActivityItemRepository
import app.units.Timestamp
import rx.functions.Func1

/**
 * Reads the one row of the diary's range query (its `start` and `end` columns) as the first and
 * last moment the diary holds. A column that is NULL (nothing stored) reads as 0, which the diary
 * takes as "no range". The repository is the one whose query produced the row; the cursor is closed.
 */
class TimestampsMapper(val repository: DiaryActivityItemRepository) : Func1<Cursor, List<Timestamp>> {

    override fun call(cursor: Cursor): List<Timestamp> {
        cursor.use {
            if (!it.moveToFirst()) {
                return listOf(Timestamp.fromMillis(0), Timestamp.fromMillis(0))
            }
            val start = it.getColumnIndexOrThrow("start")
            val end = it.getColumnIndexOrThrow("end")
            return listOf(
                    Timestamp.fromMillis(if (it.isNull(start)) 0 else it.getLong(start)),
                    Timestamp.fromMillis(if (it.isNull(end)) 0 else it.getLong(end)))
        }
    }
}
