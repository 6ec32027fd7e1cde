/*
 * Keeps the diary list loading more days as the user scrolls, and keeps the presenter's current
 * day matched to the top visible row. Whenever the scroll state becomes anything other than idle,
 * onScrollStateChanged compares the visible positions with the presenter's loaded range and asks
 * for earlier or later days near either end. onScrolled reads the first visible item and, when it
 * is a day row, passes its timestamp to the presenter and the view. Both methods find the list
 * through the activity rather than using the recyclerView argument.
 */
package app.diary.monthcalendar

import androidx.recyclerview.widget.RecyclerView
import app.diary.timeline.DiaryDayItem
import app.res.ids.ViewIds
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager

class DiaryScrollListener(private val activity: DiaryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView : RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val view = activity.findViewById<RecyclerView>(ViewIds.list)
            val layoutManager = view.layoutManager as DiaryGridLayoutManager

            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            val presenter = activity.diaryPresenter
            val startDay = presenter.diaryStartDay
            val endDay = presenter.diaryEndDay

            if (startDay != null && endDay != null) {
                if (!presenter.loading) {
                    // Every day is loaded once the loaded range covers both diaryStartDay and
                    // diaryEndDay, so no further requests are made.
                    val hasLoadedAllActivities = presenter.latestLoadedDay.millis >= endDay.millis && presenter.earliestLoadedDay.millis <= startDay.millis

                    if (!hasLoadedAllActivities) {
                        // With itemCount 50 and last visible position 43, this gives 7, which is
                        // below 10, so later days are requested.
                        val remainingBottomItems = presenter.itemCount - lastVisiblePosition

                        // Load more days once fewer than 10 items remain before either end of the list
                        if (firstVisiblePosition < 10) {
                            presenter.showProgress()
                            presenter.loadPreviousDays()
                        }

                        // loading is checked again after the request for earlier days, so later
                        // days are only requested in the same pass if that flag is still false.
                        if (remainingBottomItems < 10 && !presenter.loading) {
                            presenter.showProgress()
                            presenter.loadNextDays()
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val view = activity.findViewById<RecyclerView>(ViewIds.list)
        val layoutManager = view.layoutManager as DiaryGridLayoutManager

        // The safe cast gives null for rows that are not day items, and then nothing below runs.
        val currentDate = activity.diaryAdapter.getItem(layoutManager.findFirstVisibleItemPosition()) as? DiaryDayItem
        val date = currentDate?.timestamp

        if (date != null) {
            val presenter = activity.diaryPresenter
            presenter.todayDay = date
            presenter.view.scrollToDay(date)
            // A pending day is cleared as soon as the top visible day is a different day.
            presenter.pendingDay?.let {
                scrollDate ->
                if (!date.isSameDay(scrollDate)) {
                    presenter.pendingDay = null
                }
            }
        }
    }
}
