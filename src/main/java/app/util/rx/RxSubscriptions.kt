// Subscribes an rx action to an observable, logging errors instead of crashing the app.
package app.util.rx

import app.rx.ErrorLogger
import rx.Observable
import rx.Subscription
import rx.functions.Action1

fun <T> Observable<T>.subscribeAction(action: Action1<in T>): Subscription =
    subscribe(action, ErrorLogger())
