/*
 * Works out how many grid spans each diary row covers from its adapter item's view type. Types 3
 * and 4 take the single span and the remainder, so together they fill one row. Types 2 and 10 fill
 * the row, and types 5 to 8 ask the day item.
 */
package app.diary.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.diary.timeline.DiaryDayItem
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager

class DiarySpanSizeLookup(private val manager: DiaryGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = manager.adapter.items[position].viewType

        if (viewType == 3) {
            return manager.singleSpan
        }

        if (viewType == 4) {
            return manager.spanCount - manager.singleSpan
        }

        if (viewType == 2) {
            return manager.spanCount
        }

        if (viewType == 10) {
            return manager.spanCount
        }

        // Day items decide themselves whether they take the full width
        val diaryItem = manager.adapter.items[position]
        val isFullWidthItem = when (viewType) {
            5,
            7,
            6,
            8 -> (diaryItem as DiaryDayItem).isFullWidth
            else -> true

        }

        return if (isFullWidthItem) manager.spanCount else manager.spanCount - manager.singleSpan
    }
}
