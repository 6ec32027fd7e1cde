package velrato.android.common.structure.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import app.api.requester.ActivityMultiRequester
import app.db.schema.iab.IabPaymentDataMapper
import app.payment.model.GoogleIabPurchaseModel
import app.payment.request.GoogleIabPaymentRequest
import rx.Single

/**
 * Sends a store purchase kept on the phone (IabPurchaseHandler) to the server (PUT
 * google_iab_payment); once the server took it, the kept copy is dropped.
 */
class IABPaymentSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    override fun createSync(): Single<*> {
        val payments = IabPaymentDataMapper()
        val payment = payments.find(PAYMENT_DATA_KEY) ?: return Single.just(0)
        return ActivityMultiRequester().executeApiRequest(GoogleIabPaymentRequest(GoogleIabPurchaseModel(payment.paymentData)))
            .map {
                payments.delete(PAYMENT_DATA_KEY)
                1
            }
    }

    companion object {
        /** Where IabPurchaseHandler keeps the purchase data. */
        const val PAYMENT_DATA_KEY = "profile.prefs_profile_payment_data"
    }
}
