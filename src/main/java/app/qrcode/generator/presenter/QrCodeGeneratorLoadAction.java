/*
 * Callback run with a loaded Club that pushes QR code content and, unless AppConstants.enabled is
 * set, a club logo URL to the presenter's view. The QR string is built first from the presenter's
 * current QR data, then the logo is set, then the code, and last its size, so the size update
 * follows the code update. A null club does nothing, and a view that is still unset throws
 * UninitializedPropertyAccessException.
 */
package app.qrcode.generator.presenter;

import app.club.mapping.Club;
import app.qrcode.AppConstants;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QrCodeGeneratorLoadAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Club, Unit> {
    public final QrCodeGeneratorPresenter presenter;

    public QrCodeGeneratorLoadAction(QrCodeGeneratorPresenter qrCodeGeneratorPresenter) {
        super(1);
        this.presenter = qrCodeGeneratorPresenter;
    }

    @Override
    public Unit invoke(Club club) {
        if (club != null) {
            String qrCode = this.presenter.buildQrCodeContent(this.presenter.getQrCodeData());
            if (!AppConstants.enabled) {
                // The logo source starts as facebookUrl, or an empty string when that is null, and
                // imageUrl replaces it whenever hasImageUrl reports true; if imageUrl is then
                // still null, an NPE is thrown instead.
                String logoUrl = club.facebookUrl;
                if (logoUrl == null) {
                    logoUrl = "";
                }
                if (club.hasImageUrl()) {
                    logoUrl = club.imageUrl;
                    if (logoUrl == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                QrCodeGeneratorPresenter.View view2 = this.presenter.view;
                if (view2 != null) {
                    view2.updateClubLogo(logoUrl);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            QrCodeGeneratorPresenter.View view3 = this.presenter.view;
            if (view3 != null) {
                view3.updateQrCode(qrCode);
                QrCodeGeneratorPresenter.View view4 = this.presenter.view;
                if (view4 != null) {
                    view4.updateQrCodeSize();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
