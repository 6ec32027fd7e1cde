package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model;

import java.util.Comparator;

import app.ui.login.CollectionUtils;
import app.activity.definition.ActivityDefinition;

/**
 * Orders activity definitions by id; throws ClassCastException for elements that are not
 * ActivityDefinition.
 */
public final class ItemIdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return CollectionUtils.compareIds(((ActivityDefinition) first).id, ((ActivityDefinition) second).id);
    }
}
