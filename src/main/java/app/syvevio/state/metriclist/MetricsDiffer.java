package app.syvevio.state.metriclist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.adapter.AdapterItem;
import app.syvevio.state.metriclist.item.ProgressMetricDividerListItem;
import app.syvevio.state.metriclist.item.ProgressMetricListItem;
import app.res.color.StringRes;
import app.settings.VelratoAppBase;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

/**
 * Builds the list items from the set of metric ids found for the client.
 */
public final class MetricsDiffer<T, R> implements Func1<T, R> {
    public static final MetricsDiffer INSTANCE = new MetricsDiffer();

    @Override
    public Object call(Object metricIds) {
        Set<String> userMetrics = (Set) metricIds;
        Set<String> coachMetrics = VelratoAppBase.prefs.getSelectedMetrics();
        // Coach metrics, which are left out of the client section.
        Collection<String> diff = coachMetrics;

        // user metrics that are not among the coach metrics
        Set<String> unassignedResults;
        // When there are no coach metrics, the user metrics are taken over
        // unchanged.
        if (diff.isEmpty()) {
            unassignedResults = CollectionsKt.toSet(userMetrics);
        } else if (diff instanceof Set) {
            // Both branches remove the diff from the user metrics, so a result can only come out
            // smaller when diff is non-empty.
            LinkedHashSet<String> remaining = new LinkedHashSet<String>();
            for (String metric : userMetrics) {
                if (!diff.contains(metric)) {
                    remaining.add(metric);
                }
            }
            unassignedResults = remaining;
        } else {
            LinkedHashSet<String> remaining = new LinkedHashSet<String>(userMetrics);
            remaining.removeAll(diff);
            unassignedResults = remaining;
        }
        // Coach metrics always come first, in preference order.
        ArrayList emptyList = new ArrayList();
        List<AdapterItem> list = emptyList;
        // iterate through coachMetrics and initialise ProgressMetricListItem items
        for (String it : coachMetrics) {
            emptyList.add(new ProgressMetricListItem(it));
        }
        // if unassignedResults empty, return result
        if (!unassignedResults.isEmpty()) {
            // add section header
            list = CollectionsKt.plus(list, new ProgressMetricDividerListItem(StringRes.client_metrics));

            ArrayList userListItems = new ArrayList();
            for (String it : unassignedResults) {
                userListItems.add(new ProgressMetricListItem(it));
            }
            // append the remaining user metrics after the header
            list = CollectionsKt.plus(list, userListItems);
        }
        // Example: coach {a, b}, user {b, c} gives a, b, divider, c.
        return list;
    }
}
