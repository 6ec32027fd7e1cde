package velrato.android.virtuagym.structure.presentation.screen.diary.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.timeline.DiaryItem
import app.units.Timestamp
import diary.overview.presenter.DiaryPresenter
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The diary: the user's days with their events, plan days and activities. Opened on a start day,
 * optionally on the entry to highlight, and either on that day or on the month overview.
 */
class DiaryActivity : AppCompatActivity(), DiaryPresenter.DiaryView {

    val presenter = DiaryPresenter()

    var showDiaryOverview = false

    var startDate: Timestamp? = null

    var diaryItem: DiaryItem? = null

    private var currentTimestamp: Timestamp = Timestamp.today()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.diary_title)
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)

        showDiaryOverview = intent.getBooleanExtra(EXTRA_SHOW_DIARY_OVERVIEW, false)
        startDate = intent.getSerializableExtra(EXTRA_START_DATE) as? Timestamp
        diaryItem = intent.getSerializableExtra(EXTRA_DIARY_ITEM) as? DiaryItem

        presenter.view = this
        // The entry's own day wins over a missing start day; without either the diary opens on today.
        val day = startDate ?: diaryItem?.timestamp ?: Timestamp.today()
        if (showDiaryOverview) {
            showMonth(day)
        } else {
            showDay(day)
        }
    }

    override fun getCurrentTimestamp(): Timestamp = currentTimestamp

    override fun showMonth(timestamp: Timestamp) {
        currentTimestamp = timestamp
        supportActionBar?.subtitle = DateUtils.formatDateTime(this, timestamp.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
    }

    override fun showDay(timestamp: Timestamp) {
        currentTimestamp = timestamp
        supportActionBar?.subtitle = DateUtils.formatDateTime(this, timestamp.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SHOW_DIARY_OVERVIEW = "extra_show_diary_overview"
        const val EXTRA_START_DATE = "extra_start_date"
        const val EXTRA_DIARY_ITEM = "extra_diary_item"

        fun createIntent(context: Context, showDiaryOverview: Boolean, startDate: Timestamp?, diaryItem: DiaryItem?): Intent {
            val intent = Intent(context, DiaryActivity::class.java)
            intent.putExtra(EXTRA_SHOW_DIARY_OVERVIEW, showDiaryOverview)
            if (startDate != null) {
                intent.putExtra(EXTRA_START_DATE, startDate)
            }
            if (diaryItem != null) {
                intent.putExtra(EXTRA_DIARY_ITEM, diaryItem)
            }
            return intent
        }
    }
}
