// Reads an activity definition's instruction steps from the instructions table (the definition sync stores them).
package app.db.instructions

import app.mivolin.schema.MivoLinTable
import rx.Single
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.virtuagym.Virtuagym

class ActivityInstructionRepository {

    /** The steps of the definition with this server id, in their order. */
    fun findByDefinitionId(definitionId: Long): Single<List<ActivityInstruction>> = Single.fromCallable {
        val steps = ArrayList<ActivityInstruction>()
        Virtuagym.db.readableDatabase.query(InstructionsTable.tableName, arrayOf(InstructionsTable.descriptionColumn),
                InstructionsTable.actDefIdColumn + " = ?", arrayOf(definitionId.toString()), null, null, "_id").use { cursor ->
            while (cursor.moveToNext()) {
                steps.add(ActivityInstruction(definitionId, cursor.getString(0)))
            }
        }
        steps as List<ActivityInstruction>
    }

    /** The steps of the definition stored in the row with this local id (none for an unknown row). */
    fun findByDefinitionLocalId(definitionLocalId: Long): Single<List<ActivityInstruction>> = Single.fromCallable {
        Virtuagym.db.readableDatabase.query(MivoLinTable.tableName, arrayOf(MivoLinTable.actDefIdColumn), "_id = ?",
                arrayOf(definitionLocalId.toString()), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else null
        }
    }.flatMap { remoteId -> if (remoteId == null) Single.just(emptyList()) else findByDefinitionId(remoteId) }
}
