// Keeps the pricing screen's connection to the store and the products it offered, and turns a product into a purchase request.
package velrato.android.common.structure.domain.pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class BillingManager {

    /** The connected store client; null until the connection is set up, and again after it ends. */
    var billingClient: BillingClient? = null

    val isConnected: Boolean
        get() = billingClient?.isReady == true

    fun purchaseParams(skuDetails: SkuDetails): BillingFlowParams =
        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()

    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
    }
}
