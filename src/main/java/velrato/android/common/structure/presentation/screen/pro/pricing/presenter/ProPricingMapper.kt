// Sorts the store's pro products into the year, quarter and month plans of the pricing screen.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import app.payment.MembershipSku
import com.android.billingclient.api.SkuDetails
import rx.functions.Func1

class ProPricingMapper(private val presenter: ProPricingPresenter) : Func1<List<SkuDetails>, ProPrices> {
    override fun call(skuDetails: List<SkuDetails>): ProPrices {
        fun find(sku: MembershipSku) = skuDetails.firstOrNull { it.sku == sku.sku }
        return ProPrices(
            year = find(MembershipSku.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU),
            quarter = find(MembershipSku.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU),
            month = find(MembershipSku.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU),
        ).also { presenter.prices = it }
    }
}
