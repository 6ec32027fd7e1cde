// The explore tab's search bar: a card that looks like a search field; a tap opens the explore
// search (the tab sets its click listener).
package velrato.android.virtuagym.structure.presentation.widget.card.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import velrato.android.virtuagym.pro.vondelgym.R

class SearchBarCard(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar_card, this, true)
    }
}
