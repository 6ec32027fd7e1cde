package app.qrcode.generator.presenter;

import app.club.mapping.Club;
import app.qrcode.AppConstants;

import t1.o;
import t1.v.c.i;
import t1.v.c.j;

public final class QrCodeGeneratorLoadAction extends j implements t1.v.b.l<Club, o> {
    public final QrCodeGeneratorPresenter presenter;

    public QrCodeGeneratorLoadAction(QrCodeGeneratorPresenter qrCodeGeneratorPresenter) {
        super(1);
        this.presenter = qrCodeGeneratorPresenter;
    }

    @Override
    public o invoke(Club club) {
        if (club != null) {
            String qrCode = this.presenter.buildQrCodeContent(this.presenter.getQrCodeData());
            if (!AppConstants.enabled) {
                String logoUrl = club.facebookUrl;
                if (logoUrl == null) {
                    logoUrl = "";
                }
                if (club.hasImage()) {
                    logoUrl = club.image_url;
                    if (logoUrl == null) {
                        i.l();
                        throw null;
                    }
                }
                QrCodeGeneratorPresenter.View view2 = this.presenter.view;
                if (view2 != null) {
                    view2.updateClubLogo(logoUrl);
                } else {
                    i.m("view");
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
                    i.m("view");
                    throw null;
                }
            } else {
                i.m("view");
                throw null;
            }
        }
        return o.a;
    }
}
