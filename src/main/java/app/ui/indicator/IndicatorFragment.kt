/*
 * Carousel fragment that lifts its indicator holder by adding 90 dp to whatever bottom margin the
 * layout already gives it, once the base view exists.
 */
package app.ui.indicator

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.extensions.kotlin.ViewUtils
import carousel.fragment.CarouselFragment
import velrato.android.virtuagym.pro.vondelgym.R

class IndicatorFragment : CarouselFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = view.findViewById<RelativeLayout>(R.id.indicator_holder).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = layoutParams.bottomMargin + ViewUtils.dpToPx(90, context!!)
    }

}
