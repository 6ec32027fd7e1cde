// Small helpers of full-screen views: the status bar's height, tinting a drawable, and taking a load's
// first value to the main thread and subscribing to it, its failure logged instead of crashing the screen.
package velrato.android.common.structure.domain.util.general.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.extensions.toSingleOrEmpty
import app.util.CommonUtils
import rx.Observable
import rx.Single
import rx.Subscription

/** The height of the system status bar in pixels (0 where the system names none). */
fun statusBarHeight(resources: Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Tints the drawable (mutate it first when it is shared) with the colour. */
fun tintDrawable(drawable: Drawable, color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(drawable), color)
}

/** The load's first value, read on a background thread and handed on on the main thread. */
fun <T> toSingle(observable: Observable<T>): Single<T> = toSingleOrEmpty(observable).toSingle()

/** Subscribes with onSuccess; an error is logged. */
fun <T> Single<T>.subscribeSafely(onSuccess: (T) -> Unit): Subscription =
    subscribe({ onSuccess(it) }, { CommonUtils.logThrowable(it) })
