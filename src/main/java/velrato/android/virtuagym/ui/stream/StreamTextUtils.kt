// Shows a stream card's main text as a link in the accent colour that the given listener follows.
package velrato.android.virtuagym.ui.stream

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object StreamTextUtils {

    @JvmStatic
    fun setMainText(textView: TextView, mainText: String, linkColor: Int, listener: View.OnClickListener) {
        val text = SpannableString(mainText)
        // Both spans run from 0 to the text's length, so a tap anywhere on the text reaches the
        // listener and all of it is painted in linkColor.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(linkColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        // The TextView passes taps on to the ClickableSpan only while LinkMovementMethod is set.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
