/*
 * Hosts the schedule calendar fragment inside a wrapper activity. It builds the fragment from
 * intent extras, forwards event item clicks to it and passes a successful schedule change back to
 * its own caller. The injected presenter records a screen view on every resume. The fragment field
 * is filled only in getFragment, which must run before any event click is forwarded.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.units.Timestamp
import velrato.android.library.structure.presentation.injection.component.activity.createActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import schedule.ScheduleEvent
import velrato.android.virtuagym.structure.presentation.base.FragmentWrapperActivity
import app.schedule.day.ScheduleDayFragment
import schedule.calendar.ScheduleCalendarFragment as ScheduleFragment
import kotlinx.android.synthetic.main.activity_schedule.*
import javax.inject.Inject

class ScheduleActivity : FragmentWrapperActivity(), ScheduleDayFragment.OnEventItemClickListener {

    @Inject
    lateinit var presenter: SchedulePresenter

    companion object {
        const val EXTRA_CLUB_ID = "extra_club_id"
        const val EXTRA_OPEN_ON_DATE = "extra_schedule_open_on_date"
        const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        /**
         * Used as a request code in onActivityResult, despite its name.
         */
        const val SCHEDULE_CHANGED_RESULT_CODE = 24
    }

    /**
     * Assigned in getFragment; onEventItemClicked throws if the field is still uninitialised.
     */
    private lateinit var scheduleFragment: ScheduleFragment

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getFragment(): Fragment {
        // Both ids default to -1 when the extra is absent.
        val clubId = intent.getLongExtra(EXTRA_CLUB_ID, -1)
        val scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, -1)
        // If no date is supplied, the calendar opens on the current time.
        val openOnDate = intent.getSerializableExtra(EXTRA_OPEN_ON_DATE) as Timestamp? ?: Timestamp.now()

        scheduleFragment = ScheduleFragment.newInstance(clubId, scheduleId, openOnDate)
        scheduleFragment.showBackArrow = true
        return scheduleFragment
    }

    override fun getContentView() = R.layout.activity_schedule

    override fun onEventItemClicked(item: ScheduleEvent) {
        scheduleFragment.onEventItemClicked(item)
    }

    override fun setupToolbar() {
        // Sets the inherited isScheduleLoaded flag instead of building a toolbar; the fragment's
        // showBackArrow covers navigation.
        isScheduleLoaded = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for this request code closes the screen. The child's data is passed on
        // unchanged to this activity's caller, and all other results are ignored.
        if (requestCode == SCHEDULE_CHANGED_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createActivityComponent().inject(this)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, not only on first creation.
        presenter.trackScreenView()
    }
}
