/*
 * Bridges an RxJava 1 Single to a suspend call. runSingleAsync suspends and subscribes on the io
 * scheduler. It resumes the coroutine with the emitted value through ResumeOnSuccess, or with the
 * error through ResumeOnError.
 */
package app.ui.listeners

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import rx.schedulers.Schedulers

object RxJavaExtensionsUtils {
    class ResumeOnSuccess<T>(private val continuation: Continuation<T>) : rx.functions.Action1<T> {
        override fun call(t: T) {
            continuation.resume(t)
        }
    }

    class ResumeOnError<T>(private val continuation: Continuation<T>) : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable?) {
            // A null throwable becomes a NullPointerException here.
            continuation.resumeWithException(t!!)
        }
    }

    suspend fun <T> runSingleAsync(source: rx.Single<T>): T {
        return suspendCoroutine {
            source.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe(ResumeOnSuccess(it), ResumeOnError(it))
        }
    }
}
