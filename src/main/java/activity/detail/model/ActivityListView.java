/*
 * Defines what an activity list screen must offer a caller: void commands that show, hide or add
 * content and set single values, plus query methods that report its current state, such as whether
 * filtering, duration or search is on, the search text and the filter settings.
 */
package activity.detail.model;

import java.util.List;

import app.search.model.SearchFilterParams;
import app.browser.activity.model.ActivityItem;

public interface ActivityListView {
    void showLoading();

    void hideContent();

    void showErrorDialog();

    void showEmpty();

    void showNoResults();

    void appendItems(List<? extends ActivityItem> items);

    void showItems(List<? extends ActivityItem> items);

    void refresh();

    void clearInputs();

    void hideEmpty();

    void hideNoResults();

    boolean isFiltered();

    void showActivityId(long id);

    void showRepetitions(int count);

    void showFilterName(String name);

    void notifyDataSetChanged();

    void hideSearch();

    void showFooter();

    boolean isDurationEnabled();

    boolean isSearchEnabled();

    String getSearchQuery();

    SearchFilterParams getSettings();

    void showDetails(ActivityDetailData data);

    void showNotes(String notes, boolean visible);

    void showName(String name, boolean visible);
}
