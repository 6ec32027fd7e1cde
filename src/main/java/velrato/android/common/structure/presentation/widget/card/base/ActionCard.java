// The card a base card shows under itself for its bottom action.
package velrato.android.common.structure.presentation.widget.card.base;

import android.content.Context;

import androidx.cardview.widget.CardView;

public class ActionCard extends CardView {

    public ActionCard(Context context) {
        super(context);
    }
}
