/*
 * Shows the pro-features sales screen and the entry animation that reveals it. onCreate injects
 * dependencies, wires the close and action buttons, hides explore-related sections when a remote
 * config flag is off, and may replace the summary text from an intent extra. It then hands this
 * activity to the presenter as its view, and for food-tracker users rearranges the layout through
 * that view. The action button opens the pricing screen for a result; an OK result closes this
 * screen, and onResume also closes it once the user is pro.
 */
package velrato.android.common.structure.presentation.screen.pro.features.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.events.ScreenName
import velrato.android.common.structure.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.structure.di.component.DaggerProFeaturesComponent
import app.di.providers.ActivityModule
import velrato.android.common.structure.domain.util.ui.view.addSystemPadding
import velrato.android.common.structure.domain.util.ui.view.getAppComponent
import velrato.android.common.structure.extensions.addSystemBottomMargin
import velrato.android.common.structure.extensions.addSystemTopMargin
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.show
import pro.features.view.ProFeaturesAnimationListener
import app.ui.base.BaseActivity
import pro.features.presenter.ProFeaturesPresenter
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.resources.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pro_features.*

class ProFeaturesActivity : BaseActivity(), ProFeaturesPresenter.View {

    // Makes the feature holder visible again after onCreate has set it to invisible.
    override fun showFeatureList() {
        pro_features_holder.show()
    }

    // Delegates to goToProPricing, so both view calls open the same pricing screen.
    override fun showPurchaseScreen() = goToProPricing()

    override fun goToProPricing() {
        val intent = Intent(this, ProPricingActivity::class.java)
        // The result comes back through onActivityResult under REQUEST_CODE (25).
        startActivityForResult(intent, REQUEST_CODE)
    }

    // Rearranges the content so the food app is presented as the primary app.
    override fun showDesignForFoodApp() {

        // Each block reads the params, changes the anchor, and assigns them back so the view takes
        // the new constraints.
        val nutritionTitleLayoutParams =
            nutrition_title.layoutParams as ConstraintLayout.LayoutParams
        nutritionTitleLayoutParams.topToBottom = arc.id
        // A top margin of zero places the nutrition title directly below the arc.
        nutritionTitleLayoutParams.setMargins(
            nutritionTitleLayoutParams.leftMargin,
            0,
            nutritionTitleLayoutParams.rightMargin,
            nutritionTitleLayoutParams.bottomMargin
        )
        nutrition_title.layoutParams = nutritionTitleLayoutParams

        val insightsTitleLayoutParams =
            insights_title.layoutParams as ConstraintLayout.LayoutParams
        insightsTitleLayoutParams.topToBottom = create_meal_plans_holder.id
        insights_title.layoutParams = insightsTitleLayoutParams

        val bestContentTitleLayoutParams =
            best_content_title.layoutParams as ConstraintLayout.LayoutParams
        bestContentTitleLayoutParams.topToBottom = app_left_name.id
        // The dimension is converted to pixels and truncated by toInt, for example 24.7 becomes
        // 24.
        bestContentTitleLayoutParams.setMargins(
            bestContentTitleLayoutParams.leftMargin,
            resources.getDimension(R.dimen.pro_content_top_spacing).toInt(),
            bestContentTitleLayoutParams.rightMargin,
            bestContentTitleLayoutParams.bottomMargin
        )
        best_content_title.layoutParams = bestContentTitleLayoutParams

        val feedbackTitleLayoutParams =
            feedback_title.layoutParams as ConstraintLayout.LayoutParams
        feedbackTitleLayoutParams.topToBottom = video_holder.id
        feedback_title.layoutParams = feedbackTitleLayoutParams

        val adsHolderLayoutParams = ads_holder.layoutParams as ConstraintLayout.LayoutParams
        adsHolderLayoutParams.topToBottom = extensive_tracking_holder.id
        ads_holder.layoutParams = adsHolderLayoutParams

        val compositionHolderLayoutParams =
            composition_holder.layoutParams as ConstraintLayout.LayoutParams
        compositionHolderLayoutParams.topToBottom = video_holder.id
        composition_holder.layoutParams = compositionHolderLayoutParams

        // feedback_title was anchored to video_holder above; this later assignment wins, giving
        // the chain video_holder, composition_holder, feedback_title.
        val feedbackBelowCompositionLayoutParams =
            feedback_title.layoutParams as ConstraintLayout.LayoutParams
        feedbackBelowCompositionLayoutParams.topToBottom = composition_holder.id
        feedback_title.layoutParams = feedbackBelowCompositionLayoutParams

        // Swaps logos and names so the food app appears on the left.
        app_left.setImageResource(R.drawable.app_food_logo)
        app_right.setImageResource(R.drawable.app_fitness_logo)
        app_left_name.text = getString(R.string.app_food)
        app_right_name.text = getString(R.string.app_fitness)
    }

    // Fades alpha to 1 over 300 ms after startDelay; the caller must first set alpha below 1 for
    // the fade to be visible.
    fun fadeInView(view: View, startDelay: Long) {
        view.clearAnimation()
        view.animate().alpha(1f).setStartDelay(startDelay).duration = 300
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> when (resultCode) {
                // Any other result code for this request is dropped here and never reaches super.
                Activity.RESULT_OK -> finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Both fields are filled by component.inject in onCreate; reading them earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: ProFeaturesPresenter
    @Inject
    lateinit var firebeRemoteConfigInteractor: FirebaseRemoteConfigInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any synthetic view property is read.
        setContentView(R.layout.activity_pro_features)

        val component = DaggerProFeaturesComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(getAppComponent())
            .build()
        component.inject(this)

        setStatusBarColor()
        setNonGestureBarColor(R.color.navigation_transparency_dark, screen_container)

        close_icon.addSystemPadding()
        close_icon.setOnClickListener {
            finish()
        }
        action_button.setOnClickListener {
            // This goes through presenter.view, which is assigned before any click can arrive, so
            // it has the same effect as calling goToProPricing directly.
            presenter.view.goToProPricing()
        }

        close_icon.addSystemTopMargin()
        action_button.addSystemBottomMargin()
        become_pro_summary_subtitle.addSystemBottomMargin()

        // 200 ms is both the label's start delay and its duration, and the start delay of the 300
        // ms fades.
        val duration = 200L

        // Start values of zero scale and zero alpha make the animations grow and fade from hidden.
        pro_label.scaleX = 0f
        pro_label.scaleY = 0f
        pro_title.alpha = 0f
        pro_summary.alpha = 0f
        pro_features_holder.invisible()
        button_gradient_overlay.alpha = 0f

        pro_label.clearAnimation()
        // Tension 5 makes the label overshoot past full size before it settles at 1.
        pro_label.animate().setInterpolator(OvershootInterpolator(5f)).scaleX(1f).scaleY(1f)
            .setStartDelay(duration).duration = duration

        fadeInView(pro_title, duration)
        fadeInView(pro_summary, duration)

        pro_features_holder.clearAnimation()
        pro_features_holder.show()

        // The slide-in waits 500 ms and slows sharply at the end; the listener receives this
        // activity.
        val slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.pro_content_slide_in)
        slideInAnimation.interpolator = DecelerateInterpolator(4f)
        slideInAnimation.startOffset = 500
        slideInAnimation.setAnimationListener(ProFeaturesAnimationListener(this))
        pro_features_holder.animation = slideInAnimation

        // gone removes the explore sections from the layout, so they also take no space.
        if (!firebeRemoteConfigInteractor.isExploreTabEnabled()) {
            mindvibe_compare_holder.gone()
            mindvibe_holder.gone()
            video_holder.gone()
            video_on_demand_holder.gone()
        }

        // The extra holds a string resource id; the default 0 and any non-positive value keep the
        // summary from the layout.
        val message = intent.getIntExtra(KEY_PRO_MESSAGE, 0)
        if (message > 0) {
            val messageString = resources.getString(message)
            if (messageString.isNotEmpty()) {
                pro_summary.text = messageString
            }
        }

        // The view is assigned after injection and before the food-app branch, which calls through
        // presenter.view.
        presenter.view = this
        if (presenter.userDetails.isFoodTrackerApp) {
            presenter.view.showDesignForFoodApp()
        }
    }

    override fun onResume() {
        super.onResume()

        // This also runs after returning from pricing, so a user who became pro leaves the screen;
        // the screen is still tracked on that pass.
        if (presenter.userDetails.isPro) {
            presenter.view.finish()
        }

        presenter.analyticsInteractor.trackScreen(ScreenName.PRO_FEATURES)
    }

    companion object {

        /**
         * KEY_PRO_MESSAGE is public so callers can add the message extra to the intent that starts
         * this activity.
         */
        val KEY_PRO_MESSAGE = "pro_message"
        private val REQUEST_CODE = 25
    }
}
