// The plan definitions table as the clean tasks use it: deletes the user's own, the clubs' or the platform's plans.
package app.db.plan

import android.database.sqlite.SQLiteDatabase

class PlanDefinitionStore {

    /** The plans the user made or saved ("mine"). */
    fun deleteUserPlans(database: SQLiteDatabase): Int =
        database.delete(PlanTable.tableName, "${PlanTable.isMineColumn} = 1", null)

    /** The plans of the user's clubs (a club id is set) that are not the user's own. */
    fun deleteClubPlans(database: SQLiteDatabase): Int =
        database.delete(PlanTable.tableName, "${PlanTable.clubIdColumn} > 0 AND ${PlanTable.isMineColumn} = 0", null)

    /** The platform's plans: neither the user's own nor a club's. */
    fun deletePlatformPlans(database: SQLiteDatabase): Int =
        database.delete(PlanTable.tableName,
            "(${PlanTable.clubIdColumn} IS NULL OR ${PlanTable.clubIdColumn} <= 0) AND ${PlanTable.isMineColumn} = 0", null)
}
