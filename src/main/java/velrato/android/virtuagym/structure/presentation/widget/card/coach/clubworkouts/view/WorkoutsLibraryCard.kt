// The coach library's workouts card: the club's workouts, counted from the plan table, and a button to browse them.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.db.plan.PlanTable
import app.explore.events.AppNavigator
import app.settings.App
import app.units.Timestamp
import app.ui.extensions.runOnBackgroundReturnOnMain
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shares its layout with the activities card. refresh asks the nested Presenter to count the
 * primary club's plans in the background, and the result, or 0 on error, reaches showCount.
 */
class WorkoutsLibraryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Counts the club's workouts off the main thread and shows the count. */
    class Presenter(private val card: WorkoutsLibraryCard) {

        /**
         * Holds the pending count queries, so unsubscribeAll can drop them.
         */
        private val subscriptions = CompositeSubscription()

        fun load() {
            // The club id is read on the calling thread, when load runs.
            val clubId = App.settings.primaryClubId
            subscriptions.add(
                Single.fromCallable {
                    // The club id is passed as a bound argument. The cursor is closed by use, and
                    // a cursor with no row counts as 0.
                    Virtuagym.db.readableDatabase.rawQuery(
                        "SELECT COUNT(*) FROM ${PlanTable.tableName} WHERE ${PlanTable.clubIdColumn} = ?",
                        arrayOf(clubId.toString())
                    ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
                }
                    .runOnBackgroundReturnOnMain()
                    .subscribe({ card.showCount(it) }, { card.showCount(0) })
            )
        }

        /**
         * A dropped query never reaches showCount.
         */
        fun unsubscribeAll() {
            subscriptions.clear()
        }
    }

    val presenter = Presenter(this)

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.widget_library_card, this)
        findViewById<TextView>(R.id.library_card_title).setText(R.string.club_workouts)
        findViewById<Button>(R.id.library_card_button).setOnClickListener {
            // Casts the context to Activity, so the card needs an activity context when it is
            // tapped.
            AppNavigator().also { it.activity = context as Activity }.openWorkoutBrowser(Timestamp(System.currentTimeMillis()), null)
        }
    }

    fun refresh() {
        presenter.load()
    }

    /**
     * Private, yet reachable from the nested Presenter. The count picks the plural form and fills
     * it in, for example 1 gives the singular text with "1".
     */
    private fun showCount(count: Int) {
        findViewById<TextView>(R.id.library_card_count).text =
            resources.getQuantityString(R.plurals.library_workouts_count, count, count)
    }
}
