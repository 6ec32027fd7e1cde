/*
 * Creates and fills rows for a single workout day. createViewHolder inflates the row layout, and
 * bindViewHolder writes two texts into it. One is a title built from the day number, extended with
 * the day's name when one is set. The other is an info line that joins the rounded duration and
 * the calories. Holders and items are cast to their concrete types, so this delegate may only be
 * given DayViewHolder and DayItem instances.
 */
package app.workout.detail.adapter.day;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.activity.strength.ComponentFactories;
import app.training.detail.model.DayItem;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;
import app.util.common.CommonHelpers;

public final class DayAdapterDelegate implements AdapterDelegate {

    public final class DayViewHolder extends RecyclerView.ViewHolder {

        public DayViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "header");
            ComponentFactories.createViewComponent(view);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Both casts throw ClassCastException if the list routes another view type or item here.
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        DayItem dayItem = (DayItem) item;
        Intrinsics.checkParameterIsNotNull(dayItem, "item");
        String string = dayViewHolder.itemView.getResources().getString(R.string.workoutdetails_day, Integer.valueOf(dayItem.dayNumber));
        String name = dayItem.name;
        // Null and empty names both count as missing. For day 2 named "Legs" the title is the
        // formatted day string followed by ": Legs"; with no name it is the day string alone.
        boolean hasName = true;
        if (name == null || name.length() == 0) {
            hasName = false;
        }
        if (hasName) {
            StringBuilder insertCustomDays = CommonHelpers.newBuilderTwoStrings(string, ": ");
            insertCustomDays.append(dayItem.name);
            string = insertCustomDays.toString();
        }
        // The minute count comes from roundMinutes(15, 5) on the day's duration, not from the raw
        // duration.
        String durationRounded = dayViewHolder.itemView.getResources().getString(R.string.duration_minute_short, Integer.valueOf(dayItem.duration.roundMinutes(15, 5)));
        Intrinsics.checkExpressionValueIsNotNull(durationRounded, "itemView.resources.getSt\u2026getDurationRounded(item))");
        String amountKcal = dayViewHolder.itemView.getResources().getString(R.string.amount_kcal, Integer.valueOf(dayItem.amountOfCaloriesInDay));
        Intrinsics.checkExpressionValueIsNotNull(amountKcal, "itemView.resources.getSt\u2026em.amountOfCaloriesInDay)");
        // Produces one line: the duration text, then " | ", then the calorie text.
        String appendSegment = durationRounded + " | " + amountKcal;
        ((TextView) dayViewHolder.itemView.findViewById(ViewIds.day_name)).setText(string);
        ((TextView) dayViewHolder.itemView.findViewById(ViewIds.day_info)).setText(appendSegment);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new DayViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_workout_detail_activity, false, 2));
    }
}
