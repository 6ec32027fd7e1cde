/*
 * Turns the grouped data for one diary day into its list of timeline items, and sets each item's
 * divider flag. buildDayItems starts with a DiaryHeaderItem for the day and adds that day's
 * events. It then converts each DiaryDayInfo into one BribeRioItem when it carries a plan or
 * bribeRio id. Otherwise it produces a SingleActivityItem plus one ExternalActivityItem per valid
 * external source. The subclass DiaryTimelineBuilder supplies maps keyed by day milliseconds and
 * calls updateItemFlags on the sorted result.
 */
package app.diary.timeline;

import app.activity.mapping.ExternalOrigin;
import app.units.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class DiaryItemListBase {
    /**
     * key must equal the map keys exactly. A day with no events and no infos yields only the
     * header item, which the caller uses to spot empty days.
     */
    public final List<DiaryDayItem> buildDayItems(long key, Map<Long, ? extends List<DiaryEventItem>> diaryDayEventMap, Map<Long, ? extends List<DiaryDayInfo>> diaryDayInfoMap, Map<Long, ? extends Set<Long>> daysOfPlanInstances) {
        Intrinsics.checkParameterIsNotNull(diaryDayEventMap, "diaryDayEventMap");
        Intrinsics.checkParameterIsNotNull(diaryDayInfoMap, "diaryDayInfoMap");
        Intrinsics.checkParameterIsNotNull(daysOfPlanInstances, "daysOfPlanInstances");
        List list = new ArrayList();
        Timestamp day = Timestamp.Companion.fromMillis(key);
        // The header always comes first, even when nothing else is added.
        list.add(new DiaryHeaderItem(day, false, false, 6, null));
        List<DiaryEventItem> events = diaryDayEventMap.get(key);
        List<DiaryDayInfo> dayInfoList = diaryDayInfoMap.get(key);

        if (events != null) {
            list.addAll(events);
        }
        if (dayInfoList != null) {
            for (DiaryDayInfo dayInfo : dayInfoList) {
                // A positive planId or bribeRioId makes this a plan entry and skips the single and
                // external branches, even if those ids are also set.
                if (dayInfo.planId > 0 || dayInfo.bribeRioId > 0) {
                    int bribeRioDayIndex = 0;
                    int bribeRioDayCount = 0;
                    // Plan days are looked up by planId, not by bribeRioId.
                    Set<Long> planDays = daysOfPlanInstances.get(dayInfo.planId);
                    if (planDays != null) {
                        // the plan day that falls on this diary day
                        Long dayTimestamp = null;
                        for (Long planDay : planDays) {
                            if (Timestamp.Companion.fromMillis(planDay.longValue()).isSameDay(dayInfo.day)) {
                                dayTimestamp = planDay;
                                break;
                            }
                        }
                        if (dayTimestamp != null) {
                            long key2 = dayTimestamp.longValue();
                            // The position is 1-based in the set's iteration order. For example, 5
                            // plan days with the match found third give index 3 and count 5. Both
                            // stay 0 when the plan has no days or none falls on this day.
                            bribeRioDayIndex = CollectionsKt.indexOf(planDays, key2) + 1;
                            bribeRioDayCount = planDays.size();
                        }
                    }
                    // Non-empty names are joined using dayInfo.label as the separator, with no
                    // item limit, so the "..." truncation never applies. For example, names A and
                    // B with label " / " give "A / B". Empty names give null.
                    String label = dayInfo.names.isEmpty() ^ true ? CollectionsKt.joinToString(dayInfo.names, dayInfo.label, "", "", -1, "...", null) : null;
                    BribeRioItem listItem = new BribeRioItem(dayInfo.day, dayInfo.planIdentifier, dayInfo.planId, dayInfo.bribeRioId, dayInfo.label, dayInfo.planCode, dayInfo.planExtra, bribeRioDayIndex, bribeRioDayCount, label, dayInfo.planNote, false, false, 6144, null);
                    list.add(listItem);
                } else {
                    if (dayInfo.singleActivityId > 0) {
                        list.add(new SingleActivityItem(dayInfo.day, dayInfo.singleActivityId, dayInfo.singleActivityTime, dayInfo.singleActivityExtra, false, false, false, 112, null));
                    }
                    // The outer test only checks for any positive id. Each source is then added
                    // only if isValidId accepts its id, in the fixed order: Go, One, Google Fit,
                    // Apple Health.
                    if (dayInfo.zallaFenGoId > 0 || dayInfo.zallaFenOneId > 0 || dayInfo.googleFitId > 0 || dayInfo.appleHealthId > 0) {
                        List externalList = new ArrayList();
                        if (dayInfo.isValidId(dayInfo.zallaFenGoId)) {
                            externalList.add(new ExternalActivityItem(dayInfo.day, dayInfo.zallaFenGoId, ExternalOrigin.NEO_HEALTH_GO, false, false, 24, null));
                        }
                        if (dayInfo.isValidId(dayInfo.zallaFenOneId)) {
                            externalList.add(new ExternalActivityItem(dayInfo.day, dayInfo.zallaFenOneId, ExternalOrigin.NEO_HEALTH_ONE, false, false, 24, null));
                        }
                        if (dayInfo.isValidId(dayInfo.googleFitId)) {
                            externalList.add(new ExternalActivityItem(dayInfo.day, dayInfo.googleFitId, ExternalOrigin.GOOGLE_FIT, false, false, 24, null));
                        }
                        if (dayInfo.isValidId(dayInfo.appleHealthId)) {
                            externalList.add(new ExternalActivityItem(dayInfo.day, dayInfo.appleHealthId, ExternalOrigin.APPLE_HEALTH, false, false, 24, null));
                        }
                        list.addAll(externalList);
                    }
                }
            }
        }
        return list;
    }


    /**
     * The walk runs in list order, so it must follow the final sort. For example, types [3, A, B,
     * 3, C] leave A and C without a divider and give B one. Type 3 items keep their own flag
     * unchanged.
     */
    public final void updateItemFlags(List<DiaryDayItem> diaryItems) {
        Intrinsics.checkParameterIsNotNull(diaryItems, "diaryItems");
        // the first item following a type 3 item is drawn without a divider
        boolean diaryDay = false;

        for (DiaryDayItem diaryItem : diaryItems) {
            // Consecutive type 3 items keep the pending flag set, so only the next non-type-3 item
            // loses its divider.
            if (diaryItem.getItemType() == 3) {
                diaryDay = true;
                continue;
            }
            if (diaryDay) {
                diaryItem.setDividerVisible(false);
                diaryDay = false;
                continue;
            }
            diaryItem.setDividerVisible(true);
        }

    }
}
