// Tells the pricing presenter that the store could not be reached or gave no prices.
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import rx.functions.Action1

class ProPricingErrorHandler(private val presenter: ProPricingPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
        presenter.onBillingError(error)
    }
}
