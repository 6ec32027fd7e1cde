/*
 * Renders a list of strength sets as two horizontal rows stacked vertically: the top row holds one
 * tile per set with its value and weight, and the bottom row holds a matching rest tile for each
 * set. updateData stores the display flags and listener, then rebuilds both rows from scratch on
 * every call. All widths come from measuredWidth, so the view must already be measured when the
 * data arrives or tiles get zero or negative sizes. When editable, tiles are sized for five slots
 * and an add tile fills the rest; when the filter is locked, the existing sets share the full
 * width.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import velrato.android.activity.ui.R
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.structure.presentation.view.util.extensions.dpToPixels
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.show
import kotlinx.android.synthetic.main.widget_activity_edit_rectangle.view.label
import kotlinx.android.synthetic.main.widget_activity_edit_rest.view.amount
import kotlinx.android.synthetic.main.widget_activity_edit_rest.view.icon

class StrengthSetCollectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Gap between neighbouring tiles in pixels, computed once on first use because it needs the
     * context's display density.
     */
    private val dividerSpacing by lazy { 3.dpToPixels(context) }

    private var listener: Listener? = null
    private var sets: List<StrengthSet> = emptyList()
    private var showWeights = true
    private var editable = true
    private var isClickAllowed = true


    init {
        orientation = VERTICAL
    }

    /**
     * Editable mode reserves five equal slots with four gaps, for example (515 - 3 * 4) / 5 = 100;
     * locked mode splits the width among the actual sets, so three sets give (515 - 3 * 2) / 3 =
     * 169. The locked branch divides by amountOfSets, and the only caller reaches it after
     * returning early on an empty list.
     */
    private fun getItemWidth(amountOfSets: Int, dividerWidth: Int): Int {
        return if (editable) {
            (measuredWidth - dividerWidth * (MAX_SETS - 1)) / MAX_SETS
        } else {
            (this.measuredWidth - ((amountOfSets - 1) * dividerWidth)) / amountOfSets
        }
    }

    /**
     * Both click permission and the editable layout are taken from the same lock flag, and the
     * listener is stored before rebuilding so the new click handlers call it.
     */
    fun updateData(data: ActivityEditableData, listener: Listener) {
        showWeights = data.showWeights
        sets = data.sets
        // A locked filter disables the clicks.
        isClickAllowed = !data.searchFilterParams.isLocked
        editable = !data.searchFilterParams.isLocked
        this.listener = listener
        updateData(sets)
    }

    private fun updateData(sets: List<StrengthSet>) {
        // Clearing first makes each call replace the rows instead of appending to old ones.
        removeAllViews()

        // An empty list leaves the view blank, with no add tile either.
        if (sets.isEmpty()) {
            return
        }

        val top = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Row height equals one editable slot width, so editable tiles come out roughly
            // square.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                (this@StrengthSetCollectionView.measuredWidth - dividerSpacing * (MAX_SETS - 1)) / MAX_SETS
            )
        }


        var margin: Int = dividerSpacing

        var itemWidth = getItemWidth(sets.size, margin)
        // A single locked set is drawn as one fully rounded tile with no trailing margin.
        val justOneDisabledSet = !editable && sets.size == 1

        sets.forEachIndexed { index, exerciseSet ->
            val isLastButEditable = index == MAX_SETS - 1
            val isLastButDisabled = !editable && index == sets.size - 1
            // When editable, only the fifth slot counts as last, because otherwise the add tile
            // follows; when locked, the final set is last.
            val isLast = isLastButEditable || isLastButDisabled

            val setView = inflate(R.layout.widget_activity_edit_rectangle)

            val layoutParams = setView.layoutParams as LayoutParams
            layoutParams.width = itemWidth
            // The end margin is dropped only for the lone locked set; every other tile, even the
            // last one, keeps it.
            if (!justOneDisabledSet || !isLast) {
                layoutParams.marginEnd = margin
            }
            setView.layoutParams = layoutParams

            // Corner rounding follows position, so with two editable sets index 0 gets rounded
            // start, index 1 a plain rectangle, and the add tile the rounded end.
            setView.setBackgroundResource(
                when {
                    justOneDisabledSet -> R.drawable.rectangle_rounded_all
                    index == 0 -> R.drawable.rectangle_rounded_start
                    isLast -> R.drawable.rectangle_rounded_end
                    else -> R.drawable.rectangle
                }
            )

            // Value and unit are joined with no space between them.
            setView.amount.text = buildString {
                append(exerciseSet.value)
                append(exerciseSet.type.unit)
            }
            setView.tag = index
            if (isClickAllowed) {
                setView.setOnClickListener {
                    listener?.onSetClicked(index)
                }
            }
            if (showWeights) {
                setView.label.text = buildString {
                    // A weight of zero or below is shown as a dash, followed by the localized unit
                    // name.
                    append(if (exerciseSet.weight.value > 0) exerciseSet.weight.formattedValue else "-")
                    append(" ")
                    append(
                        resources.getString(
                            exerciseSet.weight.unit.nameResId
                        )
                    )
                }
                setView.label.show()
            } else {
                setView.label.gone()
            }
            top.addView(setView)
        }

        val amountOfSets = sets.size

        // The add tile appears only while editable and below five sets, and its match-parent width
        // takes whatever space the set tiles leave in the row.
        if (editable && amountOfSets < MAX_SETS) {
            val addSetic = inflate(R.layout.widget_strength_set_collection_add)
            val backgroundRes =
                if (amountOfSets == 0) {
                    R.drawable.rectangle_rounded_all
                } else {
                    R.drawable.rectangle_rounded_end
                }
            addSetic.setBackgroundResource(backgroundRes)
            if (isClickAllowed) {
                addSetic.setOnClickListener {
                    listener?.onAddSetClicked()
                }
            }
            top.addView(addSetic, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        addView(top)

        val bottom = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Minimum height is half of one five-slot width, with four gaps subtracted.
            minimumHeight = (this@StrengthSetCollectionView.measuredWidth - (dividerSpacing * 4)) / MAX_SETS / 2
        }

        // Uses the same width rule as the top row, so each rest tile lines up under its set tile.
        var restItemWidth = getItemWidth(sets.size, margin)

        sets.forEachIndexed { index, exerciseSet ->

            val isLastButEditable = index == MAX_SETS - 1
            val isLastButDisabled = !editable && index == sets.size - 1
            val isLast = isLastButEditable || isLastButDisabled
            val setRestView = inflate(R.layout.widget_activity_edit_rest) as ConstraintLayout

            val justOneDisabledSet = !editable && sets.size == 1

            val layoutParams = setRestView.layoutParams as LayoutParams
            layoutParams.width = restItemWidth
            if (!justOneDisabledSet || !isLast) {
                layoutParams.marginEnd = margin
            }
            setRestView.layoutParams = layoutParams

            setRestView.setBackgroundResource(
                when {
                    justOneDisabledSet -> R.drawable.rectangle_rounded_all
                    index == 0 -> R.drawable.rectangle_rounded_start
                    isLast -> R.drawable.rectangle_rounded_end
                    else -> R.drawable.rectangle
                }
            )
            // Rest text is the repetitions value followed by the short seconds suffix.
            val restText = exerciseSet.repetitions.toString() + resources.getString(R.string.duration_seconds_veryshort)
            setRestView.amount.text = restText
            setRestView.amount.show()

            // Only the first rest tile shows the icon; when editable or holding exactly five sets,
            // the amount is re-anchored to start after the icon instead of at the tile's end.
            if (index == 0) {
                if (editable || sets.size == 5) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(setRestView)
                    constraintSet.clear(R.id.amount, ConstraintSet.END)
                    constraintSet.connect(R.id.amount, ConstraintSet.START, R.id.icon, ConstraintSet.END)
                    constraintSet.applyTo(setRestView)
                }
                setRestView.icon.show()
            } else {
                setRestView.icon.gone()
            }
            setRestView.tag = index
            if (isClickAllowed) {
                setRestView.setOnClickListener {
                    listener?.onSetRestClicked(index)
                }
            }
            bottom.addView(setRestView)
        }

        // The bottom row gets a trailing empty rest tile whenever fewer than five sets exist,
        // regardless of the editable flag; its click handler does nothing.
        if (amountOfSets < MAX_SETS) {
            val addSetRest = inflate(R.layout.widget_activity_edit_rest)
            val backgroundRes =
                if (amountOfSets == 0) {
                    R.drawable.rectangle_rounded_all
                } else {
                    R.drawable.rectangle_rounded_end
                }
            addSetRest.setBackgroundResource(backgroundRes)
            addSetRest.setOnClickListener { }

            bottom.addView(addSetRest)
        }
        addView(bottom)
    }

    /**
     * Each set callback receives the zero-based position of the tapped tile.
     */
    interface Listener {
        fun onSetClicked(i: Int)
        fun onAddSetClicked()
        fun onSetRestClicked(index: Int)
    }

    companion object {
        /**
         * Fixes the slot count used for editable widths, the last-tile check and the add-tile
         * limit.
         */
        private const val MAX_SETS = 5
    }
}
