// Waits for an RxJava 1 Single from a coroutine, without blocking the thread.
package app.rx

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Single
import rx.SingleSubscriber

/** The single's value; its error is thrown. Cancelling the coroutine unsubscribes. */
suspend fun <T> Single<T>.awaitSingle(): T = suspendCancellableCoroutine { continuation ->
    val subscription = subscribe(object : SingleSubscriber<T>() {
        override fun onSuccess(value: T) {
            continuation.resume(value)
        }

        override fun onError(error: Throwable) {
            continuation.resumeWithException(error)
        }
    })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}

/** The observable's first value; its error (or its ending empty) is thrown. */
suspend fun <T> Observable<T>.awaitFirst(): T = first().toSingle().awaitSingle()
