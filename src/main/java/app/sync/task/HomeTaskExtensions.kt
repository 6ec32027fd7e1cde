// Small helpers the home screen's club tab reaches its activity and its timers through.
package app.sync.task

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.di.providers.ViewContextHolder
import app.di.providers.fragment.FragmentScope
import app.ui.extensions.findAppCompatActivity
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/** The activity of a fragment's module. */
fun unwrap(module: FragmentScope): FragmentActivity = module.activity

/** The activity a view's module belongs to. */
fun ViewContextHolder.toActivity(): AppCompatActivity = findAppCompatActivity()

/** Delivers the values on the main thread. */
fun <T> Observable<T>.onMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** Runs the action for each value; an error is logged. */
fun <T> Observable<T>.subscribeTo(action: () -> Unit): Subscription =
    subscribe({ action() }, app.rx.ErrorLogger())
