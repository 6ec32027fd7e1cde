/*
 * Builds the whole diary timeline between two dates as one RxJava Single of adapter items. Events,
 * day infos and the days of each plan instance are combined with Single.zip. The zip function
 * groups events and infos by day key, gathers the day keys plus today when in range, and builds
 * each day's items through buildDayItems. It then inserts day separators and optional edge
 * headers, sorts by day and then item type, and sets divider flags. Both the interactor and
 * repository fields must be set before buildTimeline runs.
 */
package app.diary.timeline;

import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.adapter.AdapterItem;
import rx.Single;
import rx.functions.Func3;

public final class DiaryTimelineBuilder extends DiaryItemListBase {
    public DiaryEventInteractor diaryEventItemInteractor;
    public DiaryActivityItemRepository diaryActivityItemRepository;

    /**
     * lastDay and showEdges add one extra separator. With showEdges true, a separator for the
     * first day key goes in front. With showEdges false, a separator for lastDay goes at the end.
     * Either is added only when lastDay is non-null and is a different day from that first or last
     * key.
     */
    public final Single<List<AdapterItem>> buildTimeline(final Timestamp startTimestamp, final Timestamp endTimestamp, final Timestamp lastDay, final boolean showEdges) {
        Intrinsics.checkParameterIsNotNull(startTimestamp, "startTimestamp");
        Intrinsics.checkParameterIsNotNull(endTimestamp, "endTimestamp");
        DiaryEventInteractor eventInteractor = this.diaryEventItemInteractor;
        if (eventInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diaryEventItemInteractor");
            throw null;
        }
        // Events are requested over whole days, from the start day's start to the end day's end;
        // day infos get the raw timestamps.
        Single diaryEventListObservable = eventInteractor.loadEvents(startTimestamp.startOfDay(), endTimestamp.endOfDay());
        DiaryActivityItemRepository repository = diaryActivityItemRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diaryActivityItemRepository");
            throw null;
        }
        Single diaryDayInfoListObservable = repository.loadDayInfos(startTimestamp, endTimestamp);
        DiaryActivityItemRepository planRepository = diaryActivityItemRepository;
        if (planRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diaryActivityItemRepository");
            throw null;
        }
        Single observable =
            Single.zip(diaryEventListObservable, diaryDayInfoListObservable, planRepository.loadDaysOfPlanInstances(), new Func3() {
            @Override
            public Object call(Object list, Object list2, Object map) {
                Iterable diaryDayEventList = (List) list;
                Iterable diaryDayInfoList = (List) list2;
                Map daysOfPlanInstances = (Map) map;

                Intrinsics.checkExpressionValueIsNotNull(diaryDayEventList, "diaryDayEventList");
                // Events are grouped by their day in milliseconds, so each map key matches the key
                // that buildDayItems looks up.
                LinkedHashMap diaryDayEventMap = new LinkedHashMap<Long, List<DiaryEventItem>>();
                Iterator it = diaryDayEventList.iterator();
                while(it.hasNext()) {
                    Object event = it.next();
                    Long dayKey = ((DiaryEventItem)event).timestamp.toDay().toMillis();
                    Object value = diaryDayEventMap.get(dayKey);
                    if (value == null) {
                        value = new ArrayList();
                        diaryDayEventMap.put(dayKey, value);
                    }
                    ((List)value).add(event);
                }

                Intrinsics.checkExpressionValueIsNotNull(diaryDayInfoList, "diaryDayInfoList");
                LinkedHashMap diaryDayInfoMap = new LinkedHashMap<Long, List<DiaryDayInfo>>();
                Iterator<DiaryDayInfo> it2 = diaryDayInfoList.iterator();
                while(it2.hasNext()) {
                    DiaryDayInfo dayInfo = it2.next();
                    Long dayKey = dayInfo.day.toDay().toMillis();
                    Object value = diaryDayInfoMap.get(dayKey);
                    if (value == null) {
                        value = new ArrayList();
                        diaryDayInfoMap.put(dayKey, value);
                    }
                    ((List)value).add(dayInfo);
                }

                // today is included whenever it lies inside the requested range
                Set dayKeys = CollectionUtils.sortedSetOf(new Long[0]);
                Timestamp now = Timestamp.Companion.now();
                // Both comparisons are strict, so today is added only when now lies strictly
                // inside the range.
                boolean addedToday =
                    startTimestamp.startOfDay().toMillis() < now.toMillis()
                    && endTimestamp.endOfDay().toMillis() > now.toMillis();
                if (addedToday) {
                    dayKeys.add(Timestamp.Companion.now().toDay().toMillis());
                }
                // dayKeys is a set, so a day that has events, infos and is also today appears
                // once.
                dayKeys.addAll(diaryDayEventMap.keySet());
                dayKeys.addAll(diaryDayInfoMap.keySet());

                Intrinsics.checkExpressionValueIsNotNull(daysOfPlanInstances, "daysOfPlanInstances");
                ArrayList result = new ArrayList();
                if (!dayKeys.isEmpty()) {
                    // previousDay starts as the first key, so the loop adds no separator for that
                    // day, while every later day gets a DaySeparatorItem.
                    Timestamp previousDay = Timestamp.Companion.fromMillis(((Number) CollectionsKt.first(dayKeys)).longValue());
                    if (lastDay != null && !previousDay.isSameDay(lastDay) && showEdges) {
                        result.add(DiaryTimelineBuilder.this.createDayHeader(previousDay));
                    }
                    Iterator keyIterator = dayKeys.iterator();
                    while (keyIterator.hasNext()) {
                        long dayKey = ((Number) keyIterator.next()).longValue();
                        Timestamp day = Timestamp.Companion.fromMillis(dayKey);
                        if (!day.isSameDay(previousDay)) {
                            result.add(DiaryTimelineBuilder.this.createDayHeader(day));
                        }
                        List<DiaryDayItem> dayItems = DiaryTimelineBuilder.this.buildDayItems(dayKey, diaryDayEventMap, diaryDayInfoMap, daysOfPlanInstances);
                        result.addAll(dayItems);
                        // only the day's own header item was built
                        boolean hasEntries = dayItems.size() > 1;
                        // Today with nothing recorded also gets a DayHeaderItem.
                        if (day.isToday() && !hasEntries) {
                            result.add(new DayHeaderItem(day, false, false, 6, null));
                        }
                        previousDay = day;
                    }
                    // previousDay now holds the last key visited.
                    if (lastDay != null && !previousDay.isSameDay(lastDay) && !showEdges) {
                        result.add(DiaryTimelineBuilder.this.createDayHeader(lastDay));
                    }
                }
                // The sort groups every item by its day and orders items within a day by type
                // number, which places headers, separators and entries. It must run before
                // updateItemFlags, since that pass depends on neighbour order.
                CollectionUtils.sortWith(result, CollectionUtils.compareBy(ItemDayKeySelector.instance, ItemTypeSelector.instance));
                DiaryTimelineBuilder.this.updateItemFlags(result);
                return TypeIntrinsics.asMutableList(result);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Single.zip(\n            \u2026List<ListItem>\n\n        }");
        // The zipped Single is wrapped by ViewUtils.runOnBackgroundReturnOnMain before being
        // returned.
        return ViewUtils.runOnBackgroundReturnOnMain(observable);
    }

    /**
     * Creates the separator that marks the start of a new day in the timeline.
     */
    public final DaySeparatorItem createDayHeader(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        return new DaySeparatorItem(timestamp, false, false, 6, null);
    }

    /**
     * Returns two items for the same timestamp, a DiaryHeaderItem followed by a DayHeaderItem.
     */
    public final List<DiaryDayItem> createDayHeaders(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        List result = new ArrayList();
        result.add(new DiaryHeaderItem(timestamp, false, false, 6, null));
        result.add(new DayHeaderItem(timestamp, false, false, 6, null));
        return result;
    }
}
