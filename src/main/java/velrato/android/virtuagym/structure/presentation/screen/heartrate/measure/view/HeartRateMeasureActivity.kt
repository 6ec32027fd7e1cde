/*
 * Runs the heart-rate measuring screen as a passive view, with HeartRateMeasurePresenter making
 * the decisions. onCreate injects the presenter and image loader, builds a two-page pager of
 * measure and legend fragments, calls presenter.init(this) and then routes each button tap to a
 * presenter callback. The presenter answers through the HeartRateMeasureView methods, which switch
 * button sets, animate the timer and zone panel, and fill in texts. Closing always passes through
 * the presenter, which ends the screen by calling finishScreen. Keep-screen-on follows onResume
 * and onPause, and the presenter is unsubscribed in onDestroy.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics.events.ScreenName
import app.ui.listeners.BottomMarginInsetListener
import app.ui.base.BaseActivity
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.activity.strength.ComponentFactories
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.HeartRatePagerAdapter
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.legenda.view.HeartRateLegendaFragment
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.measure.view.HeartRateMeasureFragment
import kotlinx.android.synthetic.main.activity_heart_rate_measure.*
import javax.inject.Inject

class HeartRateMeasureActivity : BaseActivity(), HeartRateMeasureView {

    @Inject
    lateinit var presenter: HeartRateMeasurePresenter

    @Inject
    lateinit var imageLoader : ImageLoader

    override fun hideHeartRateZoneInfo() {
        toolbar.title = null
        // This fades only the alpha over 400 ms and leaves visibility unchanged, so the container
        // still takes up layout space; showHeartRateZoneInfo reverses it.
        heart_rate_info_container.animate().alpha(0f).setDuration(400).start()
    }

    override fun setActivityThumb(imageId: String?) {
        // The default activity drawable is shown when the thumbnail fails to load.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.ACTIVITY_THUMB_180_180)
                .resize(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                .setError(R.drawable.ic_activity_default)
                .into(findViewById<ImageView>(R.id.thumbnail))
    }

    override fun showHeartRateZoneInfo() {
        toolbar.setTitle(R.string.heart_rate_zones_title)
        heart_rate_info_container.animate().alpha(1f).setDuration(400).start()
    }

    override fun setHeartRateZoneInfoCurrentZone(zone: HeartRateZone?) {
        heart_rate_info_container.setCurrentZone(zone)
    }

    override fun showTimerRunning() {
        // The timer fades in from 0 to 1 every 1000 ms and repeats with no end until
        // showTimerPaused cancels the animation.
        val timerAnimation = AlphaAnimation(0.0f, 1.0f)
        timerAnimation.duration = 1000
        timerAnimation.repeatCount = Animation.INFINITE
        timer.startAnimation(timerAnimation)
    }

    override fun showMeasuringInfo() {
        // In measuring mode the activity row stops taking taps, and within 100 ms it fades out
        // while the measuring info fades in.
        activity_container.isClickable = false
        activity_container.animate().alpha(0.0f).setDuration(100).start()
        measuring_info_container.animate().alpha(1.0f).setDuration(100).start()
    }

    override fun showResumeEndButtons() {
        // The single-button and double-button containers are kept mutually exclusive, so only one
        // button set is visible at a time.
        button_double_button_container.visibility = View.VISIBLE
        button_single_button_container.visibility = View.GONE
    }

    override fun disableActivitySelection() {
        activity_container.isClickable = false
        chevron.visibility = View.GONE
    }

    override fun showStartButton() {
        button_start_pause.setText(R.string.start)
        button_single_button_container.visibility = View.VISIBLE
        button_double_button_container.visibility = View.GONE
    }

    override fun showStartButtonDisabled() {
        button_start_pause.disable()
    }

    /**
     * Every finish() call goes to the presenter instead of closing the screen, and only
     * finishScreen reaches the real super.finish().
     */
    override fun finish() {
        presenter.onFinishPress()
    }

    override fun finishScreen() {
        super.finish()
    }

    override fun setCaloriesBurned(calories: Int) {
        calories_text.text = Integer.toString(calories)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results other than RESULT_OK, or results with no data, are ignored.
            AC_ACTIVITY_BROWSER -> if (resultCode == Activity.RESULT_OK && data != null) {
                val activityBrowserResult = data.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult

                val activityId = activityBrowserResult.activityId
                if (activityId != null) {
                    // Only the first remote id is used, so the selection is dropped when
                    // activityId is null or has no remote ids.
                    val remoteActivityId: Long? = activityId.remoteIds.firstOrNull()
                    if (remoteActivityId != null) {
                        presenter.onActivitySelected(remoteActivityId)
                    }
                }
            }
            AC_LICENSE -> {
                // The license screen's result code and data are passed on to this activity's
                // caller before the presenter closes the screen.
                setResult(resultCode, data)
                presenter.finishScreen()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters here: the content view must exist before any synthetic view access, injection
     * must come before any presenter use, and init runs only after the views and pager are set up.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_heart_rate_measure)

        (ComponentFactories.createActivityComponent(this) as ActivityComponent).inject(this)

        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        displayCancel(toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        // The fragment order sets the page indexes: the measure page is index 0 and the legend
        // page is index 1.
        val adapter = HeartRatePagerAdapter(supportFragmentManager)
        val fragments = ArrayList<Fragment>()
        fragments.add(HeartRateMeasureFragment())
        fragments.add(HeartRateLegendaFragment())
        adapter.fragments = fragments
        adapter.notifyDataSetChanged()

        pager.adapter = adapter
        indicator.setViewPager(pager)
        indicator.setStrokeColor(resources.getColor(R.color.fg_text_primary))
        indicator.setFillColor(resources.getColor(R.color.fg_text_primary))
        // The inset listener receives window insets for button_container, so the buttons react to
        // system bar insets.
        button_container.setOnApplyWindowInsetsListener(BottomMarginInsetListener(button_container))

        presenter.init(this)

        activity_container.setOnClickListener { presenter.onSelectActivityPress() }
        button_start_pause.setOnClickListener { presenter.onStartPausePress() }
        button_resume.setOnClickListener { presenter.onResumePress() }
        button_end.setOnClickListener { presenter.onEndPress() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_heart_rate_measure, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is unsubscribed only after the base class has finished its own teardown.
        presenter.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_info) {
            presenter.onInfoDialogPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        presenter.disableKeepScreenOn()
    }

    override fun onResume() {
        super.onResume()

        presenter.enableKeepScreenOn()

        // The analytics screen name depends on whether the presenter is in legend mode when the
        // screen resumes.
        val screenName = if (presenter.isLegendaMode)
            ScreenName.HEART_RATE_LEGENDA
        else
            ScreenName.HEART_RATE_MEASURE

        presenter.sendAnalyticsEventForScreen(screenName)
    }

    override fun setActivityDuration(durationText: String?) {
        // A null text leaves the current subtitle unchanged; setTimeElapsed and setActivityName
        // work the same way.
        durationText?.let {
            activity_subtitle.text = it
        }
    }

    override fun enableKeepScreenOn() {
        // keepScreenOn is set on the toolbar view, and it holds the screen on only while that view
        // is visible in the window.
        toolbar.keepScreenOn = true
    }

    override fun getActivityLocalId(): Long? {
        // getLongExtra falls back to 0, so a missing extra returns 0L and never null, even though
        // the return type is nullable.
        return intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, 0)
    }

    override fun setTimeElapsed(timeText: String?) {
        timeText?.let {
            timer.text = it
        }
    }

    override fun showTimerPaused() {
        // The cancel happens only when an animation is attached; otherwise the call does nothing.
        timer.animation?.let { it.cancel() }
    }

    override fun setActivityName(name: String?) {
        name?.let {
            activity_title.text = it
        }
    }

    override fun showPauseButton() {
        button_start_pause.setText(R.string.pause)
        button_single_button_container.visibility = View.VISIBLE
        button_double_button_container.visibility = View.GONE
    }

    override fun disableKeepScreenOn() {
        toolbar.keepScreenOn = false
    }

    override fun showStartButtonEnabled() {
        button_start_pause.enable()
    }

    companion object {

        /**
         * These request codes tell onActivityResult whether a result came from the activity
         * browser or the license screen.
         */
        private const val AC_ACTIVITY_BROWSER = 31
        private const val AC_LICENSE = 3
        /**
         * The launching intent stores the local activity id under this key, and getActivityLocalId
         * reads it back.
         */
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
    }
}
