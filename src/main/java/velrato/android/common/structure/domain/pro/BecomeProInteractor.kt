// Follows a pro purchase in the store: a completed purchase makes the user pro, anything else is reported to the screen.
package velrato.android.common.structure.domain.pro

import app.settings.App
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class BecomeProInteractor {

    interface Listener {
        fun onBecamePro()
        fun onPurchaseCancelled()
        fun onPurchaseFailed(responseCode: Int)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Only a purchase the store reports as purchased counts; pending ones wait for the next update. */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    App.settings.setBoolean("profile.prouser", true)
                    listener?.onBecamePro()
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener?.onPurchaseCancelled()
            else -> listener?.onPurchaseFailed(result.responseCode)
        }
    }
}
