/*
 * Hosts a web-based class schedule screen inside the wrapper activity's layout. getContentView and
 * getFragment are overrides that supply the layout and a ClassesWebFragment, which is set up from
 * the intent's schedule id and start date, the date becoming a week path. onCreate injects
 * dependencies and applies navigation-bar styling and bottom insets. onResume reports the screen
 * to analytics, and finish adds a slide-out animation.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor
import app.analytics.events.ScreenName
import app.units.Timestamp
import app.ui.listeners.BottomMarginInsetsListener
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.base.FragmentWrapperActivity
import app.classes.web.ClassesWebFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class ScheduleWebviewActivity : FragmentWrapperActivity() {

    companion object {

        private const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        private const val EXTRA_OPEN_ON_DATE = "extra_schedule_open_on_date"
    }

    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    private var scheduleId: String? = null
    /**
     * Default only; getFragment replaces it with the intent's value or a fresh current time.
     */
    private var openOnDate = Timestamp.now()

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getContentView(): Int = R.layout.activity_schedule

    override fun getFragment(): Fragment {
        scheduleId = intent.getStringExtra(EXTRA_SCHEDULE_ID)
        // A missing extra falls back to now; an extra of another Serializable type fails the cast
        // with ClassCastException.
        openOnDate = intent.getSerializableExtra(EXTRA_OPEN_ON_DATE) as Timestamp? ?: Timestamp.now()

        val fragment = ClassesWebFragment()
        fragment.showHomeUp = true
        fragment.standalone = true
        // A missing schedule id is passed on as null.
        fragment.eventType = scheduleId
        // The path uses ASCII digits and the device's default time zone; for example millis of midnight
        // UTC on 2024-03-05 can format as the previous day west of UTC.
        fragment.weekPath = "/week/" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(openOnDate.millis))

        return fragment
    }

    override fun setupToolbar() {
        hideToolbar = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject the dependencies of the base activity and of this screen.
        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent

        // requireNonNull throws NullPointerException with this message if the provider returns
        // null; the returned value is not kept.
        Objects.requireNonNull(
                activityComponent.appComponent.activityDependency(),
                "Cannot return null from a non-@Nullable component method")
        scheduleEventRetrieveInteractor = Objects.requireNonNull(
                activityComponent.appComponent.observableProvider(),
                "Cannot return null from a non-@Nullable component method")
        // analyticsInteractor is lateinit, so onResume throws UninitializedPropertyAccessException
        // if this line was not reached.
        analyticsInteractor = activityComponent.analyticsTracker()

        // Update the 3-button-system navigation bar styling.
        findViewById<ConstraintLayout>(R.id.screen_container).let {
            setNonGestureBarColor(R.color.white, it)
        }

        // Make sure we don't overlap the gesture navigation area on devices with navigation gestures.
        findViewById<FrameLayout>(R.id.content).apply {
            setOnApplyWindowInsetsListener(BottomMarginInsetsListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        analyticsInteractor.trackScreen(ScreenName.SCHEDULE_WEB)
    }
}
