// View helpers of the pro intake screen: a view that takes clicks, and HTML text.
package velrato.android.common.structure.domain.util.view.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.ui.extensions.setHTMLText

fun View.makeClickable() {
    isClickable = true
    isFocusable = true
}

fun TextView.setHtmlText(textWithHtml: String) = setHTMLText(textWithHtml)

/** Reads the styleable's attributes of this set in block, then recycles them. */
fun AttributeSet.readStyledAttributes(context: Context, styleable: IntArray, block: (TypedArray) -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, styleable)
    try {
        block(typedArray)
    } finally {
        typedArray.recycle()
    }
}
