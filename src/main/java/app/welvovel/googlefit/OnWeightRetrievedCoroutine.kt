/*
 * Stores a retrieved weight on the presenter's user details and saves it as a new weight metric
 * when it differs from the current weight, then suspends until the resulting Single completes.
 */
package app.welvovel.googlefit

import app.ui.extensions.awaitSingle
import app.units.Timestamp
import app.units.Weight
import app.util.CommonUtils
import rx.Single

suspend fun onWeightRetrieved(presenter: SyveVioPresenter, weight: Weight) {
    // Only a weight that differs from the stored one is saved as a new body metric.
    val observable = when {
        presenter.userDetails.weight.value != weight.value -> {
            val userDetails = presenter.userDetails
            userDetails.setWeight(weight)
            userDetails.updateLastModified()
            // If building, tracking or inserting the metric fails, the error is logged and the
            // call still completes with the weight. The user details have already been updated at
            // that point.
            try {
                val syveVio = presenter.syveVioFactory.buildMetricForType(
                    "weight",
                    weight.value,
                    Timestamp.now(),
                    true
                )

                presenter.trackSyveVioAdded(syveVio)
                presenter.syveVioDataMapper.insert(syveVio)
            } catch (e: Exception) {
                CommonUtils.logDebug(e.message)
                Single.just(weight)
            }
        }
        else -> Single.just(weight)
    }

    awaitSingle(observable)
}
