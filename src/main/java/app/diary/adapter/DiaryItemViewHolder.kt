package app.diary.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.cardview.widget.CardView
import app.diary.timeline.DiaryEventItem
import app.res.ids.ViewIds

/**
 * A diary row of a club event: its card takes the event's accent colour, and the event the diary
 * was opened for is shown selected.
 */
open class DiaryItemViewHolder(view: View) : CardViewHolder(view) {

    private var defaultCardColor: ColorStateList? = null

    /** An accent of 0 means the event has none, so the card keeps its own colour. */
    fun setCardColor(card: CardView, accent: Int) {
        if (defaultCardColor == null) {
            defaultCardColor = card.cardBackgroundColor
        }
        if (accent != 0) {
            card.setCardBackgroundColor(accent)
        } else {
            card.setCardBackgroundColor(defaultCardColor)
        }
    }

    /** Marks the card as the selected entry when the diary was opened for this event. */
    fun setItemClickAction(item: DiaryEventItem) {
        applySelection(itemView.findViewById(ViewIds.card), item.selected)
    }
}
