// Sets a text view's typeface style (normal, bold, italic) on its current typeface.
package velrato.android.common.structure.domain.util.view.extensions

import android.graphics.Typeface
import android.widget.TextView

fun TextView.setStyle(style: Int) {
    typeface = Typeface.create(typeface, style)
}
