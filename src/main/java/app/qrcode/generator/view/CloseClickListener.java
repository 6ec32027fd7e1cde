/*
 * Click listener that closes the QR code generator screen by calling finish on the activity it
 * holds, whichever view was clicked.
 */
package app.qrcode.generator.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final QrCodeGeneratorActivity activity;

    public CloseClickListener(QrCodeGeneratorActivity qrCodeGeneratorActivity) {
        this.activity = qrCodeGeneratorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
