/*
 * Rx callback that forwards every emitted tick to the presenter's onTick and does nothing with the
 * tick value itself.
 */
package app.qrcode.generator.presenter;

public final class CountdownTickAction<T> implements rx.functions.Action1 {
    public final QrCodeGeneratorPresenter presenter;

    public CountdownTickAction(QrCodeGeneratorPresenter qrCodeGeneratorPresenter) {
        this.presenter = qrCodeGeneratorPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // The cast only checks that the emitted value is a Long; any other value throws
        // ClassCastException before onTick runs.
        Long tick = (Long) o;
        this.presenter.onTick();
    }
}
