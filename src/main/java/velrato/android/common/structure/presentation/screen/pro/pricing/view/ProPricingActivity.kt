/*
 * Shows the pro subscription pricing screen and acts as the View of ProPricingPresenter: the
 * presenter picks plans, fills in prices and toggles loading, and this activity only renders what
 * it is told. onCreate must build the presenter from ActivityComponent dependencies and set
 * presenter.view before any presenter callback can reach the UI. After that it connects billing
 * through the proIabInteractor, maps the stream with ProPricingMapper and handles errors with
 * ProPricingErrorHandler. The subscription is kept in presenter.subscriptions. The screen ends
 * with RESULT_OK from finishWithOkResult, or with RESULT_CANCELED from the close dialog's negative
 * button.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.di.component.ActivityComponent
import velrato.android.common.R
import app.analytics.events.ScreenName
import app.ui.extensions.getComponent
import app.ui.extensions.setupCloseIcon
import app.ui.extensions.subscribeSafely
import velrato.android.common.structure.inset.BottomPaddingListener
import velrato.android.common.structure.inset.SystemTopMarginListener
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.dialog.confirmation.delete.DeleteConfirmationDialog
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingBillingListener
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingErrorHandler
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingMapper
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.SubscribeCallback
import velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener
import kotlinx.android.synthetic.main.activity_pro_pricing.*
import javax.inject.Inject

class ProPricingActivity : BaseActivity(), ProPricingPresenter.View {

    @Inject
    lateinit var presenter: ProPricingPresenter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_pricing)

        val component = getComponent(this) as ActivityComponent
        // The presenter is built by hand, and each dependency is copied from the component before
        // it is stored in the injected field.
        val proPricingPresenter = ProPricingPresenter()
        proPricingPresenter.billingManager = component.billingProvider.get()
        proPricingPresenter.userDetails = component.userDetails()
        proPricingPresenter.proIabInteractor = component.proIabInteractor()
        proPricingPresenter.becomeProInteractor = component.becomeProInteractor()
        proPricingPresenter.analyticsInteractor = component.analyticsInteractor()
        presenter = proPricingPresenter
        component.inject()
        setStatusBarColor()
        setNonGestureBarColor(R.color.navigation_transparency_dark, screen_container)

        setupCloseIcon(close_icon)

        // These click handlers reach the presenter only when the user taps, which happens after
        // presenter.view is assigned further down.
        quarter_button.setOnClickListener { presenter.selectQuarterPlan() }
        month_button.setOnClickListener { presenter.selectMonthPlan() }
        year_button.setOnClickListener { presenter.selectYearPlan() }
        action_button.setOnClickListener { presenter.startSubscriptionPurchaseFlow() }
        // A View holds one click listener, so this replaces any click listener that setupCloseIcon
        // may have set. Closing goes through the confirmation dialog.
        close_icon.setOnClickListener { presenter.view.showConfirmationDialog() }

        // The second argument picks the plural form and the third fills the format placeholder, so
        // a quantity of 12 gives the plural wording with 12 in it.
        twelve_months_text.text = resources.getQuantityString(R.plurals.month, 12, 12)
        quarter_text.text = resources.getQuantityString(R.plurals.month, 3, 3)
        month_text.text = resources.getQuantityString(R.plurals.month, 1, 1)


        scroll_view.setOnApplyWindowInsetsListener(BottomPaddingListener(scroll_view))
        close_icon.setOnApplyWindowInsetsListener(SystemTopMarginListener(close_icon))

        // The view must be set before the billing stream starts, because its listener, mapper and
        // error handler all receive the presenter and may call back into the view.
        presenter.view = this
        presenter.becomeProInteractor.setListener(presenter)
        // Users who already have pro leave the pricing screen
        if (presenter.userDetails.isPro()) {
            presenter.view.finish()
        }
        // The loader hides every plan and action button, so no plan can be selected or purchased
        // until the presenter calls hideLoader.
        presenter.view.showLoader()

        // The resulting subscription goes into the presenter's collection, so the presenter holds
        // it rather than the activity.
        presenter.subscriptions.add(
            subscribeSafely(
                presenter.proIabInteractor.connectBilling(ProPricingBillingListener(presenter))
                    .map(ProPricingMapper(presenter))
                    .doOnError(ProPricingErrorHandler(presenter)), SubscribeCallback(presenter)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen, for example from the billing
        // flow, tracks the screen again.
        presenter.analyticsInteractor.trackScreen(ScreenName.PRO_PRICING)
    }

    override fun showConfirmationDialog() {
        DeleteConfirmationDialog(object : DeleteConfirmationListener {
            // The positive button ends the screen with RESULT_OK and the negative one with
            // RESULT_CANCELED, so the caller can tell from the result which was chosen.
            override fun onPositiveClick(dialog: Dialog) {
                presenter.view.finishWithOkResult()
            }

            override fun onNegativeClick(dialog: Dialog) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }).show(this)
    }

    override fun setYearlyPrice(price: String) {
        price_year.text = price
    }

    override fun setYearlyWeekPrice(yearlyWeekPrice: Double) {
        // "%.2f" rounds to two decimals in the default locale, so 3.456 becomes "3.46", or "3,46"
        // where a comma is the decimal separator. It is then placed into the week-price string.
        price_year_week.text = resources.getString(R.string.become_pro_week_price, String.format("%.2f", yearlyWeekPrice))
    }

    override fun setYearlySavingPercentage(percentage: Int) {
        price_year_savings.text = resources.getString(R.string.become_pro_saving, percentage.toInt())
    }

    override fun setMonthlyPrice(price: String) {
        price_month.text = price
    }

    override fun setMonthlyWeekPrice(monthlyWeekPrice: Double) {
        price_month_week.text = resources.getString(R.string.become_pro_week_price, String.format("%.2f", monthlyWeekPrice))
    }

    override fun setQuarterlyPrice(price: String) {
        price_quarter.text = price
    }

    override fun setQuarterlyWeekPrice(quarterlyWeekPrice: Double) {
        price_quarter_week.text = resources.getString(R.string.become_pro_week_price, String.format("%.2f", quarterlyWeekPrice))
    }

    override fun setQuarterlySavingPercentage(percentage: Int) {
        price_quarter_savings.text = resources.getString(R.string.become_pro_saving, percentage.toInt())
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
        year_button.visibility = View.GONE
        quarter_button.visibility = View.GONE
        month_button.visibility = View.GONE
        action_button.visibility = View.GONE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
        year_button.visibility = View.VISIBLE
        quarter_button.visibility = View.VISIBLE
        month_button.visibility = View.VISIBLE
        action_button.visibility = View.VISIBLE
    }

    override fun selectYearButton() {
        // This only shows a highlight and hides nothing. Clearing the other highlights is left to
        // selectMonthButton and cancelSelection.
        three_months_background_gradient.visibility = View.VISIBLE
    }

    override fun selectQuarterButton() {
        month_background_gradient.visibility = View.VISIBLE
    }

    /**
     * This hides both gradients and swaps the most-popular background to its unselected state.
     * cancelSelection swaps it back.
     */
    override fun selectMonthButton() {
        three_months_background_gradient.visibility = View.INVISIBLE
        month_background_gradient.visibility = View.INVISIBLE
        most_popular_unselected_background.visibility = View.VISIBLE
        most_popular_selected_background.visibility = View.INVISIBLE
    }

    override fun cancelSelection() {
        most_popular_unselected_background.visibility = View.INVISIBLE
        most_popular_selected_background.visibility = View.VISIBLE
    }

    override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) {
        // The activity is passed as the host that the billing library needs to show its purchase
        // UI.
        client.launchBillingFlow(this, params)
    }

    override fun finishWithOkResult() {
        // The result has to be set before finish() so that the caller receives RESULT_OK rather
        // than the default canceled result.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
