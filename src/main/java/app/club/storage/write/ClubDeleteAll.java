/*
 * Removes every club row in one delete call with no where clause or arguments.
 */
package app.club.storage.write;

import app.common.core.structure.data.db.operation.DatabaseOperation;
import app.club.storage.ClubTable;

public class ClubDeleteAll extends DatabaseOperation
{
    @Override
    public int execute()
    {
        return database.delete(ClubTable.TABLE, null, null);
    }

}
