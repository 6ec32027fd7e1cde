/*
 * Loads the user's newest body metric values and their definitions as RxJava Singles, keeps them
 * in fields, and turns them into pie chart slices, list items and header text for a body
 * composition screen. loadMetricsAndDefinitions fetches definitions only while syveVioDefinitions
 * is empty. loadBodyMetrics sorts the newest value per type into bodyMetrics,
 * compositionListMetrics and chartBodyMetrics, and load then adds the full history. The build and
 * query methods read those fields, so they reflect the last completed load; until then they fall
 * back to grey slices and placeholder list items. pieChartItems and listItemsByType are filled
 * once and reused.
 */
package app.bodycomposition.action

import android.graphics.Color
import app.bodycomposition.metric.SyveVio as SyveVioItem
import app.bodycomposition.metric.SyveVioItemFactory
import app.bodycomposition.metric.SyveVioItemMapper
import app.bodycomposition.presenter.BodyCompositionDataMapper
import app.bodycomposition.view.model.SyveVioPieChartItem as PieChartItem
import app.syvevio.SyveVio
import app.syvevio.SyveVioValueConverter
import app.syvevio.dao.SyveVioSelectOperation
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable as SyveVioTable
import app.syvevio.dao.FirstOrNullFunc
import app.syvevio.display.SyveVioValueFormatter
import app.syvevio.storage.SyveVioDefinitionStorage
import app.model.sql.SqlQueryBuilder
import app.resources.ResourceProvider
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition
import velrato.android.virtuagym.pro.vondelgym.R
import rx.Single
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.FuncN
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import user.profile.UserProfile
import java.util.Locale

class BodyCompositionViewModel {

    /**
     * These collaborators must all be assigned before any load, build or query method runs;
     * reading one unset throws UninitializedPropertyAccessException.
     */
    lateinit var definitionDataMapper: SyveVioDefinitionStorage
    lateinit var syveVioOldRepository: SyveVioSelectOperation
    lateinit var userDetails: UserProfile
    lateinit var listItemFactory: SyveVioItemFactory
    lateinit var pieChartItemMapper: BodyCompositionDataMapper
    lateinit var bodyCompositionListItemMapper: SyveVioItemMapper
    lateinit var syveVioValueUnitFormatter: SyveVioValueFormatter
    lateinit var resourceRetriever: ResourceProvider
    lateinit var syveVioUnitSystemConverter: SyveVioValueConverter

    /**
     * Placeholder list items keyed "fat", "muscle", "bonemass" and "bodywater", filled on the
     * first getListItemsByType call and never rebuilt.
     */
    private val listItemsByType = HashMap<String, SyveVioItem>()
    /**
     * Four grey slices created on the first buildPieChartItems call; they are returned as they are
     * while no chart metrics are loaded.
     */
    private val pieChartItems = ArrayList<PieChartItem>()
    /**
     * While this is empty, loadMetricsAndDefinitions loads the definitions again on each call.
     */
    @JvmField var syveVioDefinitions: List<SyveVioDefinition> = arrayListOf()
    /**
     * At most one value per key of metricKeys, the newest, because each query has limit 1;
     * loadBodyMetrics replaces the whole list.
     */
    @JvmField var bodyMetrics: List<SyveVio> = arrayListOf()
    /**
     * Only fat, muscle and bone mass values, the slices whose sum leaves the tissue share.
     */
    var chartBodyMetrics: List<SyveVio> = arrayListOf()
    /**
     * Same as the chart values plus body water, for the list.
     */
    var compositionListMetrics: List<SyveVio> = arrayListOf()
    /** Every stored value of the metrics, oldest first; [load] fills it. */
    private var metricHistory: List<SyveVio> = arrayListOf()

    companion object {
        // The order of these keys sets the order of the queries and of the zipped results.
        @JvmField val metricKeys = arrayOf("weight", "fat", "muscle_perc", "bonemass_percent", "bodywater")
        // Body water is left out so it never reduces the tissue percentage.
        val compositionKeys = listOf("fat", "muscle_perc", "bonemass_percent")
        val compositionKeysWithWater = listOf("fat", "muscle_perc", "bonemass_percent", "bodywater")
    }

    // ========================================================================
    // Data Loading
    // ========================================================================

    fun loadMetricsAndDefinitions(): Single<Boolean> {
        val loadingSingle: Single<Boolean>

        // The first call zips the definitions and the metrics; later calls reload only the
        // metrics.
        if (syveVioDefinitions.isEmpty()) {
            // The definitions list passes through StoreBodyMetricsFunction, which is handed this
            // view model, and comes out as a Boolean.
            val loadMetricsFunction = StoreBodyMetricsFunction<List<SyveVioDefinition>, Boolean>(this)
            val booleanCombiner = Func2Adapter(BooleanCombiner.INSTANCE) as Func2<Boolean, Boolean, Boolean>

            // Both Singles run together; zip emits only after both succeed, and an error in either
            // one fails the result.
            loadingSingle = Single.zip(loadDefinitions().map(loadMetricsFunction), loadBodyMetrics(), booleanCombiner)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            loadingSingle = loadBodyMetrics()
        }

        return loadingSingle
    }

    private fun loadDefinitions(): Single<List<SyveVioDefinition>> {

        // One Single per metric key, each built from a LoadDefinitionAction for that key.
        val observables = ArrayList<Single<SyveVioDefinition>>()
        for (metricType in metricKeys) {
            val action = LoadDefinitionAction<SyveVioDefinition>(this, metricType)
            observables.add(Single.create(action as Single.OnSubscribe<SyveVioDefinition>))
        }
        // This default lets an empty key array still give an empty list.
        var zippedObservable = Single.just<List<SyveVioDefinition>>(arrayListOf())

        if (observables.isNotEmpty()) {
            // The collector keeps the key order, so the definition of "weight" comes first.
            zippedObservable = Single.zip(observables, SyveVioDefinitionCollector)
        }

        // The work runs on the io scheduler and the result is delivered on the main thread.
        return zippedObservable.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Runs one query per metric key and zips the answers into one list before splitting it by
     * type.
     */
    fun loadBodyMetrics(): Single<Boolean> {
        val bodyMetrics = ArrayList<SyveVio>()
        val actions = ArrayList<Single<SyveVio?>>()

        for (syveVioType in metricKeys) {
            val repository = syveVioOldRepository
            // The user id comes from the repository's own userDetails, not from this class's
            // userDetails field.
            val userId = repository.userDetails.getUserId()

            // Newest entry of this metric type
            val query = SqlQueryBuilder().selectAll()
            query.addClause("FROM", SyveVioTable.TABLE)
            query.addCondition("WHERE", SyveVioTable.TYPE)
            query.isEqualTo(syveVioType)
            query.addCondition("AND", SyveVioTable.USER_ID)
            query.isEqualTo(userId)
            // Rows marked deleted are skipped, so a deleted newest entry lets the next one
            // through.
            query.addCondition("AND", SyveVioTable.DELETED)
            query.isEqualTo(0)
            // A descending timestamp order plus limit 1 selects the newest row; the database
            // breaks ties.
            query.addClause("ORDER BY", "${SyveVioTable.TIMESTAMP} ${SyveVioSelectOperation.SortOrder.DESC}")
            query.limit(1)

            // FirstOrNullFunc turns the result list of at most one row into a single value that
            // may be null.
            actions.add(repository.select(query.build()).map(FirstOrNullFunc(repository) as Func1<List<SyveVio>, SyveVio?>))
        }

        // Used only when there are no keys; the fields are then set to empty lists.
        var zippedObservable: Single<ArrayList<SyveVio>> = Single.just<ArrayList<SyveVio>>(bodyMetrics)
        if (actions.isNotEmpty()) {
            zippedObservable = Single.zip(actions, NonNullListCollector.INSTANCE as FuncN<ArrayList<SyveVio>>)
        }

        // The map runs after observeOn(mainThread), so the fields below are assigned on the main
        // thread.
        return zippedObservable.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { fetchedMetrics ->

            val allMetrics = ArrayList<SyveVio>()
            val chartMetrics = ArrayList<SyveVio>()
            val compositionMetrics = ArrayList<SyveVio>()

            // A type can go into more than one list: fat goes into all three, bodywater into two,
            // and weight only into allMetrics.
            for (syveVio in fetchedMetrics) {
                val type = syveVio.type

                if (compositionKeysWithWater.contains(type)) {
                    compositionMetrics.add(syveVio)
                }

                if (compositionKeys.contains(type)) {
                    chartMetrics.add(syveVio)
                }

                allMetrics.add(syveVio)
            }

            // The fields get new lists instead of being changed in place, so lists handed out
            // earlier keep their old contents.
            this@BodyCompositionViewModel.bodyMetrics = allMetrics
            this@BodyCompositionViewModel.compositionListMetrics = compositionMetrics
            this@BodyCompositionViewModel.chartBodyMetrics = chartMetrics

            // Always signals that loading finished
            true
        }

    }

    /** Loads the newest value of each metric (with the definitions), then every stored value of them. */
    fun load(): Single<Boolean> = loadMetricsAndDefinitions().flatMap { loadMetricHistory() }

    /**
     * Loads every non-deleted row of the user, oldest first, and keeps only the types in
     * metricKeys.
     */
    private fun loadMetricHistory(): Single<Boolean> {
        val query = SqlQueryBuilder().selectAll()
        query.addClause("FROM", SyveVioTable.TABLE)
        query.addCondition("WHERE", SyveVioTable.USER_ID)
        query.isEqualTo(syveVioOldRepository.userDetails.getUserId())
        query.addCondition("AND", SyveVioTable.DELETED)
        query.isEqualTo(0)
        query.addClause("ORDER BY", "${SyveVioTable.TIMESTAMP} ${SyveVioSelectOperation.SortOrder.ASC}")

        return syveVioOldRepository.select(query.build())
                .map { rows -> metricHistory = rows.filter { metricKeys.contains(it.type) }; true }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMetricHistory(): List<SyveVio> = metricHistory

    /**
     * The items are rebuilt on each call from the current compositionListMetrics.
     */
    fun getSyveVioItems(): List<SyveVioItem> = buildCompositionListItems()

    fun getWeightText(): String = getHeaderSubtitle()

    /** The converted value of the newest fat metric, or 0 when none was loaded. */
    fun getBodyFatPercentage(): Float =
            bodyMetrics.firstOrNull { it.type == "fat" }?.let { syveVioUnitSystemConverter.getConvertedValue(it) } ?: 0f

    // ========================================================================
    // Queries
    // ========================================================================

    fun getHeaderSubtitle(): String {

        // The formatter is used only when both a weight value and a weight definition exist.
        if (getWeightMetric() != null && definitionDataMapper.getByType("weight") != null) {
            // Use definition if available
            return syveVioValueUnitFormatter.format(getWeightMetric(), definitionDataMapper.getByType("weight")!!)
        }

        val subtitle: String

        // Coaching users get no value, only " - " followed by the name of their weight unit.
        if (userDetails.hasCoachingFeatures()) {
            subtitle = StringBuilder()
                    .append(" - ")
                    .append(resourceRetriever.getString(userDetails.weightUnit.nameResId))
                    .toString()

        } else {
            // Otherwise: value is formatted, unit system as string
            val weight = userDetails.weight
            // Otherwise the profile weight is shown as its formatted value, a space, then the unit
            // name.
            subtitle = StringBuilder()
                    .append(weight.formattedValue)
                    .append(" ")
                    .append(resourceRetriever.getString(weight.weightUnit.nameResId))
                    .toString()
        }

        return subtitle
    }

    /**
     * Returns the first weight in bodyMetrics, which holds at most one per type after
     * loadBodyMetrics.
     */
    fun getWeightMetric(): SyveVio? {
        for(metric in bodyMetrics) {
            if(metric.type == "weight")
                return metric
        }

        return null
    }

    fun buildPieChartItems(): List<PieChartItem> {

        // The placeholder shares add up to 100 (15 + 55 + 5 + 25).
        if(pieChartItems.isEmpty()) {
            val greyDark = Color.parseColor("#EEF0F1")
            val greyMedium = Color.parseColor("#E9EAEB")
            val greyLight = Color.parseColor("#DCDDDE")
            val greyBase = Color.parseColor("#E7E8E9")

            pieChartItems.add(PieChartItem(15f, greyDark))
            pieChartItems.add(PieChartItem(55f, greyMedium))
            pieChartItems.add(PieChartItem(5f, greyLight))
            pieChartItems.add(PieChartItem(25f, greyBase))
        }

        // With no chart metrics, the caller gets the cached list itself, not a copy.
        var items: MutableList<PieChartItem> = pieChartItems

        if(chartBodyMetrics.isNotEmpty()) {
            // With data, the slices come from the mapper, followed by one tissue slice for the
            // rest: fat 20, muscle 40 and bone 5 give tissue 35.
            items = pieChartItemMapper.fromBodyMetrics(chartBodyMetrics)

            val percentageValues = ArrayList<Float>()
            var pieChartItem: PieChartItem

            for(item in items) {
                pieChartItem = item
                percentageValues.add(pieChartItem.value)
            }

            val tissueColor = resourceRetriever.getColor(R.color.tissue)
            // The tissue share is computed from the mapped slice values, not from the unit
            // converter.
            val remainingPercentage = getRemainingPercentage(percentageValues)
            val tissueDescription = resourceRetriever.getString(R.string.body_composition_tissue)
            items.add(PieChartItem(tissueDescription, remainingPercentage, tissueColor))
        }

        return items
    }

    /**
     * Real items come in the fixed order fat, muscle, bone mass, body water, then placeholders for
     * the missing ones, then tissue.
     */
    fun buildCompositionListItems(): List<SyveVioItem> {

        val items = ArrayList<SyveVioItem>()
        val mockItems = ArrayList<SyveVioItem>()
        val types = ArrayList<String>()

        // types runs parallel to compositionListMetrics, so indexOf on it gives the index of that
        // metric.
        for (metric in compositionListMetrics) {
            types.add(metric.type)
        }
                
        if (types.contains("fat")) {
            val syveVio = compositionListMetrics[types.indexOf("fat")]
            val item = bodyCompositionListItemMapper.createItem(syveVio)

            // When createItem returns null, the metric shows neither an item nor a placeholder.
            item?.let { items.add(it) }
        } else {
            // Placeholder lookups use the keys of getListItemsByType, not the metric types.
            getListItemsByType()["fat"]?.let { mockItems.add(it) }
        }

        if (types.contains("muscle_perc")) {
            val syveVio = compositionListMetrics[types.indexOf("muscle_perc")]
            val item = bodyCompositionListItemMapper.createItem(syveVio)

            item?.let { items.add(it) }
        } else {
            getListItemsByType()["muscle"]?.let { mockItems.add(it) }
        }

        if (types.contains("bonemass_percent")) {
            val syveVio = compositionListMetrics[types.indexOf("bonemass_percent")]
            val item = bodyCompositionListItemMapper.createItem(syveVio)

            item?.let { items.add(it) }
        } else {
            getListItemsByType()["bonemass"]?.let { mockItems.add(it) }
        }

        if (types.contains("bodywater")) {
            val syveVio = compositionListMetrics[types.indexOf("bodywater")]
            val item = bodyCompositionListItemMapper.createItem(syveVio)

            item?.let { items.add(it) }
        } else {
            getListItemsByType()["bodywater"]?.let { mockItems.add(it) }
        }

        // Placeholders always come after every real item.
        items.addAll(mockItems)

        // Tissue is last item in list
        val color = resourceRetriever.getColor(R.color.tissue)
        val percentageValues = ArrayList<Float>()

        // Get remaining percentage available for tissue
        for (metric in compositionListMetrics) {
            // Body water is not counted, so tissue is 100 minus fat, muscle and bone mass only.
            if(compositionKeys.contains(metric.type)) {
                percentageValues.add(syveVioUnitSystemConverter.getConvertedValue(metric))
            }
        }

        var tissueItem: SyveVioItem? = null
        // With fat 22.5, muscle 40 and bone mass 4, remaining is 33.5 and the text reads "33.5 %".
        val remaining = getRemainingPercentage(percentageValues)

        // Only add tissue item to list if we can fill it
        if(remaining > 0) {
            val description = resourceRetriever.getString(R.string.body_composition_tissue)
            // The default locale decides the decimal separator, for example 33,5 in some locales.
            val metricValue = String.format(Locale.getDefault(), "%.1f %s", remaining, "%")
            tissueItem = SyveVioItem("tissue", description, metricValue, color, false)
        }

        tissueItem?.let {
            // We need to display the tissue composition info
            if (!(types.contains("fat") || types.contains("muscle_perc") || types.contains("bonemass_percent"))) {
                // None of the common items (fat, muscle, bone mass) was available, so we show a mock
                val description = it.description
                val mockTissueItem = listItemFactory.createPlaceholder("tissue", description, color)

                items.add(mockTissueItem)
            } else {
                // One of the main metrics was available, so we can use the tissue information
                items.add(it)
            }
        }

        return items
    }

    /**
     * The muscle and bone mass entries are stored under "muscle" and "bonemass", not under their
     * metric types.
     */
    fun getListItemsByType(): Map<String, SyveVioItem> {

        // Built once and cached. Names come from syveVioDefinitions at that moment, so calling
        // before definitions load caches empty names.
        if (listItemsByType.isEmpty()) {
            // Need to build representative mock items
            val fatItem = listItemFactory.create("fat", getDefinitionName("fat"), resourceRetriever.getColor(R.color.fat))
            val muscleItem = listItemFactory.create("muscle_perc", getDefinitionName("muscle_perc"), resourceRetriever.getColor(R.color.muscle))
            val boneMassItem = listItemFactory.create("bonemass_percent", getDefinitionName("bonemass_percent"), resourceRetriever.getColor(R.color.bonemass))
            val bodyWaterItem = listItemFactory.create("bodywater", getDefinitionName("bodywater"), resourceRetriever.getColor(R.color.bodywater))

            listItemsByType["fat"] = fatItem
            listItemsByType["muscle"] = muscleItem
            listItemsByType["bonemass"] = boneMassItem
            listItemsByType["bodywater"] = bodyWaterItem
        }

        return listItemsByType
    }

    /**
     * Subtracts each value from 100 and clamps at 0: [30, 50, 25] gives -5, returned as 0; an
     * empty list gives 100.
     */
    fun getRemainingPercentage(values: List<Float>): Float {
        var remaining = 100f

        for(value in values) {
            remaining -= value
        }

        if(remaining < 0) {
            remaining = 0f
        }

        return remaining
    }

    /**
     * Returns the name of the first definition whose key matches, or "" when none does.
     */
    fun getDefinitionName(type: String): String {

        for(definition in syveVioDefinitions) {
            if(definition == null) {
                continue
            }

            if(definition.key == type) {
                return definition.name
            }
        }

        return ""
    }
    
    /** The loaded definition of the metric [type], or null when none is loaded (the metric can't be opened). */
    fun filterMetricDefinition(type: String): SyveVioDefinition? = syveVioDefinitions.firstOrNull { it.key == type }

    /**
     * Returns the converted body water value, or 0 when none was loaded; a stored value of 0 looks
     * the same.
     */
    fun getBodyWaterValue(): Float {
        for(metric in bodyMetrics) {
            if(metric.type == "bodywater") {
                return syveVioUnitSystemConverter.getConvertedValue(metric)
            }
        }
        return 0f
    }
}
