// Coroutine and list helpers for RxJava 1 Singles, under the names the activity player uses.
package app.util.rx

import app.rx.awaitSingle
import rx.Single

/** The single's value, waited for without blocking the thread; its error is thrown. */
suspend fun <T> Single<T>.await(): T = awaitSingle()

/** One single with the values of all of them, in their order; an empty list gives an empty list. */
fun <T> List<Single<T>>.zipToList(): Single<List<T>> =
    if (isEmpty()) Single.just(emptyList())
    else Single.zip(this) { values -> values.map { @Suppress("UNCHECKED_CAST") (it as T) } }
