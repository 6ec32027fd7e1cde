package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one event of a club schedule. Opened for a result (request code 24).
 */
class ScheduleEventDetailActivity : AppCompatActivity() {

    var eventId: String? = null

    var scheduleId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_event_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.schedule_event_detail_title)
        eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_EVENT_ID = "extra_event_id"
        const val EXTRA_SCHEDULE_ID = "extra_schedule_id"

        fun createIntent(context: Context, eventId: String, scheduleId: Long): Intent {
            val intent = Intent(context, ScheduleEventDetailActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            return intent
        }
    }
}
