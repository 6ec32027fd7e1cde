// Helpers of the purchase screens: their activity component, the close icon and a subscription that logs errors.
package app.ui.extensions

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.rx.ErrorLogger
import app.ui.ids.DrawableIds
import rx.Observable
import rx.Subscription
import rx.functions.Action1

/** A new component for the given activity. */
fun getComponent(activity: FragmentActivity): ActivityComponent =
    ComponentFactories.createActivityComponent(activity)

/** Gives a screen's close button its cross icon and a description for accessibility. */
fun setupCloseIcon(closeIcon: View) {
    if (closeIcon is ImageView) {
        closeIcon.setImageResource(DrawableIds.ic_clear_white_24dp)
    }
    closeIcon.contentDescription = closeIcon.context.getString(android.R.string.cancel)
}

/** Subscribes so that an error is logged instead of crashing the app. */
fun <T> subscribeSafely(observable: Observable<T>, onNext: Action1<in T>): Subscription =
    observable.subscribe(onNext, ErrorLogger())
