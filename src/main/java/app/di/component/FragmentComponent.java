package app.di.component;

import app.di.providers.scope.AppComponent;

/**
 * The component of one fragment. It depends on the app component.
 */
public abstract class FragmentComponent {

    public final AppComponent appComponent;

    protected FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /** The API clients (the app component's), for the club finder's search dialog. */
    public app.auth.session.ApiServices apiClient() {
        return appComponent.apiClient();
    }

    /** A check-in barcode: its presenter draws the barcode the fragment's arguments name. */
    public void inject(checkin.barcode.BarcodeFragment fragment) {
        checkin.barcode.presenter.BarcodeCheckinPresenter presenter = new checkin.barcode.presenter.BarcodeCheckinPresenter();
        presenter.generator = new velrato.android.common.structure.data.qr.QrCodeGenerator();
        fragment.presenter = presenter;
    }
}
