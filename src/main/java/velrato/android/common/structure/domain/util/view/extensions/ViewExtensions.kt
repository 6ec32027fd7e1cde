// View helpers of the pro intake screen: a view that takes clicks, and HTML text.
package velrato.android.common.structure.domain.util.view.extensions

import android.view.View
import android.widget.TextView
import app.ui.extensions.setHTMLText

fun View.makeClickable() {
    isClickable = true
    isFocusable = true
}

fun TextView.setHtmlText(textWithHtml: String) = setHTMLText(textWithHtml)
