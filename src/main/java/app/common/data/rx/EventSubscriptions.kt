// Subscribes a listener to a bus's events; an error is logged rather than thrown.
package app.common.data.rx

import app.rx.ErrorLogger
import rx.Observable
import rx.Subscription
import rx.functions.Action1

fun <T> Observable<T>.subscribeToEvent(onEvent: Action1<in T>): Subscription = subscribe(onEvent, ErrorLogger())
