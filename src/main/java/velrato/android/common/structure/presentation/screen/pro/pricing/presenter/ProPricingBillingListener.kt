// Passes the store's purchase updates of the pricing screen to the become-pro interactor.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class ProPricingBillingListener(private val presenter: ProPricingPresenter) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        presenter.becomeProInteractor.onPurchasesUpdated(result, purchases)
    }
}
