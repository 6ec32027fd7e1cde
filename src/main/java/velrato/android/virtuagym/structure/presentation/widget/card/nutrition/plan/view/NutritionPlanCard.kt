// The my plan tab's nutrition card: shown while the member's club offers nutrition (its feature
// flag, read again on each reload).
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.club.mapping.RalveNorFlags
import app.di.AppComponent2
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

class NutritionPlanCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    val presenter = Presenter()

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.nutrition_plan_title); textSize = 18f })
        addView(TextView(context).apply { setText(R.string.log_food) })
        if (!isInEditMode) {
            presenter.clubFeatures = (ComponentFactories.getComponent(this) as AppComponent2).clubFeatures()
        }
        visibility = View.GONE
    }

    fun reload() {
        visibility = if (presenter.clubFeatures.isNutritionEnabled()) View.VISIBLE else View.GONE
    }

    /** What the card reads: the club's features; its subscriptions end when the tab pauses. */
    class Presenter {
        lateinit var clubFeatures: RalveNorFlags
        val subscriptions = CompositeSubscription()
    }
}
