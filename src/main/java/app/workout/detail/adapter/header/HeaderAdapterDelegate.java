/*
 * Builds and binds the header row of the workout detail list. The holder resolves the hosting
 * AppCompatActivity and the brand primary colour once, when it is created. Each bind then sets the
 * level icon and title, a duration label chosen from weeks, day count or rounded minutes, and the
 * calories cell. When the bound item differs from the last one, it rebuilds a two-page tab adapter
 * of details and muscle fragments. It then posts HeaderPagerSetupRunnable, which attaches that
 * adapter to the pager after this bind returns.
 */
package app.workout.detail.adapter.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.labeledimage.LabeledImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.AppComponent2;
import app.plan.definition.PlanDefinition;
import app.training.detail.model.WorkoutDetailItem;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.club.info.ClubInfo;
import app.adapter.AdapterItem;
import app.adapter.AdapterDelegate;
import app.activity.strength.ComponentFactories;
import app.format.Duration;
import app.pager.PageEntry;
import app.pager.TitledPagerAdapter;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class HeaderAdapterDelegate implements AdapterDelegate {

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced each time a different item is bound, and read later by
         * HeaderPagerSetupRunnable, so it must be assigned before that runnable is posted.
         */
        public TitledPagerAdapter tabAdapter;
        /**
         * The last item whose pages were built. Comparing against it skips rebuilding fragments
         * when the same item is bound again.
         */
        public WorkoutDetailItem boundItem;
        public AppCompatActivity activity;
        /**
         * Read by HeaderPagerSetupRunnable for the indicator's fill and stroke colours.
         */
        public PrimaryColor primaryColor;

        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "header");
            AppComponent2 appComponent = (AppComponent2) ComponentFactories.createViewComponent(view);
            this.activity = ViewUtils.toAppCompatActivity(appComponent.context);
            PrimaryColor primaryColor = appComponent.colorProvider.getPrimaryColor();
            // Throws at creation if the colour provider returns null, so primaryColor is set on
            // every constructed holder.
            Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
            this.primaryColor = primaryColor;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        String quantityString;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        HeaderViewHolder holderItem = (HeaderViewHolder) holder;
        WorkoutDetailItem workoutItem = (WorkoutDetailItem) item;
        Intrinsics.checkParameterIsNotNull(workoutItem, "item");
        ClubInfo clubInfo = workoutItem.clubInfo;
        ((LabeledImageView) holderItem.itemView.findViewById(ViewIds.level)).setIcon(clubInfo.getAlternativeIconResId());
        ((LabeledImageView) holderItem.itemView.findViewById(ViewIds.level)).setValue(clubInfo.getTitleResId());
        PlanDefinition planDefinition = workoutItem.planDefinition;
        // A repeat above 1 shows weeks; otherwise more than one day name shows a day count;
        // otherwise the label is rounded minutes. For example, repeat 3 gives the three-week
        // plural even with five days, and repeat 1 with four day names gives x_days for 4. A
        // repeat of 0 or less falls through like 1.
        int weeks = planDefinition.repeat;
        if (weeks > 1) {
            quantityString = holderItem.itemView.getResources().getQuantityString(R.plurals.workoutdetails_repeat_weeks, weeks, Integer.valueOf(weeks));
            Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getQu\u2026peat_weeks, weeks, weeks)");
        } else if (planDefinition.dayNames.size() > 1) {
            int size = workoutItem.planDefinition.dayNames.size();
            quantityString = holderItem.itemView.getResources().getString(R.string.x_days, Integer.valueOf(size));
            Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getSt\u2026ng(R.string.x_days, days)");
        } else {
            // The item's duration is in seconds. It is rounded with roundMinutes(15, 5) and stored
            // back as minutes before getTotalMinutes reads it.
            Duration duration = new Duration(workoutItem.duration, TimeUnit.SECONDS);
            duration.setDuration(duration.roundMinutes(15, 5), TimeUnit.MINUTES);
            quantityString = holderItem.itemView.getResources().getString(R.string.duration_minute_shortest, Integer.valueOf(duration.getTotalMinutes()));
            Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getSt\u2026test, duration.inMinutes)");
        }
        ((LabeledImageView) holderItem.itemView.findViewById(ViewIds.duration)).setValue(quantityString);
        // areEqual uses equals and treats null as equal only to null, so the first bind, while
        // boundItem is still null, always builds the pages.
        if (!Intrinsics.areEqual(holderItem.boundItem, workoutItem)) {
            FragmentActivity fragmentActivity = holderItem.activity;
            if (fragmentActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // A new adapter is made on every change of item, so fragments of the previous item are
            // not reused.
            holderItem.tabAdapter = new TitledPagerAdapter(supportFragmentManager);
            ArrayList<PageEntry> arrayList = new ArrayList<>();
            WorkoutDetailInfoFragment workoutDetailInfoFragment = new WorkoutDetailInfoFragment();
            Intrinsics.checkParameterIsNotNull(workoutItem, "item");
            workoutDetailInfoFragment.workout = workoutItem;
            MuscleGroupsFragment muscleGroupsFragment = new MuscleGroupsFragment();
            List<MuscleGroupsView.MuscleGroupItem> list = workoutItem.muscleGroupWeights;
            Intrinsics.checkParameterIsNotNull(list, "muscleGroupWeights");
            muscleGroupsFragment.muscleGroupWeights = list;
            String string = holderItem.itemView.getResources().getString(R.string.details);
            arrayList.add(new PageEntry(string, workoutDetailInfoFragment));
            String string2 = holderItem.itemView.getResources().getString(R.string.muscles);
            arrayList.add(new PageEntry(string2, muscleGroupsFragment));
            // Read back from the field just assigned above, so the null branch does not trigger on
            // this path.
            TitledPagerAdapter titledPagerAdapter = holderItem.tabAdapter;
            if (titledPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabAdapter");
                throw null;
            }
            titledPagerAdapter.addPages(arrayList);
            // Posting runs the pager setup later on the view's queue, after this bind returns. It
            // uses whatever tabAdapter the holder holds at that moment.
            holderItem.itemView.post(new HeaderPagerSetupRunnable(holderItem));
            holderItem.boundItem = workoutItem;
        }
        // With more than one day the calories cell is hidden and the weight sum is fixed at 2. The
        // early return also skips writing a calorie value.
        if (workoutItem.planDefinition.dayNames.size() > 1) {
            LabeledImageView labeledImageView = (LabeledImageView) holderItem.itemView.findViewById(ViewIds.calories);
            Intrinsics.checkExpressionValueIsNotNull(labeledImageView, "itemView.calories");
            Intrinsics.checkParameterIsNotNull(labeledImageView, "$this$gone");
            labeledImageView.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) holderItem.itemView.findViewById(ViewIds.workout_information_holder);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.workout_information_holder");
            linearLayout.setWeightSum(2.0f);
            return;
        }
        // Single-day items make the calories cell visible again, because a recycled holder may
        // have hidden it on an earlier multi-day bind.
        LabeledImageView caloriesView = (LabeledImageView) holderItem.itemView.findViewById(ViewIds.calories);
        caloriesView.setVisibility(View.VISIBLE);
        // A negative weight sum lets the layout add up the weights of its visible cells again.
        ((LinearLayout) holderItem.itemView.findViewById(ViewIds.workout_information_holder)).setWeightSum(-1.0f);
        caloriesView.setValue(String.valueOf(workoutItem.calories));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new HeaderViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_workout_detail_header, false, 2));
    }
}
