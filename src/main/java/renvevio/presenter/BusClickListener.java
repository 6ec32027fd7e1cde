/*
 * Click listener that ignores which view was clicked and emits a null event on PlayerBus's cardio
 * data subject, so subscribers can react to taps on cardio data.
 */
package renvevio.presenter;

import android.view.View;

import activity.playlist.PlayerBus;
import velrato.android.ui.activity.presentation.widget.activity.cardio.RenveVioDataView;

public final class BusClickListener implements View.OnClickListener {
    public final RenveVioDataView view;

    @Override
    public final void onClick(View clickedView) {
        PlayerBus.cardioDataClickSubject.onNext(null);
    }

    public BusClickListener(RenveVioDataView renveVioDataView) {
        this.view = renveVioDataView;
    }
}
