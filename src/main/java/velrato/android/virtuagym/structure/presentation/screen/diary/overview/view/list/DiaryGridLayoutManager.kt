package velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.diary.adapter.DiaryAdapter
import app.diary.adapter.DiarySpanSizeLookup

/**
 * The diary's grid: each day's header takes a narrow column ([singleSpan] of [SPAN_COUNT] spans)
 * and the day's rows fill the rest beside it; separators and the list's end take the full width.
 */
class DiaryGridLayoutManager(context: Context, val adapter: DiaryAdapter) : GridLayoutManager(context, SPAN_COUNT) {

    val singleSpan = 1

    init {
        spanSizeLookup = DiarySpanSizeLookup(this)
    }

    companion object {
        const val SPAN_COUNT = 5
    }
}
