/*
 * Handles a loaded list of schedules for the selector. It keeps only schedules not marked deleted,
 * sorts them by sortOrder and stores them in the presenter. When any remain, it fills the view
 * with their names and picks one: first an id the view supplies, then the id stored in settings by
 * an earlier selectSchedule, then the first schedule. Both the empty and the non-empty case end by
 * hiding the loader and showing the presenter's selected date, so bindViews must have set that
 * date first.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.login.CollectionUtils;
import app.settings.App;
import app.units.Timestamp;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ScheduleListLoadedAction<T> implements Action1 {
    public final ScheduleSelectorPresenter presenter;

    public ScheduleListLoadedAction(ScheduleSelectorPresenter scheduleSelectorPresenter) {
        this.presenter = scheduleSelectorPresenter;
    }

    @Override
    public void call(Object schedules) {
        List<ScheduleJsonModel> it = (List) schedules;
        ScheduleSelectorPresenter scheduleSelectorPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        List<ScheduleJsonModel> list = CollectionsKt.toMutableList((java.util.Collection) it);
        ScheduleSelectorPresenter.View view = scheduleSelectorPresenter.view;
        if (view != null) {
            // Cleared before refilling so that names from an earlier load don't linger.
            view.clearSchedules();
            ArrayList active = new ArrayList();
            for (Object item : list) {
                if (((ScheduleJsonModel) item).deleted == 0) {
                    active.add(item);
                }
            }
            // Sorting here fixes one order for the names list and for the index later passed to
            // selectScheduleIndex, so position i in the view is element i of activeSchedules.
            java.util.Collections.sort(active, new ScheduleSortComparator());
            // findScheduleById and selectSchedule read this list, so it must be assigned before
            // either is called below.
            scheduleSelectorPresenter.activeSchedules = active;
            // With no active schedules, nothing is named or selected and control goes straight to
            // hiding the loader.
            if (true ^ active.isEmpty()) {
                ScheduleSelectorPresenter.View view2 = scheduleSelectorPresenter.view;
                if (view2 != null) {
                    List<ScheduleJsonModel> list2 = scheduleSelectorPresenter.activeSchedules;
                    if (list2 != null) {
                        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list2, 10));
                        for (ScheduleJsonModel scheduleJsonModel : list2) {
                            arrayList.add(scheduleJsonModel.name);
                        }
                        view2.setScheduleNames(arrayList);
                        // A stored id of 0 or less, including the 0 default when nothing was
                        // saved, skips the lookup.
                        long savedId = App.settings.getLong("primary_club.selected_schedule_id", 0L);
                        // For example, a stored id of 7 with schedules 3 and 7 active gives
                        // schedule 7; if 7 was deleted, the lookup returns null and the fallback
                        // below applies.
                        ScheduleJsonModel schedule = savedId > 0 ? scheduleSelectorPresenter.findScheduleById(savedId) : null;
                        ScheduleSelectorPresenter.View view3 = scheduleSelectorPresenter.view;
                        if (view3 != null) {
                            // An id supplied by the view takes precedence over the stored one
                            Long viewScheduleId = view3.getSavedScheduleId();
                            if (viewScheduleId != null) {
                                long longValue = viewScheduleId.longValue();
                                // -1 from the view means it has no id of its own, so the stored
                                // pick stands. A view id that matches no active schedule replaces
                                // even a found stored pick with null, which then falls back to the
                                // first schedule.
                                if (longValue != ((long) (-1))) {
                                    schedule = scheduleSelectorPresenter.findScheduleById(longValue);
                                }
                            }
                            if (schedule == null) {
                                List<ScheduleJsonModel> list3 = scheduleSelectorPresenter.activeSchedules;
                                if (list3 != null) {
                                    // first() cannot fail here because this branch only runs when
                                    // the list was checked to be non-empty.
                                    schedule = CollectionsKt.first(list3);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activeSchedules");
                                    throw null;
                                }
                            }
                            // selectSchedule writes the chosen id back to settings, so a fallback
                            // pick becomes the stored one on the next load.
                            scheduleSelectorPresenter.selectSchedule(schedule);
                            ScheduleSelectorPresenter.View view4 = scheduleSelectorPresenter.view;
                            if (view4 != null) {
                                view4.showSchedules();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activeSchedules");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            ScheduleSelectorPresenter.View view5 = scheduleSelectorPresenter.view;
            if (view5 != null) {
                view5.hideLoader();
                ScheduleSelectorPresenter.View view6 = scheduleSelectorPresenter.view;
                if (view6 != null) {
                    Timestamp timestamp = scheduleSelectorPresenter.selectedDate;
                    if (timestamp != null) {
                        view6.showSelectedDate(timestamp);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
