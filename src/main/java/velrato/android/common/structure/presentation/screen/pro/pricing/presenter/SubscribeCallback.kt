// Hands the loaded pro prices to the pricing presenter.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import rx.functions.Action1

class SubscribeCallback(private val presenter: ProPricingPresenter) : Action1<ProPrices> {
    override fun call(prices: ProPrices) {
        presenter.onPricesLoaded(prices)
    }
}
