/*
 * Runs a two-step onboarding screen for training details. First the user picks a list display
 * density, then a looping swipe-gesture demo plays before the user continues to a forwarded
 * screen. The presenter decides which step to show through the view interface methods. The
 * listeners and step callbacks built here each get this activity and call back into its public
 * animation methods, so each animation's end action can start the next one. Views and injection
 * must be ready before presenter.onViewCreated runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.dpToPx
import app.ui.extensions.fadeIn
import app.analytics.events.ScreenName
import velrato.android.common.structure.extensions.addSystemBottomMargin
import app.ui.base.BaseActivity
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.navigation.links.TransitionAnimation
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton
import app.activity.strength.ComponentFactories
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import javax.inject.Inject
import unnamed.TrainingOnboardingClickListener
import training.onboarding.listeners.*

class TrainingDetailsOnboardingActivity : BaseActivity(), TrainingDetailsOnboardingPresenter.TrainingDetailsOnboardingView {

    companion object {}

    // Read lazily, on first use in goForward. The launcher must put an Intent under this extra,
    // because a missing or different value makes the cast fail at that point.
    private val forwardIntent: Intent by lazy { intent.getParcelableExtra<Parcelable>("extra_forward_intent") as Intent }

    @Inject
    lateinit var presenter: TrainingDetailsOnboardingPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    // No code in this class reads or writes this flag. It is a plain public field for code that
    // holds a reference to this activity, such as the listeners created in onCreate.
    @JvmField var isScrollingBlocked = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below. Injection then fills
        // presenter and imageLoader before onViewCreated uses them.
        setContentView(R.layout.activity_training_details_onboarding)

        (ComponentFactories.createActivityComponent(this) as ActivityComponent).inject(this)

        setStatusBarTransparent()

        val nonGestureBackground = findViewById<ConstraintLayout>(R.id.screen_container)
        setNonGestureBarColor(R.color.navigation_transparent, nonGestureBackground)

        // Each listener gets this activity so it can call back into it rather than hold its own
        // view references.
        findViewById<ScrollView>(R.id.scroll_view).setOnTouchListener(OnboardingTouchBlocker(this))
        findViewById<ActivityListDisplayDensitySelectorView>(R.id.display_density_selector).listener = OnboardingDensityListener(this)
        findViewById<BrandAwareRaisedButton>(R.id.next_button).addSystemBottomMargin()
        // One listener class serves both buttons, and the first argument tells them apart: 0 for
        // next, 1 for get started.
        findViewById<BrandAwareRaisedButton>(R.id.next_button).setOnClickListener(TrainingOnboardingClickListener(0, this))
        findViewById<BrandAwareRaisedButton>(R.id.get_started_button).addSystemBottomMargin()
        findViewById<BrandAwareRaisedButton>(R.id.get_started_button).setOnClickListener(TrainingOnboardingClickListener(1, this))

        // Called last, so the presenter sees fully wired views and listeners when it drives the
        // first step.
        presenter.onViewCreated(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records the screen name again.
        presenter.analyticsInteractor.trackScreenName(ScreenName.TRAINING_DETAILS_ONBOARDING)
    }

    override fun getSelectedDisplayDensity(): DisplayDensity {
        // Reads the widget's current selection on each call instead of caching it, so the
        // presenter always gets what is on screen.
        return findViewById<ActivityListDisplayDensitySelectorView>(R.id.display_density_selector).displayDensity
    }

    override fun updateSwipeActionsActivityItem(item: ActivityDiaryDayItem) {
        findViewById<TextView>(R.id.activity_title).text = item.title
        findViewById<TextView>(R.id.activity_subtitle).text = item.subtitle
        val icon = item.icon
        // Requests the 180x180 thumbnail, scales it to the list item height on both sides, and
        // shows the item's own icon if loading fails.
        imageLoader.loadThumbnail(item.thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180)
            .resize(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
            .setError(icon)
            .into(findViewById<ImageView>(R.id.activity_thumbnail))
    }

    override fun showSwipeAnimationsStep() {
        // Switches from the density step to the swipe step: the next button and density selector
        // are hidden, while get started and the gesture views appear.
        findViewById<BrandAwareRaisedButton>(R.id.next_button).visibility = View.GONE

        findViewById<BrandAwareRaisedButton>(R.id.get_started_button).fadeIn()
        findViewById<BrandAwareRaisedButton>(R.id.get_started_button).visibility = View.VISIBLE
        findViewById<ActivityListDisplayDensitySelectorView>(R.id.display_density_selector).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.gesture_animation_activity_list).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.gesture_animation_hand).visibility = View.VISIBLE
        findViewById<TextView>(R.id.gesture_animation_information).visibility = View.VISIBLE

        // Move the swipe animation items to their correct spot and show the first step
        findViewById<ConstraintLayout>(R.id.gesture_animation_activity_list).animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200L)
            .start()

        findViewById<TextView>(R.id.gesture_animation_information).animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200L)
            .start()

        // The list and info text slide in with the same 200 ms timing. Only the hand's animation
        // swaps the step texts when it starts and launches the gesture loop when it ends.
        findViewById<ConstraintLayout>(R.id.gesture_animation_hand).animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200L)
            .withStartAction {
                findViewById<TextView>(R.id.step_title).setText(R.string.training_detail_onboarding_swipe_actions_title)
                findViewById<TextView>(R.id.step_description).setText(R.string.training_detail_onboarding_swipe_actions_description)
            }
            .withEndAction { startGestureAnimation() }
            .start()
    }

    fun startGestureAnimation() {
        // Half the hand size plus half the item gesture displacement
        val handSize = dpToPx(32, this)
        // If dpToPx returns 16 for 8 and 64 for 32, the offset is 16/2 + 64/2 = 40. The next step
        // gets -40, so the demo swings the other way.
        val translationX = dpToPx(8, this) / 2f + handSize / 2f
        animateGestureAnimationToNextState(
            translationX,
            ShowSwipeRightStep(this),
            StartGestureStep(this, -translationX)
        )
    }

    // After a 1200 ms pause, slides the item to four times the offset and the hand to the offset
    // itself, both over 200 ms. With 40, the item moves to 160 and the hand to 40. The callbacks
    // fire at the hand's start and end, which lets each step queue the next one.
    fun animateGestureAnimationToNextState(
        translationX: Float,
        onStartAction: () -> Unit,
        onNextAction: () -> Unit
    ) {
        findViewById<ConstraintLayout>(R.id.activity_item).animate()
            .translationX(translationX * 4)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(1200L)
            .setDuration(200L)
            .start()

        findViewById<ConstraintLayout>(R.id.gesture_animation_hand).animate()
            .translationX(translationX)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(1200L)
            .setDuration(200L)
            .withStartAction { onStartAction() }
            .withEndAction { onNextAction() }
            .start()
    }

    // Resets the circle to zero scale and alpha each time, so repeated runs start from nothing. It
    // then grows to 1.5x at 20% alpha over 400 ms after a 200 ms delay, and GestureCircleAnimator
    // receives onEnd.
    fun animateLongPressCircleAnimation(onEnd: () -> Unit) {
        val circle = findViewById<ImageView>(R.id.gesture_long_press_circle)
        circle.scaleX = 0f
        circle.scaleY = 0f
        circle.alpha = 0f

        circle.animate()
            .scaleY(1.5f)
            .scaleX(1.5f)
            .alpha(0.2f)
            .setStartDelay(200L)
            .setDuration(400L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(GestureCircleAnimator(this, onEnd))
            .start()
    }

    // Starts the forwarded screen with a push-in-from-right transition. This activity is not
    // finished here.
    override fun goForward() {
        startActivity(forwardIntent)
        overridePendingTransition(TransitionAnimation.PUSH_IN_FROM_RIGHT.enterAnim, TransitionAnimation.PUSH_IN_FROM_RIGHT.exitAnim)
    }

    // Overriding finish gives every close, including back, the push-out-to-right transition.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

}
