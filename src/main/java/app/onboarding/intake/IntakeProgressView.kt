package app.onboarding.intake

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.structure.presentation.widget.BrandColor

/** A row of one bar per intake step; the bars up to the current step are in the brand colour. */
class IntakeProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var currentStep = 0

    fun setAmountOfSteps(steps: Int) {
        removeAllViews()
        val margin = (2 * resources.displayMetrics.density).toInt()
        repeat(steps) {
            addView(View(context), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(margin, 0, margin, 0) })
        }
        setCurrentStep(currentStep)
    }

    fun setCurrentStep(step: Int) {
        currentStep = step
        val done = if (isInEditMode) Color.DKGRAY else BrandColor.get(context)
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundColor(if (i <= step) done else Color.LTGRAY)
        }
    }
}
