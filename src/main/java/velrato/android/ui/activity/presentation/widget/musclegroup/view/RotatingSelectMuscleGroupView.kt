// A body map (front and back) on which the member picks a muscle group by touching it; each region is drawn in its own colour, which the touch reads.
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import activity.common.musclegroup.MuscleGroupSelector
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.musclegroup.select.MuscleGroupSelectPresenter
import app.musclegroup.touch.MuscleGroupToggleClickListener
import app.musclegroup.touch.MuscleGroupTouchListener
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Serves as the selector that callers attach a listener to, and as the view that its own presenter
 * drives through the show methods below.
 */
class RotatingSelectMuscleGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), MuscleGroupSelector, MuscleGroupSelectPresenter.View {

    /**
     * One presenter per view. getPresenter hands out this same instance, so anything set on it
     * from outside changes what this view draws.
     */
    private val presenter = MuscleGroupSelectPresenter()

    /**
     * Read only when a pick is reported. If it is null, picks are dropped, and a listener set
     * later receives the picks made after it.
     */
    override var listener: MuscleGroupSelector.Listener? = null

    /** The drawn body; touches on it pick a muscle group. */
    val bodyMap = BodyMap(context)

    /**
     * Its text names the side a tap will switch to, not the side on screen.
     */
    private val toggle = Button(context)

    init {
        orientation = VERTICAL
        // Links the presenter back to this view, so the presenter's show calls land here.
        presenter.view = this
        // Front colours go into colorMap and back colours into toggledColorMap, keyed by colorKey.
        // For example, 0xFF8D6E63.toInt() becomes "ff8d6e63" and maps to "neck_all". Within each
        // side every colour is distinct, so a colour key names exactly one region. neck_all and
        // legs_calves have the same colour on both sides.
        for (region in FRONT) {
            presenter.colorMap[colorKey(region.color)] = region.key
        }
        for (region in BACK) {
            presenter.toggledColorMap[colorKey(region.color)] = region.key
        }
        // Labels are resolved once, at construction, in the locale of the context the view was
        // built with.
        for ((key, name) in LABELS) {
            presenter.labelMap[key] = context.getString(name)
        }
        // Height 0 with weight 1 lets the body map take all the height the toggle button leaves.
        addView(bodyMap, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        toggle.id = R.id.muscle_group_toggle
        toggle.setText(R.string.muscle_group_show_back)
        addView(toggle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only touches on the body map go to the touch listener. Taps on the toggle button are
        // handled separately.
        bodyMap.setOnTouchListener(MuscleGroupTouchListener(this))
        toggle.setOnClickListener(MuscleGroupToggleClickListener(this))
    }

    fun getPresenter(): MuscleGroupSelectPresenter = presenter

    /**
     * Hands the choice to the presenter. The outline follows presenter.selectedMuscleGroup
     * whenever the body map next draws.
     */
    override fun selectMuscleGroup(group: String?) {
        presenter.selectMuscleGroup(group)
    }

    /**
     * invalidate makes onDraw run again, and onDraw picks BACK or FRONT from presenter.toggled.
     */
    override fun showToggledSide() {
        toggle.setText(R.string.muscle_group_show_front)
        bodyMap.invalidate()
    }

    override fun showDefaultSide() {
        toggle.setText(R.string.muscle_group_show_back)
        bodyMap.invalidate()
    }

    /**
     * The argument is not used. The redraw reads the selection from the presenter instead.
     */
    override fun showSelected(muscleGroup: String?) {
        bodyMap.invalidate()
    }

    /**
     * Builds a new wrapper on each call. It reads listener at the moment of the pick, so it still
     * works if the listener is replaced afterwards.
     */
    override fun getMuscleGroupClickedListener(): MuscleGroupSelectPresenter.MuscleGroupClickedListener =
            MuscleGroupSelectPresenter.MuscleGroupClickedListener { group, label -> listener?.onMuscleGroupSelected(group, label) }

    /** Draws the shown side's regions, each filled with its colour; the chosen one gets an outline. */
    inner class BodyMap(context: Context) : View(context) {

        private val fill = Paint().apply { style = Paint.Style.FILL }

        private val outline = Paint().apply {
            style = Paint.Style.STROKE
            color = OUTLINE_COLOR
            strokeWidth = 6f
        }

        /**
         * The 100 by 200 grid is stretched to the view's size, separately on each axis. For a 300
         * by 600 px view both scales are 3, so the neck box (40, 0, 60, 20) becomes (120, 0, 180,
         * 60).
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val scaleX = width / 100f
            val scaleY = height / 200f
            for (region in if (presenter.toggled) BACK else FRONT) {
                fill.color = region.color
                for (box in region.boxes) {
                    val rect = RectF(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY)
                    canvas.drawRect(rect, fill)
                    // Regions are drawn in list order. A later region's fill covers the part of an
                    // earlier region's outline that lies over it. For example, abs_all is drawn
                    // after chest_all and covers the inner half of the chest's bottom stroke.
                    if (region.key == presenter.selectedMuscleGroup) {
                        canvas.drawRect(rect, outline)
                    }
                }
            }
        }
    }

    /** A muscle group's place on one side of the body (in a 100 by 200 grid) and its colour. */
    class Region(val key: String, val color: Int, vararg val boxes: RectF)

    companion object {
        /**
         * Used only for the selection outline, never as a region colour.
         */
        private const val OUTLINE_COLOR = 0xFF212121.toInt()

        /** The key the touch listener reads a pixel's colour under: ARGB in lowercase hex. */
        fun colorKey(color: Int): String = Integer.toHexString(color).toLowerCase()

        /**
         * Paired arm and leg regions have one box per side of the body. The strips y 90–95 and y
         * 150–155 belong to no region and are left unfilled.
         */
        val FRONT = listOf(
                Region("neck_all", 0xFF8D6E63.toInt(), RectF(40f, 0f, 60f, 20f)),
                Region("shoulders_deltoidsfront", 0xFFFFB74D.toInt(), RectF(20f, 20f, 80f, 30f)),
                Region("chest_all", 0xFFE57373.toInt(), RectF(30f, 30f, 70f, 55f)),
                Region("arms_biceps", 0xFF64B5F6.toInt(), RectF(10f, 30f, 25f, 60f), RectF(75f, 30f, 90f, 60f)),
                Region("arms_forearms", 0xFF4DD0E1.toInt(), RectF(5f, 60f, 20f, 90f), RectF(80f, 60f, 95f, 90f)),
                Region("abs_all", 0xFFAED581.toInt(), RectF(35f, 55f, 65f, 90f)),
                Region("legs_quads", 0xFFBA68C8.toInt(), RectF(30f, 95f, 48f, 150f), RectF(52f, 95f, 70f, 150f)),
                Region("legs_calves", 0xFFF06292.toInt(), RectF(30f, 155f, 48f, 200f), RectF(52f, 155f, 70f, 200f)))

        /**
         * Keeps the same outline as FRONT, with the back muscles in their places. legs_glutes
         * closes the gap between y 90 and 95 that FRONT leaves open.
         */
        val BACK = listOf(
                Region("neck_all", 0xFF8D6E63.toInt(), RectF(40f, 0f, 60f, 20f)),
                Region("shoulders_deltoidsback", 0xFFFFD54F.toInt(), RectF(20f, 20f, 80f, 30f)),
                Region("back_upper", 0xFFFF8A65.toInt(), RectF(30f, 30f, 70f, 45f)),
                Region("back_lats", 0xFFA1887F.toInt(), RectF(30f, 45f, 70f, 65f)),
                Region("arms_triceps", 0xFF7986CB.toInt(), RectF(10f, 30f, 25f, 60f), RectF(75f, 30f, 90f, 60f)),
                Region("back_lower", 0xFF90A4AE.toInt(), RectF(35f, 65f, 65f, 90f)),
                Region("legs_glutes", 0xFF9575CD.toInt(), RectF(30f, 90f, 70f, 110f)),
                Region("legs_hamstrings", 0xFF4DB6AC.toInt(), RectF(30f, 110f, 48f, 150f), RectF(52f, 110f, 70f, 150f)),
                Region("legs_calves", 0xFFF06292.toInt(), RectF(30f, 155f, 48f, 200f), RectF(52f, 155f, 70f, 200f)))

        /**
         * Holds all 15 keys used by FRONT and BACK. The 17 regions share two keys, so every region
         * gets a label.
         */
        val LABELS = mapOf(
                "neck_all" to R.string.muscle_neck,
                "shoulders_deltoidsfront" to R.string.muscle_shoulders_front,
                "shoulders_deltoidsback" to R.string.muscle_shoulders_back,
                "chest_all" to R.string.muscle_chest,
                "arms_biceps" to R.string.muscle_biceps,
                "arms_triceps" to R.string.muscle_triceps,
                "arms_forearms" to R.string.muscle_forearms,
                "abs_all" to R.string.muscle_abs,
                "back_upper" to R.string.muscle_upper_back,
                "back_lats" to R.string.muscle_lats,
                "back_lower" to R.string.muscle_lower_back,
                "legs_glutes" to R.string.muscle_glutes,
                "legs_quads" to R.string.muscle_quads,
                "legs_hamstrings" to R.string.muscle_hamstrings,
                "legs_calves" to R.string.muscle_calves)
    }
}
