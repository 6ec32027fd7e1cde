// The view holder the rows of the training lists (activity rows, linked groups) are built on.
package app.diary.dortenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Draws the row at this scale (a group whose list is hidden draws a little smaller). */
    fun setScale(scale: Float) {
        itemView.scaleX = scale
        itemView.scaleY = scale
    }
}
