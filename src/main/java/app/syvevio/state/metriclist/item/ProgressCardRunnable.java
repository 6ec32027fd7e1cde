/*
 * Wraps a ProgressCard so that its refresh can be passed wherever a Runnable is expected. Each run
 * refreshes the card given at construction.
 */
package app.syvevio.state.metriclist.item;

import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard;

/**
 * Calls {@link ProgressCard#refresh()} when run.
 */
public final class ProgressCardRunnable implements Runnable {
    public final ProgressCard card;

    public ProgressCardRunnable(ProgressCard card) {
        this.card = card;
    }

    @Override
    public final void run() {
        card.refresh();
    }
}
