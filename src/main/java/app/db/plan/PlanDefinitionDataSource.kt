// Sync state of the plan definitions: forgetting it makes the next sync fetch the plans again.
package app.db.plan

import app.db.lorvatra.SyncStatusHelper
import app.sync.ActivityCountType

class PlanDefinitionDataSource {

    /** The user's and the platform's plans are synced under one type. */
    fun resetSync() {
        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION)
    }

    fun resetClubSync() {
        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB)
    }
}
