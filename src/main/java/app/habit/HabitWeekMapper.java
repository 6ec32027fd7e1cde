/*
 * Turns a list of diary activity entries into one week of habit progress per habit. Entries are
 * first grouped by their date string. A Calendar then walks seven days from the start of the week
 * that contains startDate. For each day, every habit gets a HabitActivity holding its daily goal
 * and two totals, computed from that day's entries according to the habit's type. The per-habit
 * day lists live in a LinkedHashMap, so the returned HabitProgressGroup list follows the order in
 * which habits first appear in the habits list, and each group holds its days in date order.
 */
package app.habit;

import app.activity.mapping.Activity2;
import app.diary.domain.model.activity.ActivityEntry;
import app.habit.model.Habit;
import app.habit.model.HabitActivity;
import app.habit.model.HabitProgressGroup;
import app.units.Timestamp;
import app.activity.definition.ActivityDefinition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rx mapping function that takes the activity list emitted upstream and returns a list of
 * HabitProgressGroup; the generic parameters are not checked, so the input must be a List of
 * ActivityEntry.
 */
public final class HabitWeekMapper<T, R> implements rx.functions.Func1<T, R> {
    public final HabitActivityLoader dayProvider;
    public final Timestamp startDate;
    /**
     * Habits to report on; each element is cast to Habit, and an empty list gives an empty result.
     */
    public final List habits;

    public HabitWeekMapper(HabitActivityLoader habitActivityLoader, Timestamp timestamp, List list) {
        this.dayProvider = habitActivityLoader;
        this.startDate = timestamp;
        this.habits = list;
    }

    @Override
    public Object call(Object activities) {
        Iterable iterable = (List) activities;
        Intrinsics.checkExpressionValueIsNotNull(iterable, "activities");
        // Group the activities by their day
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Keys are the entries' raw date strings, so an entry is counted only if its date matches
        // the yyyy-MM-dd text used in the day lookup below.
        for (Object next : iterable) {
            String date = ((ActivityEntry) next).date;
            Object dayEntries = linkedHashMap.get(date);
            if (dayEntries == null) {
                dayEntries = new ArrayList();
                linkedHashMap.put(date, dayEntries);
            }
            ((List) dayEntries).add(next);
        }
        Timestamp weekStart = this.startDate.startOfWeek();
        Calendar calendar = weekStart.toCalendar(weekStart);
        LinkedHashMap daysByHabit = new LinkedHashMap();
        // Exactly seven passes, one per day of the week; the loop index is read only to move the
        // iterator on.
        Iterator<Integer> it = kotlin.ranges.RangesKt.until(0, 7).iterator();
        while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
            ((IntIterator) it).nextInt();
            // Formats the calendar's current day as yyyy-MM-dd with an English locale so it lines
            // up with the entry date strings; a day with no entries falls back to an empty list
            // and gives zero totals.
            List list = (List) linkedHashMap.get(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime()));
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            Timestamp dayTimestamp = Timestamp.Companion.fromMillis(calendar.getTimeInMillis());
            for (Habit habit : (List<Habit>) this.habits) {
                HabitActivityLoader habitActivityLoader = this.dayProvider;
                if (habitActivityLoader != null) {
                    // Day totals for the habit's type: time-based entries first, the others second
                    kotlin.Pair totals;
                    // Dispatch is on the type constant's declaration position, so reordering those
                    // enum constants changes which totals each habit gets; any position past the
                    // third reaches the default branch and throws.
                    switch (habit.getType().ordinal()) {
                        case 0:
                            ArrayList arrayList = new ArrayList();
                            for (Object next3 : list) {
                                Activity2 activity = ((ActivityEntry) next3).activity;
                                boolean included = true;
                                // Keeps only time-based activities with a positive calorie value;
                                // for example, time-based entries of 200 and 150 calories plus a
                                // 300-calorie non-time-based one give a pair of 350 and 0.
                                if (!(activity.isTimeBased() && activity.calories != null && activity.calories.intValue() > 0)) {
                                    included = false;
                                }
                                if (included) {
                                    arrayList.add(next3);
                                }
                            }
                            int calories = 0;
                            for (ActivityEntry activityEntry : (List<ActivityEntry>) arrayList) {
                                Integer entryCalories = activityEntry.activity.calories;
                                if (entryCalories == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                calories += entryCalories.intValue();
                            }
                            totals = new kotlin.Pair(Float.valueOf((float) calories), Float.valueOf(0.0f));
                            break;
                        case 1:
                            ArrayList arrayList2 = new ArrayList();
                            for (Object next4 : list) {
                                ActivityEntry activityEntry2 = (ActivityEntry) next4;
                                // Only cardio entries with an intensity strictly above 4.5 count:
                                // a time-based 30-minute entry at 6.0 and a non-time-based
                                // 20-minute entry at 5.0 give 30 and 20 minutes, while an entry at
                                // exactly 4.5 is skipped.
                                if (activityEntry2.type == ActivityDefinition.ActivityType.CARDIO && activityEntry2.intensity > 4.5d) {
                                    arrayList2.add(next4);
                                }
                            }
                            float timeBasedMinutes = 0.0f;
                            float otherMinutes = 0.0f;
                            for (ActivityEntry activityEntry3 : (List<ActivityEntry>) arrayList2) {
                                Activity2 activity2 = activityEntry3.activity;
                                if (activity2.isTimeBased()) {
                                    timeBasedMinutes += (float) activity2.duration.getTotalMinutes();
                                    continue;
                                }
                                otherMinutes += (float) activity2.duration.getTotalMinutes();
                            }
                            totals = new kotlin.Pair(Float.valueOf(timeBasedMinutes), Float.valueOf(otherMinutes));
                            break;
                        case 2:
                            ArrayList arrayList3 = new ArrayList();
                            for (Object next5 : list) {
                                // Strength entries contribute their number of sets, split by
                                // whether the activity is time-based; a time-based exercise with
                                // three sets and a non-time-based one with four give 3 and 4.
                                if (((ActivityEntry) next5).type == ActivityDefinition.ActivityType.STRENGTH) {
                                    arrayList3.add(next5);
                                }
                            }
                            float timeBasedExercises = 0.0f;
                            float otherExercises = 0.0f;
                            for (ActivityEntry activityEntry4 : (List<ActivityEntry>) arrayList3) {
                                Activity2 activity3 = activityEntry4.activity;
                                if (activity3.isTimeBased()) {
                                    timeBasedExercises += (float) activity3.sets.size();
                                    continue;
                                }
                                otherExercises += (float) activity3.sets.size();
                            }
                            totals = new kotlin.Pair(Float.valueOf(timeBasedExercises), Float.valueOf(otherExercises));
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    HabitActivity habitActivity = new HabitActivity(dayTimestamp, habit.dailyGoal, ((Number) totals.getFirst()).floatValue(), ((Number) totals.getSecond()).floatValue());
                    // The habit is the map key, so habits that compare equal share one day list,
                    // and that list then gains more than seven days.
                    Object habitDays = daysByHabit.get(habit);
                    if (habitDays == null) {
                        habitDays = new ArrayList();
                        daysByHabit.put(habit, habitDays);
                    }
                    ((List) habitDays).add(habitActivity);
                } else {
                    // Reached only when dayProvider is null; throwing null raises a
                    // NullPointerException, which ends the whole mapping.
                    throw null;
                }
            }
            // Adding to DAY_OF_YEAR moves one day on and rolls over month and year
            // ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Sized to the number of distinct habits; each map entry becomes one group, in insertion
        // order.
        ArrayList progressGroups = new ArrayList(daysByHabit.size());
        for (Map.Entry entry : (Set<Map.Entry>) daysByHabit.entrySet()) {
            progressGroups.add(new HabitProgressGroup((Habit) entry.getKey(), (List) entry.getValue()));
        }
        return progressGroups;
    }
}
