package velrato.android.common.structure.domain.pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import pro.purchase.IabPurchaseHandler

/**
 * Answers the store's purchase results: a bought subscription is recorded by the purchase handler
 * (the purchase data kept for the payment sync, the member made pro, the payment sync scheduled);
 * a cancelled or failed purchase changes nothing.
 */
class BecomeProInteractor {

    interface Listener {
        fun onBecamePro()
        fun onPurchaseCancelled()
        fun onPurchaseFailed(responseCode: Int)
    }

    private var listener: Listener? = null

    /** Records a bought subscription; set by the component that creates this interactor. */
    @JvmField
    var purchaseHandler: IabPurchaseHandler? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (bought.isNotEmpty()) {
                    val handler = purchaseHandler ?: return
                    handler.listener = object : IabPurchaseHandler.Listener {
                        override fun onPurchaseSuccess() {
                            listener?.onBecamePro()
                        }

                        override fun onPurchaseFailure() {
                            listener?.onPurchaseFailed(result.responseCode)
                        }
                    }
                    handler.onPurchaseResult(result.responseCode, bought)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener?.onPurchaseCancelled()
            else -> listener?.onPurchaseFailed(result.responseCode)
        }
    }
}
