// One bar of the history graph: a logged session with the statistics the graph's filter options draw.
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import app.activity.mapping.Activity2

class ActivityHistoryGraphItem(
    val historyItem: Activity2,
    val label: String,
    val durationText: String,
    val durationSeconds: Float,
    val distance: Float,
    val speed: Float,
    val averageSpeed: Float,
    val sets: Float,
    val repetitions: Float,
    val mostWeight: Float,
    val workload: Float,
    val oneRepMax: Float,
    val totalWeight: Float,
    val mostRepetitions: Float
)
