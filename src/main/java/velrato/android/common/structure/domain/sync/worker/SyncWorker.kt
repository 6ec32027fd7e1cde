package velrato.android.common.structure.domain.sync.worker

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.workers.SyncMode

import rx.Single

import java.io.IOException

/**
 * The app's sync worker: WorkManager runs [doWork] on its background thread, which runs the sync
 * that the subclass builds and waits for it. A finished sync is a successful work; a failed one
 * is a failed work whose output data carries the [FailureReason], so that whoever observes the
 * work can tell a missing network from other failures.
 */
abstract class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /** The sync mode the work was scheduled with; [SyncMode.DEFAULT] when none was given. */
    val syncMode: SyncMode
        get() {
            val type = inputData.getString(KEY_SYNC_MODE)
            return SyncMode.values().firstOrNull { it.type == type } ?: SyncMode.DEFAULT
        }

    /** Builds the sync this worker runs; it succeeds once everything was sent and stored. */
    abstract fun createSync(): Single<*>

    override fun doWork(): Result =
        try {
            createSync().toBlocking().value()
            Result.success()
        } catch (e: Exception) {
            Result.failure(FailureReason.fromThrowable(e).toData())
        }

    /** How a finished sync ended: it succeeded, or it failed for [failureReason]. */
    class SyncResult(val succeeded: Boolean, val failureReason: FailureReason?) {
        companion object {
            /** The result of the sync's finished works: failed when one of them failed, with the reason its worker gave. */
            @JvmStatic
            fun of(works: List<androidx.work.WorkInfo>): SyncResult {
                val failed = works.firstOrNull { it.state == androidx.work.WorkInfo.State.FAILED }
                return if (failed == null) SyncResult(true, null) else SyncResult(false, FailureReason.fromData(failed.outputData))
            }
        }
    }

    /** Why a sync failed: its [type] and the message of the error that stopped it. */
    class FailureReason(val type: ErrorType, @JvmField val message: String?) {

        /** The same [type], under the name some callers use. */
        val reason: ErrorType
            get() = type

        enum class ErrorType {
            /** The server could not be reached. */
            NO_NETWORK,

            /** Any other error stopped the sync. */
            SYNC_FAILED
        }

        /** The output data of a failed work that carries this reason. */
        fun toData(): Data = Data.Builder()
            .putString(KEY_FAILURE_TYPE, type.name)
            .putString(KEY_FAILURE_MESSAGE, message)
            .build()

        companion object {
            /** Reads the reason from the output data of a failed work. */
            @JvmStatic
            fun fromData(data: Data): FailureReason {
                val typeName = data.getString(KEY_FAILURE_TYPE)
                val type = ErrorType.values().firstOrNull { it.name == typeName } ?: ErrorType.SYNC_FAILED

                return FailureReason(type, data.getString(KEY_FAILURE_MESSAGE))
            }

            /** An I/O error anywhere in the causes means the server could not be reached. */
            @JvmStatic
            fun fromThrowable(throwable: Throwable): FailureReason {
                var cause: Throwable? = throwable
                while (cause != null) {
                    if (cause is IOException) {
                        return FailureReason(ErrorType.NO_NETWORK, cause.message)
                    }
                    cause = cause.cause
                }

                return FailureReason(ErrorType.SYNC_FAILED, throwable.message)
            }
        }
    }

    companion object {
        /** Input data key of the sync mode's type string. */
        const val KEY_SYNC_MODE = "sync_mode"

        /** Output data keys of a failed sync. */
        const val KEY_FAILURE_TYPE = "failure_type"
        const val KEY_FAILURE_MESSAGE = "failure_message"
    }
}
