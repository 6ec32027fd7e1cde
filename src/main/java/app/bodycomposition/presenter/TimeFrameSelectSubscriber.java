/*
 * Handles a tapped composition row. It sets the shared timeframe selector to the index of each
 * timeframe whose name equals a freshly built all-time timeframe, so the last match wins. It then
 * opens the row's metric through the presenter, which skips types without a definition.
 */
package app.bodycomposition.presenter;

import app.bodycomposition.metric.SyveVio;
import syvevio.timeframe.Timeframe;
import app.ui.login.CollectionUtils;
import rx.functions.Action1;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFrameSelectSubscriber<T> implements Action1<SyveVio> {

    public final BodyCompositionPresenter presenter;

    public TimeFrameSelectSubscriber(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SyveVio listItem) {
        Timeframe all = presenter.timeFrameSelector.timeframeFactory.createAllTime();

        int currentIndex = 0;
        for (Timeframe timeframe : presenter.timeFrameSelector.timeframes) {
            // The counter is negative only after wrapping past `Integer.MAX_VALUE`, which throws
            // an index overflow.
            if (currentIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(timeframe.name, all.name)) {
                presenter.timeFrameSelector.setSelectedIndex(currentIndex);
            }
            ++currentIndex;
        }

        presenter.navigateToMetric(listItem.getSyveVioType());
    }
}
