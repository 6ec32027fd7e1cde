package velrato.android.virtuagym.structure.presentation.screen.diary.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.diary.timeline.BribeRioItem
import app.diary.timeline.DayHeaderItem
import app.diary.timeline.DiaryActivityItemRepository
import app.diary.timeline.DiaryEventInteractor
import app.diary.timeline.DiaryEventItem
import app.diary.timeline.DiaryHeaderItem
import app.diary.timeline.DiaryItem
import app.diary.timeline.DiaryItemClickHandler
import app.actinst.schema.ActivityRepository
import app.diary.timeline.DiaryTimelineBuilder
import app.diary.timeline.ExternalActivityItem
import app.diary.timeline.SingleActivityItem
import app.ui.extensions.subscribeOnSuccess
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

    /** Builds the timeline of the shown days from the diary's stores on the app's database. */
    lateinit var timelineBuilder: DiaryTimelineBuilder

    /** Opens what a tapped entry leads to: an event's detail, a plan day or the day's activities. */
    lateinit var clickHandler: DiaryItemClickHandler

    val adapter = TimelineAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.diary_title)
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        val component = ComponentFactories.createActivityComponent(this)
        val database = component.appComponent.database()
        clickHandler = DiaryItemClickHandler().also {
            it.navigator = component.appNavigator()
            it.activityRepository = ActivityRepository().apply { this.database = database }
            it.userDetails = component.userProfile()
        }
        timelineBuilder = DiaryTimelineBuilder().apply {
            diaryActivityItemRepository = DiaryActivityItemRepository().also {
                it.database = database
                it.userDetails = component.userProfile()
            }
            diaryEventItemInteractor = DiaryEventInteractor().also {
                it.database = database
                it.userDetails = component.userProfile()
            }
        }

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
        val month = timestamp.toCalendar()
        month.set(java.util.Calendar.DAY_OF_MONTH, 1)
        val first = Timestamp.fromMillis(month.timeInMillis)
        month.add(java.util.Calendar.MONTH, 1)
        month.add(java.util.Calendar.DAY_OF_MONTH, -1)
        loadTimeline(first, Timestamp.fromMillis(month.timeInMillis))
    }

    override fun showDay(timestamp: Timestamp) {
        currentTimestamp = timestamp
        supportActionBar?.subtitle = DateUtils.formatDateTime(this, timestamp.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
        loadTimeline(timestamp, timestamp)
    }

    /** Loads the days' timeline (events, plan days, activities) and shows it in the list. */
    private fun loadTimeline(start: Timestamp, end: Timestamp) {
        presenter.subscriptions.add(timelineBuilder.buildTimeline(start, end, null, true).subscribeOnSuccess { items: List<AdapterItem> ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        })
    }

    /** The texts a timeline row shows: its title and a second line. */
    fun rowTexts(item: AdapterItem): Pair<String, String> = when (item) {
        is DiaryHeaderItem -> Pair(DateUtils.formatDateTime(this, item.day.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY), "")
        is DayHeaderItem -> Pair(getString(R.string.diary_day_empty), "")
        is DiaryEventItem -> Pair(item.title ?: "", DateUtils.formatDateTime(this, item.begin.toMillis(), DateUtils.FORMAT_SHOW_TIME))
        is BribeRioItem -> Pair(item.planName ?: "", if (item.bribeRioDayCount > 0)
            getString(R.string.diary_plan_day, item.bribeRioDayIndex, item.bribeRioDayCount) else "")
        is SingleActivityItem -> Pair(if (item.activityCount == 1) item.activityName ?: "" else
            resources.getQuantityString(R.plurals.library_activities_count, item.activityCount, item.activityCount), "")
        is ExternalActivityItem -> Pair(getString(R.string.diary_steps, item.steps), item.externalOrigin.technicalName)
        else -> Pair("", "")
    }

    inner class TimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<AdapterItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_diary_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (title, subtitle) = rowTexts(items[position])
            holder.itemView.findViewById<TextView>(R.id.diary_row_title).text = title
            val second = holder.itemView.findViewById<TextView>(R.id.diary_row_subtitle)
            second.text = subtitle
            second.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            val item = items[position]
            holder.itemView.setOnClickListener { clickHandler.handleItem(item) }
        }
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        clickHandler.disposables.clear()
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
