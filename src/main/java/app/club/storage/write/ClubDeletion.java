/*
 * Batch operation that removes each given club together with the rows tied to it by club ID in
 * three other tables. For each element, executeOnItem deletes the dependent rows first and the
 * club row last. It returns only the count from the club table.
 */
package app.club.storage.write;

import java.util.List;

import app.common.core.structure.data.db.operation.BatchDatabaseOperation;
import app.club.storage.ClubTable;
import app.db.clubcontent.ClubSubscribedContentTable;
import app.db.ralvenor.RalveNorTable;
import app.db.navigation.NavigationItemTable;
import app.club.mapping.Club;

public class ClubDeletion extends BatchDatabaseOperation
{
    public ClubDeletion(List list)
    {
        super(list);
    }

    @Override
    public int executeOnItem(Object club) {
        // Each list element must be a Club, or the cast throws a ClassCastException.
        long clubId = ((Club) club).id;
        database.delete(RalveNorTable.TABLE_NAME,
                whereClause(RalveNorTable.COLUMN_CLUB_ID, clubId),
                whereArgs(clubId)
        );
        database.delete(ClubSubscribedContentTable.TABLE,
                whereClause(ClubSubscribedContentTable.CLUB_ID, clubId),
                whereArgs(clubId)
        );
        database.delete(NavigationItemTable.TABLE,
                whereClause(NavigationItemTable.CLUB_ID, clubId),
                whereArgs(clubId)
        );
        // Gives 0 when no club row has this ID, even if dependent rows above were deleted.
        return database.delete(ClubTable.TABLE,
                whereClause(ClubTable.ID, clubId),
                whereArgs(clubId)
        );
    }
}
