// Presenter of the pro pricing screen: shows the store's prices of the year, quarter and month plans and buys the chosen one.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import app.analytics.events.AnalyticsTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.common.structure.domain.pro.BecomeProInteractor
import velrato.android.common.structure.domain.pro.BillingManager
import velrato.android.common.structure.domain.pro.ProIabInteractor

class ProPricingPresenter : BecomeProInteractor.Listener {

    interface View {
        fun showConfirmationDialog()
        fun setYearlyPrice(price: String)
        fun setYearlyWeekPrice(yearlyWeekPrice: Double)
        fun setYearlySavingPercentage(percentage: Int)
        fun setMonthlyPrice(price: String)
        fun setMonthlyWeekPrice(monthlyWeekPrice: Double)
        fun setQuarterlyPrice(price: String)
        fun setQuarterlyWeekPrice(quarterlyWeekPrice: Double)
        fun setQuarterlySavingPercentage(percentage: Int)
        fun showLoader()
        fun hideLoader()
        fun selectYearButton()
        fun selectQuarterButton()
        fun selectMonthButton()
        fun cancelSelection()
        fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams)
        fun finishWithOkResult()
        fun finish()
    }

    lateinit var billingManager: BillingManager
    lateinit var userDetails: UserProfile
    lateinit var proIabInteractor: ProIabInteractor
    lateinit var becomeProInteractor: BecomeProInteractor
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The store's plans, once loaded. */
    var prices: ProPrices? = null

    var selectedPlan = ProPrices.Plan.YEAR

    fun onPricesLoaded(prices: ProPrices) {
        this.prices = prices
        val month = prices.month
        prices.year?.let {
            view.setYearlyPrice(it.price)
            view.setYearlyWeekPrice(amount(it) / WEEKS_PER_YEAR)
            if (month != null) view.setYearlySavingPercentage(saving(it, month, 12))
        }
        prices.quarter?.let {
            view.setQuarterlyPrice(it.price)
            view.setQuarterlyWeekPrice(amount(it) / (WEEKS_PER_YEAR / 4))
            if (month != null) view.setQuarterlySavingPercentage(saving(it, month, 3))
        }
        month?.let {
            view.setMonthlyPrice(it.price)
            view.setMonthlyWeekPrice(amount(it) * 12 / WEEKS_PER_YEAR)
        }
        view.hideLoader()
        selectYearPlan()
    }

    /** The store cannot sell anything now: the screen closes and the user stays as they are. */
    fun onBillingError(error: Throwable) {
        view.hideLoader()
        view.finish()
    }

    fun selectYearPlan() {
        selectedPlan = ProPrices.Plan.YEAR
        view.cancelSelection()
        view.selectYearButton()
    }

    fun selectQuarterPlan() {
        selectedPlan = ProPrices.Plan.QUARTER
        view.cancelSelection()
        view.selectQuarterButton()
    }

    fun selectMonthPlan() {
        selectedPlan = ProPrices.Plan.MONTH
        view.selectMonthButton()
    }

    /** Starts the store's purchase of the selected plan; nothing happens before prices and connection are there. */
    fun startSubscriptionPurchaseFlow() {
        val skuDetails = prices?.forPlan(selectedPlan) ?: return
        val client = billingManager.billingClient ?: return
        view.launchSubscriptionPurchaseFlow(client, billingManager.purchaseParams(skuDetails))
    }

    override fun onBecamePro() {
        billingManager.disconnect()
        view.finishWithOkResult()
    }

    override fun onPurchaseCancelled() {
        // The user stays on the screen and may choose again.
    }

    /** The store refused the purchase: as when it cannot be reached, the screen closes. */
    override fun onPurchaseFailed(responseCode: Int) {
        billingManager.disconnect()
        view.finish()
    }

    private fun amount(skuDetails: SkuDetails): Double = skuDetails.priceAmountMicros / 1_000_000.0

    /** How much less the plan costs than paying monthly for as many months, in whole percent. */
    private fun saving(plan: SkuDetails, month: SkuDetails, months: Int): Int {
        val monthly = month.priceAmountMicros.toDouble() * months
        return if (monthly <= 0) 0 else Math.round(100 - plan.priceAmountMicros * 100 / monthly).toInt()
    }

    private companion object {
        const val WEEKS_PER_YEAR = 52.0
    }
}
