// A scanned QR code with other content (a web address): it opens.
package app.qrscanner.handling;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QrResultTypeFiveAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final QrScannerResultHandler handler;

    public QrResultTypeFiveAction(QrScannerResultHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public Unit invoke(String content) {
        handler.getNavigator().externalActionHandler.openUrl(content);
        return Unit.INSTANCE;
    }
}
