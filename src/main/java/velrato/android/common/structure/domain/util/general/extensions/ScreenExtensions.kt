// Small helpers of full-screen views: the status bar's height, tinting a drawable, and subscribing
// to a load whose failure is logged instead of crashing the screen.
package velrato.android.common.structure.domain.util.general.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import app.util.CommonUtils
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

/** Subscribes with onSuccess; an error is logged. */
fun <T> Single<T>.subscribeSafely(onSuccess: (T) -> Unit): Subscription =
    subscribe({ onSuccess(it) }, { CommonUtils.logThrowable(it) })
