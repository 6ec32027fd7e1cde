// Reads the clubs the user belongs to from the app's club table.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.club.storage.ClubTable

/**
 * Keeps no state beyond the database handle; each call runs one query and closes its cursor
 * through use.
 */
class ClubListRepository(private val database: SQLiteDatabase) {

    /**
     * The order of this array sets the indexes that read uses: 0 is the id, 5 to 7 the colour
     * integers, 8 the superclub id, 10 and 11 the two flags. Adding or moving a column means
     * changing read to match.
     */
    private val columns = arrayOf(
        ClubTable.idColumn, ClubTable.nameColumn, ClubTable.domainColumn, ClubTable.logoColumn,
        ClubTable.logoBgColumn, ClubTable.accentColorColumn, ClubTable.gradientStartColumn,
        ClubTable.gradientEndColumn, ClubTable.superclubIdColumn, ClubTable.proLinkColumn,
        ClubTable.isNonfitnessColumn, ClubTable.isFreemiumCoachingColumn,
    )

    /** All stored clubs, by name. */
    fun getClubs(): List<ClubRow> =
        database.query(ClubTable.tableName, columns, null, null, null, null, ClubTable.nameColumn + " COLLATE NOCASE")
            .use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }

    /** The stored club with this id, or null when the user has no such club. */
    fun getClub(clubId: Long): ClubRow? =
        database.query(ClubTable.tableName, columns, ClubTable.idColumn + " = ?", arrayOf(clubId.toString()), null, null, null)
            .use { cursor -> if (cursor.moveToFirst()) read(cursor) else null }

    /**
     * Maps the cursor's current row. Null colour columns stay null, a null superclub id becomes 0,
     * and each flag is true only when it is stored as 1, so null, 0 or 2 all read as false. Text
     * columns are taken straight from getString.
     */
    private fun read(cursor: Cursor) = ClubRow(
        id = cursor.getLong(0),
        name = cursor.getString(1),
        domain = cursor.getString(2),
        logo = cursor.getString(3),
        logoBg = cursor.getString(4),
        accentColor = if (cursor.isNull(5)) null else cursor.getInt(5),
        gradientStart = if (cursor.isNull(6)) null else cursor.getInt(6),
        gradientEnd = if (cursor.isNull(7)) null else cursor.getInt(7),
        superclubId = if (cursor.isNull(8)) 0L else cursor.getLong(8),
        proLink = cursor.getString(9),
        isNonFitness = !cursor.isNull(10) && cursor.getInt(10) == 1,
        isFreemiumCoaching = !cursor.isNull(11) && cursor.getInt(11) == 1,
    )
}
