// Rx helpers of the background work: a Single handed on as an Observable.
package app.sync.task.util

import rx.Observable
import rx.Single

/** The Single as an Observable that emits its value and completes. */
fun <T> Single<T>.asObservable(): Observable<T> = toObservable()
