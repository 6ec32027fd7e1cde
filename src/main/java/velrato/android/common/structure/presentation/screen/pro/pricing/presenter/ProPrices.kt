// The pro subscription plans as the store offers them to this user: one product per period, any of which may be missing.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import com.android.billingclient.api.SkuDetails

class ProPrices(
    @JvmField val year: SkuDetails?,
    @JvmField val quarter: SkuDetails?,
    @JvmField val month: SkuDetails?,
) {
    enum class Plan { YEAR, QUARTER, MONTH }

    fun forPlan(plan: Plan): SkuDetails? = when (plan) {
        Plan.YEAR -> year
        Plan.QUARTER -> quarter
        Plan.MONTH -> month
    }
}
