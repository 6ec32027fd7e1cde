/*
 * Shows activity instances from a database cursor as list rows, each with a name, a thumbnail and
 * a subtitle. The init block pulls the image loader, user profile and duration formatter from a
 * component built for a throwaway View. The superclass is given no cursor, so rows appear only
 * after swapCursor or changeCursor supplies one. Those calls also refresh the cached column
 * indices that bindView reads. newView inflates a row and stores a ViewCache in its tag, and
 * bindView fills that cache for each row.
 */
package velrato.android.virtuagym.ui.stream

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.settings.App
import user.profile.UserProfile
import app.format.Duration
import app.format.DurationFormatter
import app.profile.Gender
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.activity.strength.ComponentFactories
import app.mivolin.schema.MivoLinTable
import app.actinst.schema.ActInstTable
import app.util.CommonUtils
import app.di.AppComponent2
import velrato.android.virtuagym.pro.vondelgym.R
import java.util.concurrent.TimeUnit

class ActivityListAdapter(context: Context, cursor: Cursor?, flags: Int) : androidx.cursoradapter.widget.CursorAdapter(context, null, flags) {
    /**
     * The column indices stay 0 until a non-null cursor reaches updateColumnIndices.
     */
    private var instanceIdColumnIndex: Int = 0
    private var nameColumnIndex: Int = 0
    private var thumbnailColumnIndex: Int = 0
    private var femaleThumbnailColumnIndex: Int = 0
    private var setsColumnIndex: Int = 0
    private var durationColumnIndex: Int = 0
    private var typeColumnIndex: Int = 0

    /**
     * One builder is shared by every bindView call and cleared before each subtitle is built.
     */
    private val subtitleBuilder = StringBuilder()

    lateinit var imageLoader: ImageLoader
    lateinit var userDetails: UserProfile
    lateinit var durationFormatter: DurationFormatter
    lateinit var inflater: LayoutInflater

    init {
        HashSet<Any>(4)
        val player = ComponentFactories.createViewComponent(View(context)) as AppComponent2
        imageLoader = player.imageLoader()
        userDetails = player.userDetails()
        val formatter = DurationFormatter()
        val resourceRetriever = player.applicationComponent.resourceProvider()
        // Throws NullPointerException with this message if the component returns no resource
        // provider.
        dagger.internal.Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method")
        formatter.resourceRetriever = resourceRetriever
        durationFormatter = formatter


        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With null this changes nothing, so the indices keep their default of 0.
        updateColumnIndices(null)
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, whereas
     * getColumnIndex for the instance id returns -1 instead.
     */
    private fun updateColumnIndices(cursor: Cursor?) {
        if (cursor != null) {
            cursor.getColumnIndex(BaseColumns._ID)
            instanceIdColumnIndex = cursor.getColumnIndex(ActInstTable.actInstIdColumn)
            nameColumnIndex = cursor.getColumnIndexOrThrow(MivoLinTable.nameColumn)
            thumbnailColumnIndex = cursor.getColumnIndexOrThrow(MivoLinTable.thumbnailColumn)
            femaleThumbnailColumnIndex = cursor.getColumnIndexOrThrow(MivoLinTable.thumbnailFemaleColumn)
            typeColumnIndex = cursor.getColumnIndexOrThrow(MivoLinTable.activityTypeColumn)
            setsColumnIndex = cursor.getColumnIndexOrThrow(ActInstTable.repsColumn)
            cursor.getColumnIndexOrThrow(ActInstTable.stepsColumn)
            durationColumnIndex = cursor.getColumnIndexOrThrow(ActInstTable.durationColumn)
        }
    }

    /**
     * Relies on newView having stored a ViewCache in the row's tag.
     */
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        CommonUtils.logDebug("bindView: instanceId=" + cursor.getInt(instanceIdColumnIndex))
        // Get variable references
        val viewCache = view.tag as ViewCache

        viewCache.nameView.text = cursor.getString(nameColumnIndex)

        // From DB
        var thumbnailUrl = cursor.getString(thumbnailColumnIndex) ?: ""

        // Female users get the female thumbnail when one is available
        if (userDetails.avatarType == Gender.FEMALE) {
            // A female user whose female thumbnail is null or empty keeps the default URL, which
            // is "" when that column is null too.
            val temporaryUrl = cursor.getString(femaleThumbnailColumnIndex)
            if (!(temporaryUrl == null || temporaryUrl.isEmpty())) {
                thumbnailUrl = temporaryUrl
            }
        }

        val type = cursor.getInt(typeColumnIndex)
        // The loader is given the 180×180 thumbnail size and a default activity drawable along
        // with the URL.
        imageLoader.configureHolder(thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180, R.drawable.ic_activity_default).into(viewCache.thumbnailView)

        subtitleBuilder.setLength(0)
        // Type 1 shows the number of sets instead of a duration
        if (type != 1) {
            // Durations are stored in seconds, so a value of 90 becomes a Duration of 90 seconds,
            // formatted in the VERY_SHORT style.
            val duration = Duration(cursor.getLong(durationColumnIndex), TimeUnit.SECONDS)
            subtitleBuilder.append(durationFormatter.formatDuration(duration, DurationFormatter.DurationStyle.VERY_SHORT))
        } else {
            val sets = cursor.getInt(setsColumnIndex)
            // For sets = 3, the plural form for 3 is chosen and 3 is formatted into it.
            val setsText = context.resources.getQuantityString(R.plurals.sets, sets, sets)
            subtitleBuilder.append(setsText)
        }

        viewCache.subtitleView.text = subtitleBuilder.toString()
    }

    /**
     * CursorAdapter's changeCursor also goes through swapCursor, so the indices are refreshed
     * twice with the same values.
     */
    override fun changeCursor(cursor: Cursor?) {
        super.changeCursor(cursor)
        updateColumnIndices(cursor)
    }

    override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_holder_activity_list_item_stream, viewGroup, false)
        val viewCache = ViewCache(view)
        view.tag = viewCache
        return view
    }

    override fun swapCursor(cursor: Cursor?): Cursor? {
        // Indices are updated before the superclass swaps because the swap notifies observers, and
        // the rebinds that follow read these indices.
        updateColumnIndices(cursor)
        return super.swapCursor(cursor)
    }

    /**
     * CursorAdapter takes item ids from the cursor's _id column, and returning true tells the list
     * those ids identify rows across changes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Each view is looked up once per inflated row and reused on every later bind of that row.
     */
    inner class ViewCache(view: View) {
        var thumbnailView: ImageView = view.findViewById(R.id.thumbnail)
        var nameView: TextView = view.findViewById(R.id.activity_name)
        var subtitleView: TextView = view.findViewById(R.id.subtitle)
    }
}
