// The coach library's activities card: how many activities the library holds, and a button to browse and assign them.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.view

import android.app.Activity
import android.content.Context
import android.database.DatabaseUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.explore.events.AppNavigator
import app.mivolin.schema.MivoLinTable
import app.search.model.SearchFilterParams
import app.units.Timestamp
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R

class ActivityLibraryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.widget_library_card, this)
        findViewById<TextView>(R.id.library_card_title).setText(R.string.activities)
        // The browser's result (request 31) reaches the coach home, which hands it to the library tab.
        findViewById<Button>(R.id.library_card_button).setOnClickListener {
            AppNavigator().also { it.activity = context as Activity }.openActivityBrowser(
                SearchFilterParams(true, 0, true, false, true, true, true, Timestamp(System.currentTimeMillis())), null
            )
        }
    }

    /** Shows how many activities are stored now. */
    fun refresh() {
        val count = DatabaseUtils.queryNumEntries(Virtuagym.db.readableDatabase, MivoLinTable.tableName)
        findViewById<TextView>(R.id.library_card_count).text =
            resources.getQuantityString(R.plurals.library_activities_count, count.toInt(), count.toInt())
    }
}
