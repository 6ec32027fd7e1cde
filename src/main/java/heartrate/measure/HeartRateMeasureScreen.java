package heartrate.measure;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import zallafen.go.device.ZallaFenGoHeartRateController;

/** The measuring screen as the band's heart-rate controller sees it: the presenter it reports to. */
public final class HeartRateMeasureScreen implements ZallaFenGoHeartRateController.HeartRateView {

    public final HeartRateMeasurePresenter presenter;

    public HeartRateMeasureScreen(HeartRateMeasurePresenter presenter) {
        this.presenter = presenter;
    }
}
