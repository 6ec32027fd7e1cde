/*
 * Shows the "become pro" onboarding screen and connects it to ProIntakePresenter for the
 * subscription purchase. onCreate builds the presenter by hand from the activity component, fills
 * in the image and highlighted feature texts, then attaches the view and subscribes. The presenter
 * calls back through the View methods to start the billing flow, show quarterly prices and show
 * the confirmation dialog. Leaving the screen through the clear button or the dialog always opens
 * home and finishes this activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.analytics.events.ScreenName
import velrato.android.common.structure.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.structure.domain.model.goal.GoalType
import velrato.android.common.structure.domain.util.view.extensions.makeClickable
import velrato.android.common.structure.domain.util.view.extensions.setHtmlText
import velrato.android.common.structure.insets.addSystemBottomPadding
import velrato.android.common.structure.extensions.addSystemTopMargin
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.ui.dialog.confirmation.ProConfirmationDialog
import app.clickablespan.CustomTypefaceSpan
import velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.presenter.ProIntakePresenter
import kotlinx.android.synthetic.main.activity_intake_pro.*

class ProIntakeActivity : BaseActivity(), ProIntakePresenter.View {

    // Set by hand in onCreate rather than injected; reading it before onCreate throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: ProIntakePresenter
    lateinit var navigator: Navigator
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intake_pro)
        val ac = ComponentFactories.createActivityComponent(this) as ActivityComponent
        // The presenter's dependencies are assigned here, before attachView and subscribe below
        // use them.
        presenter = ProIntakePresenter().apply {
            context = ac.contextProvider.get()
            firebaseAnalyticsInteractor = ac.firebaseAnalyticsInteractor()
            userDetails = ac.userDetails()
            becomeProInteractor = ac.becomeProInteractor()
        }
        navigator = ac.navigator()
        goalRetrieveInteractor = ac.goalRetrieveInteractor()
        setStatusBarTransparent()

        clear_button.makeClickable()
        clear_button.setOnClickListener { finishAndGoHome() }
        action_button.setOnClickListener { navigator.openAppClubs() }

        val selectedGoal = goalRetrieveInteractor.selectedGoal

        // A null selected goal falls back to the GET_FIT id, so it gets the same image as any
        // unmatched id in the else branch.
        when (selectedGoal?.id ?: GoalType.GET_FIT.id) {
            GoalType.LOSE_WEIGHT.id -> {
                pro_image.setImageResource(R.drawable.become_pro_lose_weight)
                pro_text.setText(R.string.pro_title_get_fit)
            }
            GoalType.BUILD_MUSCLE.id -> {
                pro_image.setImageResource(R.drawable.become_pro_build_muscle)
                pro_text.setText(R.string.pro_title_get_fit)
            }
            GoalType.WELL_BEING.id -> {
                pro_image.setImageResource(R.drawable.become_pro_wellbeing)
                pro_text.setText(R.string.pro_title_get_fit)
            }
            GoalType.PERFORMANCE.id -> {
                pro_image.setImageResource(R.drawable.become_pro_performance)
                pro_text.setText(R.string.pro_title_get_fit)
            }
            GoalType.REHAB.id -> {
                pro_image.setImageResource(R.drawable.become_pro_rehab)
                pro_text.setText(R.string.pro_title_get_fit)
            }
            else -> {
                pro_image.setImageResource(R.drawable.become_pro_get_fit)
                pro_text.setText(R.string.pro_title_get_fit)
            }
        }

        terms.setHtmlText(resources.getString(R.string.how_to_cancel_membership))
        highlightFeatureText(feauture_1_text, R.string.pro_features_video_on_demand, R.string.pro_features_video_on_demand_highlight)
        highlightFeatureText(feauture_2_text, R.string.pro_features_exercise_animations, R.string.pro_features_exercise_animations_highlight)
        highlightFeatureText(feauture_3_text, R.string.pro_features_body_metrics, R.string.pro_features_body_metrics_highlight)
        highlightFeatureText(feauture_4_text, R.string.pro_features_mindvibe, R.string.pro_features_mindvibe_highlight)
        highlightFeatureText(feauture_5_text, R.string.pro_features_workout_plans, R.string.pro_features_workout_plans_highlight)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
        scroll_view.addSystemBottomPadding()
        clear_button.addSystemTopMargin()
        // The view is attached before subscribe so that callbacks from the subscription reach this
        // activity. The billing listener is registered after subscribing.
        presenter.attachView(this)
        presenter.subscribe()
        presenter.becomeProInteractor.setListener(presenter)

    }

    override fun onResume() {
        super.onResume()
        // subscribe runs again on resume only while clubRepository is still null. Once it is set,
        // resuming only logs the screen view.
        if (presenter.clubRepository == null) {
            presenter.subscribe()
        }
        presenter.firebaseAnalyticsInteractor.logScreenView(ScreenName.FITNESS_ONBOARDING_BECOME_PRO)
    }

    // Back presses are ignored. The user leaves through the clear button or the dialog, or moves
    // on with the action button.
    override fun onBackPressed() {
        //do nothing
    }

    // Formats the main string with the highlight text as its argument, then colours and bolds the
    // first occurrence of that text. For example, highlight "4K" in "Watch in 4K" gives start 9
    // and end 11. If the formatted string does not contain the highlight, indexOf returns -1 and
    // setSpan throws.
    private fun highlightFeatureText(textView: TextView, mainTextResId: Int, highlightResId: Int) {
        val highLightText: String = resources.getString(highlightResId)
        val fullString: String = resources.getString(mainTextResId, highLightText)
        val startIndex = fullString.indexOf(highLightText)
        val endIndex = startIndex + highLightText.length
        val spannableStringBuilder = SpannableStringBuilder(fullString)

        // getFont returns a nullable Typeface, and the !! below throws if the font cannot be
        // loaded.
        val typeface = ResourcesCompat.getFont(applicationContext, R.font.sf_ui_text_bold)

        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end inherit the style, while
        // text inserted at its start does not.
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.orange)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableStringBuilder.setSpan(
                CustomTypefaceSpan(typeface!!),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = spannableStringBuilder
    }

    // Home is opened before finish, so the user is not left without a screen.
    private fun finishAndGoHome() {
        navigator.openHome()
        finish()
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams) {
        billingClient.launchBillingFlow(this, params)
    }

    // The price arrives in micros, where 1,000,000 micros is one currency unit. For example,
    // 29,990,000 shows "29.99" as the total and "10.00" per month (29.99 / 3 = 9.9967).
    // String.format uses the default locale, so the decimal separator can be a comma.
    override fun setSubscriptionPrices(quarterlyPrice: Long) {
        pro_banner.setTotalPrice(String.format("%.2f", quarterlyPrice.toDouble() / 1_000_000))
        pro_banner.setPricePerMonth(resources.getString(R.string.x_per_month, String.format("%.2f", (quarterlyPrice.toDouble() / 3 / 1_000_000))))
    }

    override fun showProConfirmationDialog() {
        // Both buttons do the same thing: they dismiss the dialog if it is present and then go
        // home, so the dialog only acknowledges the purchase.
        ProConfirmationDialog(listener = object : DeleteConfirmationListener {
            override fun onPositiveClick(dialog: Dialog?) {
                dialog?.dismiss()
                finishAndGoHome()
            }

            override fun onNegativeClick(dialog: Dialog?) {
                dialog?.dismiss()
                finishAndGoHome()
            }

        }).show(this)
    }

    companion object
}
