/*
 * Reads weight and height history from Google Fit for the presenter, then fetches activities. If
 * the connection is disabled or no authorized account exists, the read yields null and no measures
 * are applied; a missing account also disables the connection. A fetched height is written to the
 * user details here. A fetched weight is passed to onWeightRetrieved in a separate coroutine on
 * the presenter's scope.
 */
package app.welvovel.googlefit

import app.fit.sync.BodyMeasureExtractor
import app.fit.sync.SyncDependencies.BodyMeasures
import app.ui.extensions.awaitSingle
import app.units.Timestamp
import app.util.CommonUtils
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rx.Single

suspend fun retrieveGoogleFitData(presenter: SyveVioPresenter) {

    val googleFitBodyInteractor = presenter.googleFitBodyInteractor
    val googleFit = googleFitBodyInteractor.googleFit

    val observable: Single<BodyMeasures?> = when {
        googleFit.isConnectionEnabled -> {
            val googleFitBodyHistoryClient = googleFitBodyInteractor.googleFitClient
            val account = googleFitBodyHistoryClient.account

            when (account) {
                null -> {
                    CommonUtils.logDebug("Google Fit Body History client - user account not authorized for scopes")
                    googleFit.disableConnection()
                    Single.just(null)
                }

                else -> {
                    googleFitBodyInteractor.fitApi = account
                    // One request covers both weight and height. BodyMeasureExtractor turns the
                    // response into BodyMeasures.
                    googleFitBodyInteractor.googleFitClient.executeReadRequest(
                        account,
                        DataReadRequest.Builder()
                            .read(DataType.TYPE_WEIGHT)
                            .read(DataType.TYPE_HEIGHT)
                            .setTimeRange(1, Timestamp.now().millis, TimeUnit.MILLISECONDS)
                            .build()
                    ).map(BodyMeasureExtractor(googleFitBodyInteractor))
                }
            }
        }
        else -> Single.just(null)
    }

    val fetchedMeasures = awaitSingle(observable)

    fetchedMeasures?.height?.let {
        val userDetails = presenter.userDetails
        userDetails.setHeight(it)
        userDetails.updateLastModified()
    }

    fetchedMeasures?.weight?.let {
        // The weight is saved in a launched coroutine rather than a direct call, so the activity
        // fetch below does not wait for it.
        presenter.scope.launch {
            onWeightRetrieved(presenter, it)
        }
    }

    // Runs whether or not any measures were fetched.
    awaitSingle(presenter.googleFitActivityInteractor.fetchActivities())
}
