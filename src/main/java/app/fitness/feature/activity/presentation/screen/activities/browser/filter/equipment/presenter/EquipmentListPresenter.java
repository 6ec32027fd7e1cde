/*
 * Presenter for an equipment filter list; the method here resets the filter to the all-equipment
 * choice. Its collaborators are public fields assigned from outside. Each read checks for null and
 * throws Kotlin's UninitializedPropertyAccessException naming the field, so the needed fields must
 * be set before any call. The nested View interface declares what the presenter can drive: a
 * loading state, a list of items, the highlighted selection and the current selected id.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.presenter;

import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.EquipmentBus;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentInteractor;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

import kotlin.jvm.internal.Intrinsics;

public final class EquipmentListPresenter extends BasePresenter {
    public View view;
    public ResourceProvider resourceRetriever;
    public AnalyticsTracker router;
    public EquipmentInteractor interactor;
    public EquipmentBus bus;
    public final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    /**
     * Records "all_equipment" as the interactor's selection first, then shows loading, then shows
     * it as selected with its localized name; if view or resourceRetriever is unset, the call
     * throws after the earlier steps have already run.
     */
    public final void loadAllEquipment() {
        EquipmentInteractor equipmentInteractor = this.interactor;
        if (equipmentInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
            throw null;
        }
        equipmentInteractor.select("all_equipment");
        View view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.showLoading();
        View view2 = this.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        // Access through the Kotlin companion object
        if (EquipmentItem.Companion == null) {
            throw null;
        }
        // The display name comes from the ALL_EQUIPMENT_NAME_RES string resource, and the id
        // passed is the same literal given to select above.
        view2.showSelected("all_equipment", resourceProvider.getString(EquipmentItem.ALL_EQUIPMENT_NAME_RES));
    }

    public interface View {
        void showItems(List<EquipmentItem> list);

        void showLoading();

        void showSelected(String id, String name);

        String getSelectedId();
    }
}
