// A stream card whose content area the list delegate fills: the content view is set as a property, the bottom shadow from the list's size.
package app.stream.viewholder

import android.view.View

open class StreamViewHolder(view: View) : StreamItemViewHolder(view) {

    /** The view shown in the card's content area. */
    var contentView: View? = null
        @JvmName("assignContentView")
        set(value) {
            field = value
            if (value != null) {
                setContentView(value)
            }
        }

    /** Hides the shadow under the last card of a list of itemCount cards. */
    fun showBottomShadowIfNeeded(itemCount: Int) {
        updateBottomShadow(itemCount)
    }
}
