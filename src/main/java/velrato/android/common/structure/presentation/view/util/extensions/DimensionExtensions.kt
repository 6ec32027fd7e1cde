// Converts density-independent pixels to the screen's pixels.
package velrato.android.common.structure.presentation.view.util.extensions

import android.content.Context

/** This many dp in pixels on the context's screen, rounded. */
fun Int.dpToPixels(context: Context): Int = app.ui.extensions.dpToPx(this, context)
