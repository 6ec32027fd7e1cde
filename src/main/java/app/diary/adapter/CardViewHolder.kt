package app.diary.adapter

import android.view.View
import androidx.cardview.widget.CardView

/**
 * A diary row drawn on a card. A selected row (the entry the diary was opened for) stands out: its
 * card is marked selected and raised above the others.
 */
open class CardViewHolder(view: View) : DiaryViewHolder(view) {

    fun applySelection(card: CardView, selected: Boolean) {
        card.isSelected = selected
        val density = card.resources.displayMetrics.density
        card.cardElevation = (if (selected) SELECTED_ELEVATION_DP else ELEVATION_DP) * density
    }

    companion object {
        private const val ELEVATION_DP = 2f
        private const val SELECTED_ELEVATION_DP = 8f
    }
}
