// Connects to the store and loads the pro subscription products of the fitness app.
package velrato.android.common.structure.domain.pro

import app.billing.interactor.IabInteractor
import app.payment.MembershipSku
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import rx.Observable

class ProIabInteractor(
    private val iabInteractor: IabInteractor,
    private val billingManager: BillingManager,
) {
    private val proSkus = listOf(
        MembershipSku.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU,
        MembershipSku.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU,
        MembershipSku.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU,
    )

    /**
     * Emits the store's pro products once connected; purchase updates of this connection go to
     * [listener]. Fails when the store cannot be reached (for example on a device without it).
     */
    fun connectBilling(listener: PurchasesUpdatedListener): Observable<List<SkuDetails>> =
        iabInteractor.connect(listener)
            .doOnSuccess { billingManager.billingClient = it }
            .flatMap { client -> iabInteractor.querySubscriptions(client, proSkus) }
            .toObservable()
}
