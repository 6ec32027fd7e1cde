/*
 * Routes three buttons on the activity browser screen, chosen by the branch number given at
 * construction, to actions of the owning ActivityBrowserActivity's presenter. Branch 0 acts on the
 * list view according to its search settings: it refreshes, shows the empty state, or builds a
 * detail payload from the ids of the presenter's loaded activities. Branch 1 opens the muscle
 * group filter picker for a result, and branch 2 opens the equipment filter picker; each passes
 * the filter currently held by the presenter's model. The presenter's navigator, model and view
 * must be set before a click, or an UninitializedPropertyAccessException naming the missing one is
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import activity.navigation.ActivityNotesNavigator;
import activity.detail.model.ActivityDetailData;
import activity.detail.model.ActivityListView;
import app.browser.activity.model.ActivityItem;
import app.browser.activity.model.ActivityLoader;
import app.browser.activity.presenter.ActivityBrowserPresenter;
import app.search.model.SearchFilterParams;
import app.ui.login.CollectionUtils;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BrowserNavigationClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0, 1 or 2. Any other value reaches throw null, so onClick
     * throws NullPointerException.
     */
    public final int branch;
    /**
     * Kept as Object and cast to ActivityBrowserActivity in every branch, so any other owner fails
     * with ClassCastException on the first click.
     */
    public final Object owner;

    public BrowserNavigationClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The tests are nested: a non-zero branch goes on to the branch 1 code unless it is also
        // not 1, in which case it must be 2. The branch 0 code comes after this whole block.
        if (branch != 0) {
            Intent intent;
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                // Branch 2: opens the equipment filter picker with the model's current equipment
                // filter.
                ActivityBrowserPresenter presenter = ((ActivityBrowserActivity) owner).getPresenter();
                ActivityNotesNavigator navigator = presenter.navigator;
                if (navigator != null) {
                    ActivityLoader activityLoader = presenter.model;
                    if (activityLoader != null) {
                        String equipmentFilter = activityLoader.equipmentFilter;
                        FilterEquipmentActivity.Companion companion = FilterEquipmentActivity.Companion;
                        Activity activity = navigator.activity;
                        // The navigator's activity is checked before it is used as the Intent
                        // context, so an unset activity fails here with a named property rather
                        // than later inside Intent.
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        } else if (companion != null) {
                            Intrinsics.checkParameterIsNotNull(activity, "context");
                            intent = new Intent(activity, FilterEquipmentActivity.class);
                            intent.putExtra("extra_selected_equipment_key", equipmentFilter);
                            // Request code 1 marks the equipment result and differs from the 2
                            // used for muscle groups. The trailing 4 is the Kotlin
                            // default-argument mask: bit 4 marks the third parameter as defaulted,
                            // so the null passed for it is replaced by its default.
                            ActivityNotesNavigator.startActivityForResult$default(navigator, intent, 1, null, 4);
                            return;
                        } else {
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            }
            // Branch 1: the same sequence as branch 2, but with the model's group filter and
            // FilterMuscleGroupActivity.
            ActivityBrowserPresenter presenter2 = ((ActivityBrowserActivity) owner).getPresenter();
            ActivityNotesNavigator navigator2 = presenter2.navigator;
            if (navigator2 != null) {
                ActivityLoader activityLoader2 = presenter2.model;
                if (activityLoader2 != null) {
                    String groupFilter = activityLoader2.groupFilter;
                    FilterMuscleGroupActivity.Companion companion2 = FilterMuscleGroupActivity.Companion;
                    Activity activity2 = navigator2.activity;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    } else if (companion2 != null) {
                        Intrinsics.checkParameterIsNotNull(activity2, "context");
                        intent = new Intent(activity2, FilterMuscleGroupActivity.class);
                        intent.putExtra("extra_selected_muscle_group_key", groupFilter);
                        // Request code 2 marks the muscle group result; the third argument is
                        // again left to its default through mask 4.
                        ActivityNotesNavigator.startActivityForResult$default(navigator2, intent, 2, null, 4);
                        return;
                    } else {
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        }
        // Branch 0: reads the current search settings from the view and picks one of three
        // outcomes.
        ActivityBrowserPresenter presenter3 = ((ActivityBrowserActivity) owner).getPresenter();
        ActivityListView activityListView = presenter3.view;
        if (activityListView != null) {
            SearchFilterParams filterParams = activityListView.getSettings();
            // needsRefresh is checked first, so when it and isEmpty are both set only refresh runs
            // and no empty state is shown.
            if (filterParams.needsRefresh) {
                ActivityListView activityListView2 = presenter3.view;
                if (activityListView2 != null) {
                    activityListView2.refresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else if (filterParams.isEmpty) {
                ActivityListView activityListView3 = presenter3.view;
                if (activityListView3 != null) {
                    activityListView3.showNoResults();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Iterable activities = presenter3.activities;
                // The list's initial capacity comes from CollectionUtils.collectionSizeOrDefault,
                // with 10 as its fallback argument.
                ArrayList<Long> activityIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activities, 10));
                // Each loaded item adds its id in iteration order; items with ids 5 and 9 give [5,
                // 9]. With no loaded activities the list stays empty and showDetails is still
                // reached.
                for (ActivityItem item : (Iterable<ActivityItem>) activities) {
                    activityIds.add(Long.valueOf(item.id));
                }
                ActivityDetailData.ActivitySelection activitySelection = new ActivityDetailData.ActivitySelection(filterParams, activityIds);
                // The description is built by the presenter from the same selection object that
                // the payload carries, so the two always describe the same ids and filters.
                ActivityDetailData activityDetailData = new ActivityDetailData(null, activitySelection, presenter3.describeSelection(activitySelection));
                ActivityListView activityListView4 = presenter3.view;
                if (activityListView4 != null) {
                    activityListView4.showDetails(activityDetailData);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
