package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model;

import java.util.Comparator;

import app.ui.login.CollectionUtils;
import app.fitness.data.model.activity.definition.ActivitySummary;

/**
 * Orders activity summaries by id; throws ClassCastException for elements that are not
 * ActivitySummary.
 */
public final class ItemIdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return CollectionUtils.compareIds(((ActivitySummary) first).id, ((ActivitySummary) second).id);
    }
}
