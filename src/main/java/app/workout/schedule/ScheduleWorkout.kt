package app.workout.schedule

import android.content.ContentValues
import app.actinst.schema.ActivityDataMapper
import app.activity.mapping.Activity2
import app.plan.definition.PlanDefinition
import app.settings.App
import app.units.Timestamp
import rx.Single
import user.profile.model.workout.UserProfile
import velrato.android.virtuagym.Virtuagym
import java.util.Calendar

/**
 * Schedules one workout of a plan (one of its days) from a start to an end date: the plan's
 * instance for that start date (stored for the next sync when there is none yet) gets a copy of
 * the workout's activities on each date of the period that falls on the workout's week day. The
 * n-th workout takes the n-th of the chosen week days (Calendar.DAY_OF_WEEK values, in week
 * order from Sunday), wrapping round when the plan has more workouts than days.
 */
class ScheduleWorkout(private val activityDataMapper: ActivityDataMapper = ActivityDataMapper()) {

    fun schedule(plan: PlanDefinition, startDate: Timestamp, endDate: Timestamp, selectedDays: Set<Int>,
                 workout: UserProfile): Single<List<Activity2>> = Single.fromCallable {
        val days = selectedDays.sorted()
        if (days.isEmpty()) {
            emptyList()
        } else {
            val weekday = days[workout.dayIndex % days.size]
            val instanceId = planInstance(plan, startDate.startOfDay(), endDate.endOfDay())
            val copies = ArrayList<Activity2>()
            val date = startDate.startOfDay().toCalendar()
            while (date.timeInMillis <= endDate.endOfDay().millis) {
                if (date.get(Calendar.DAY_OF_WEEK) == weekday) {
                    workout.activities.forEachIndexed { order, template ->
                        copies.add(copy(template, plan, instanceId, workout.dayIndex, order, Timestamp.fromMillis(date.timeInMillis)))
                    }
                }
                date.add(Calendar.DAY_OF_MONTH, 1)
            }
            activityDataMapper.insert(copies).toBlocking().value()
        }
    }

    /** The local id of the plan's instance starting on [start], stored (dirty) when absent. */
    private fun planInstance(plan: PlanDefinition, start: Timestamp, end: Timestamp): Long = synchronized(ScheduleWorkout::class.java) {
        val db = Virtuagym.db.writableDatabase
        db.rawQuery("SELECT _id FROM plan_instance WHERE local_plan_definition_id = ? AND start_date = ? AND deleted = 0",
            arrayOf(plan.localId.toString(), start.millis.toString())).use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        val values = ContentValues()
        values.put("local_plan_definition_id", plan.localId)
        values.put("remote_plan_definition_id", plan.remoteId)
        values.put("start_date", start.millis)
        values.put("end_date", end.millis)
        values.put("user_id", App.settings.userId)
        values.put("deleted", 0)
        values.put("dirty", 1)
        db.insertOrThrow("plan_instance", null, values)
    }

    private fun copy(template: Activity2, plan: PlanDefinition, instanceId: Long, dayIndex: Int, order: Int, day: Timestamp): Activity2 =
        Activity2(null, null, template.actDefId, App.settings.userId, template.restAfterExercise, template.steps,
            template.duration, false, template.calories ?: 0, template.speed, template.distance, instanceId, null, null,
            plan.remoteId, dayIndex, order, day, Timestamp.now(), template.sets, template.setType, template.coachNote,
            template.personalNote, null, null, template.linkedToNextInOrder, template.clientId, null, true, false).also {
            it.definitionLocalId = template.definitionLocalId
        }
}
