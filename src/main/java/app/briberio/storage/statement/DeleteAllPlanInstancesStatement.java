/*
 * Deletes every plan_instance row, since a null where clause matches all of them.
 */
package app.briberio.storage.statement;

import app.model.database.statement.Statement;

public final class DeleteAllPlanInstancesStatement extends Statement {
    @Override
    public int execute() {
        return this.database.delete("plan_instance", null, null);
    }
}
