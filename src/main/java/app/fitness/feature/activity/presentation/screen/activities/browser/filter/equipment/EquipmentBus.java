/*
 * Equipment selections go through one static PublishSubject shared by every instance, so a
 * subscriber sees only items emitted after it subscribes.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment;

import app.model.ObservableLoader;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

public class EquipmentBus extends ObservableLoader {
    public static final rx.subjects.PublishSubject<EquipmentItem> selectionBus = rx.subjects.PublishSubject.create();
}
