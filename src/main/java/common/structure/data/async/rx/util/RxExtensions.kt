package common.structure.data.async.rx.util

import app.rx.ErrorLogger
import app.ui.extensions.runOnBackgroundReturnOnMain
import rx.Observable
import rx.Subscription

/** The observable run on a background thread and observed on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = runOnBackgroundReturnOnMain()

/** Runs [action] on each value; an error is logged instead of crashing the app. */
fun <T> Observable<T>.executeSafely(action: () -> Unit): Subscription =
    subscribe({ action() }, ErrorLogger())

/** Subscribes with onNext; an error is logged instead of crashing the app. */
fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Subscription =
    subscribe({ onNext(it) }, ErrorLogger())
