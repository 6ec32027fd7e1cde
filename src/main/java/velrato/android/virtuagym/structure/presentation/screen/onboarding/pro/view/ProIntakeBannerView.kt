// The pro intake's price banner: the quarterly price and its monthly share; a tap buys the quarterly membership.
package velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.virtuagym.pro.vondelgym.R

class ProIntakeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_pro_intake_banner, this)
        setOnClickListener { (context as? ProIntakeActivity)?.presenter?.startSubscriptionPurchaseFlow() }
    }

    fun setTotalPrice(price: String) {
        findViewById<TextView>(R.id.total_price).text = price
    }

    fun setPricePerMonth(price: String) {
        findViewById<TextView>(R.id.price_per_month).text = price
    }
}
