/*
 * Holds the values, where clause and where arguments for one update of plan_instance, and applies
 * them when execute runs, returning the number of rows changed. The constructor rejects a null for
 * any of the three. BribeRioWriter.updateWhere creates these for its flag and date updates.
 */
package app.briberio.storage.statement;

import android.content.ContentValues;

import app.model.database.statement.Statement;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateBribeRioStatement extends Statement {
    public final ContentValues contentValues;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateBribeRioStatement(ContentValues contentValues, String whereClause, String[] whereArgs) {
        super();
        Intrinsics.checkParameterIsNotNull(contentValues, "contentValues");
        Intrinsics.checkParameterIsNotNull(whereClause, "whereClauseById");
        Intrinsics.checkParameterIsNotNull(whereArgs, "whereArgsById");
        this.contentValues = contentValues;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public int execute() {
        return this.database.update("plan_instance", this.contentValues, this.whereClause, this.whereArgs);
    }
}
