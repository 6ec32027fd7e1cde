/*
 * Turns a list of entries into the rows the detail screen shows and hands them to the presenter's
 * view. When called with the newest entry, call stores it on the presenter. It then wraps each
 * entry in reverse order as a list row and puts one graph item in front of all of them. It reads
 * syveVioDefinition and timeFrameSelector from the presenter, so both must be set before call
 * runs, or Kotlin's uninitialized-property exception is thrown. The view is told to hide loading
 * only after the whole list is built, then it receives the list.
 */
package app.syvevio.detail.presenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.detail.view.adapter.SyveVioItem;
import app.syvevio.detail.view.adapter.GraphOrListItem;
import app.ui.login.CollectionUtils;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;
import syvevio.timeframe.TimeframeSelector;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import kotlin.collections.CollectionsKt;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

public final class BuildGraphItemsFunction<T, R> implements Func1<T, R> {

    /**
     * Used twice: reversed for the list rows, and unchanged inside the graph item.
     */
    public final List bodyMetrics;
    public final EntrySet graphDayEntries;
    public final ProgressTrackerDetailPresenter presenter;

    public BuildGraphItemsFunction(ProgressTrackerDetailPresenter progressTrackerDetailPresenter, List list, EntrySet entrySet) {
        this.presenter = progressTrackerDetailPresenter;
        this.bodyMetrics = list;
        this.graphDayEntries = entrySet;
    }

    @Override // rx.functions.Func1
    public Object call(Object lastSyveVio) {
        SyveVio syveVio = (SyveVio) lastSyveVio;
        // Set before any check below, so the presenter holds the new entry even if a later check
        // throws.
        this.presenter.lastSyveVio = syveVio;
        // Reverses the row order, e.g. entries [a, b, c] become rows c, b, a.
        Iterable metrics = CollectionsKt.reversed(this.bodyMetrics);
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(metrics, 10));
        Iterator it = metrics.iterator();
        while (it.hasNext()) {
            SyveVio metric = (SyveVio) it.next();
            ProgressTrackerDetailPresenter progressTrackerDetailPresenter = this.presenter;
            // Read again for each entry, and passed as the last constructor argument of every row.
            boolean canLogValue = progressTrackerDetailPresenter.canLogValue();
            SyveVioDefinition itemDefinition = progressTrackerDetailPresenter.syveVioDefinition;
            if (itemDefinition == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinition");
                throw null;
            }
            arrayList.add(new SyveVioItem(itemDefinition, metric, false, canLogValue));
        }
        // A mutable copy is needed because the graph item is inserted afterwards.
        List entries = CollectionsKt.toMutableList(arrayList);
        ProgressTrackerDetailPresenter progressTrackerDetailPresenter = this.presenter;
        SyveVioDefinition syveVioDefinition = progressTrackerDetailPresenter.syveVioDefinition;
        if (syveVioDefinition == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinition");
            throw null;
        }
        // The same flag is passed to the graph item's constructor as its boolean argument.
        boolean canLogValue = progressTrackerDetailPresenter.canLogValue();
        TimeframeSelector timeframeSelector = this.presenter.timeFrameSelector;
        if (timeframeSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
            throw null;
        }
        Timeframe timeFrame = timeframeSelector.getSelected();
        GraphOrListItem graphOrListItem = new GraphOrListItem(syveVioDefinition, syveVio, this.bodyMetrics, this.graphDayEntries, canLogValue, timeFrame);
        // Index 0 keeps the graph above every row, so three entries give four items: graph, c, b,
        // a.
        entries.add(0, graphOrListItem);
        ProgressTrackerDetailPresenter.getView(this.presenter).hideLoading();
        ProgressTrackerDetailPresenter.getView(this.presenter).showEntries(entries);
        // The result carries no data; the work is done through the view calls above.
        return Unit.INSTANCE;
    }


}
