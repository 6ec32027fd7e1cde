// Turns a logged activity into the history screen's list row (date and values) and graph bar (its statistics), in the member's units.
package velrato.android.ui.activity.presentation.screen.activity.history.model

import app.activity.definition.ActivityDefinition
import app.activity.mapping.Activity2
import app.activity.set.SetType
import app.format.DurationFormatter
import app.units.DistanceUnit
import app.units.SpeedUnit
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both conversions read the three fields below, which must be set before the first call; only the
 * history data module calls it, once per session.
 */
class ActivityHistoryInteractorModule {

    /**
     * The member's speed unit; stored speeds in any other unit are converted to it.
     */
    lateinit var speedUnit: SpeedUnit

    lateinit var distanceUnit: DistanceUnit

    /**
     * Formats durations and also provides the resource lookup for the speed unit's name.
     */
    lateinit var durationFormatter: DurationFormatter

    fun toListItem(definition: ActivityDefinition, activity: Activity2): ActivityHistoryListItem {
        // Medium date style in the device locale.
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(activity.timestamp.millis))
        // Cardio rows show duration, optional distance and speed separated by two spaces; all
        // other types list their sets separated by commas.
        val values = if (definition.type == ActivityDefinition.ActivityType.CARDIO) {
            val parts = mutableListOf(formatDuration(activity))
            if (definition.hasDistance) {
                // Two decimals: a distance of 5 shows as "5.00" followed by the unit's initial.
                parts.add(String.format(Locale.getDefault(), "%.2f %s", distance(activity), distanceUnit.initial))
            }
            // Speed is always added for cardio, with one decimal and 0.0 when none is stored.
            parts.add(String.format(Locale.getDefault(), "%.1f %s", speed(activity), durationFormatter.resourceRetriever.getString(speedUnit.nameResId)))
            parts.joinToString("  ")
        } else {
            (activity.sets ?: emptyList()).joinToString(", ") { set ->
                val amount = if (set.type == SetType.SECONDS) "${set.value} s" else "${set.value} x"
                // The weight is added only when the definition uses weight and the set has one.
                if (definition.usesWeight && set.weight != null) "$amount ${set.weight.formattedValue} ${set.weight.unit.initial}" else amount
            }
        }
        return ActivityHistoryListItem(activity, date, values)
    }

    /**
     * Every statistic reads 0 for an empty set list or a missing value.
     */
    fun toGraphItem(activity: Activity2): ActivityHistoryGraphItem {
        val sets = activity.sets ?: emptyList()
        val seconds = activity.duration?.totalSeconds ?: 0
        val distance = distance(activity)
        return ActivityHistoryGraphItem(
            historyItem = activity,
            label = SimpleDateFormat("d MMM", Locale.getDefault()).format(Date(activity.timestamp.millis)),
            durationText = formatDuration(activity),
            durationSeconds = seconds.toFloat(),
            distance = distance,
            speed = speed(activity),
            averageSpeed = if (seconds > 0) distance / (seconds / 3600f) else 0f,
            sets = sets.size.toFloat(),
            repetitions = sets.sumOf { it.value }.toFloat(),
            mostWeight = sets.maxOfOrNull { it.weight?.value ?: 0f } ?: 0f,
            workload = sets.sumOf { (it.value * (it.weight?.value ?: 0f)).toDouble() }.toFloat(),
            oneRepMax = sets.maxOfOrNull { (it.weight?.value ?: 0f) * (1f + it.value / 30f) } ?: 0f,
            totalWeight = sets.sumOf { (it.weight?.value ?: 0f).toDouble() }.toFloat(),
            mostRepetitions = (sets.maxOfOrNull { it.value } ?: 0).toFloat()
        )
    }

    /**
     * Empty text when the activity has no duration.
     */
    private fun formatDuration(activity: Activity2): String =
        activity.duration?.let { durationFormatter.formatDuration(it, DurationFormatter.DurationStyle.TECHNICAL) } ?: ""

    /** The distance in the member's unit (stored ones may be in the other). */
    private fun distance(activity: Activity2): Float {
        val distance = activity.distance ?: return 0f
        // Only two distance units are handled: a stored value in the member's unit passes
        // unchanged, otherwise miles become kilometres by multiplying (3 gives about 4.83) or
        // kilometres become miles by dividing.
        return when {
            distance.unit == distanceUnit -> distance.value
            distanceUnit == DistanceUnit.KM -> distance.value * KM_PER_MILE
            else -> distance.value / KM_PER_MILE
        }
    }

    private fun speed(activity: Activity2): Float {
        val speed = activity.speed ?: return 0f
        // The same two-way conversion as distance, with KPH standing for the kilometre side.
        return when {
            speed.unit == speedUnit -> speed.value
            speedUnit == SpeedUnit.KPH -> speed.value * KM_PER_MILE
            else -> speed.value / KM_PER_MILE
        }
    }

    companion object {
        /**
         * Kilometres in one mile; the factor converts both distances and speeds.
         */
        const val KM_PER_MILE = 1.609344f
    }
}
