package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment;

import app.model.ObservableLoader;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

/**
 * Shares one static selection subject across all instances, so every bus sees the same selections.
 */
public class EquipmentBus extends ObservableLoader {
    public static final x2.z.a<EquipmentItem> selectionBus = x2.z.a.r();
}
