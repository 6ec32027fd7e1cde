// Presenter of the pro intake after the onboarding: shows the store's quarterly pro price, buys it when asked, and confirms a bought membership.
package velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.presenter

import android.content.Context
import app.analytics.events.AnalyticsTracker
import app.billing.interactor.IabInteractor
import app.payment.MembershipSku
import app.util.CommonUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.common.structure.domain.pro.BecomeProInteractor
import velrato.android.common.structure.domain.pro.BillingManager
import velrato.android.common.structure.domain.pro.ProIabInteractor

class ProIntakePresenter : BecomeProInteractor.Listener {

    interface View {
        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams)
        fun setSubscriptionPrices(quarterlyPrice: Long)
        fun showProConfirmationDialog()
    }

    lateinit var context: Context
    lateinit var firebaseAnalyticsInteractor: AnalyticsTracker
    lateinit var userDetails: UserProfile
    lateinit var becomeProInteractor: BecomeProInteractor
    lateinit var view: View

    /** The store's quarterly pro product, once the store answered; the screen subscribes again while it is missing. */
    var clubRepository: SkuDetails? = null

    val billingManager = BillingManager()
    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
    }

    /** Connects to the store and shows the quarterly price; purchase updates of this connection go to the become-pro interactor. */
    fun subscribe() {
        val iabInteractor = IabInteractor()
        iabInteractor.billingClientBuilder = BillingClient.newBuilder(context).enablePendingPurchases()
        subscriptions.add(
            ProIabInteractor(iabInteractor, billingManager)
                .connectBilling { result, purchases -> becomeProInteractor.onPurchasesUpdated(result, purchases) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ products ->
                    val quarter = products.firstOrNull { it.sku == MembershipSku.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU.sku }
                    if (quarter != null) {
                        clubRepository = quarter
                        view.setSubscriptionPrices(quarter.priceAmountMicros)
                    }
                }, { error -> CommonUtils.logThrowable(error) })
        )
    }

    /** Buys the quarterly membership; nothing happens before the store answered. */
    fun startSubscriptionPurchaseFlow() {
        val quarter = clubRepository ?: return
        val client = billingManager.billingClient ?: return
        view.launchSubscriptionPurchaseFlow(client, billingManager.purchaseParams(quarter))
    }

    override fun onBecamePro() {
        billingManager.disconnect()
        view.showProConfirmationDialog()
    }

    override fun onPurchaseCancelled() {
        // The member stays on the screen and may buy later or leave.
    }

    override fun onPurchaseFailed(responseCode: Int) {
        // The member stays unpaid on the screen.
    }
}
