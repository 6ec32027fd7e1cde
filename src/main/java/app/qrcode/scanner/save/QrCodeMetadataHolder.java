/*
 * Mutable holder for one QrCodeMetadata value, which stays null until it is assigned.
 */
package app.qrcode.scanner.save;

import app.qrcode.metadata.QrCodeMetadata;

public final class QrCodeMetadataHolder {
    public QrCodeMetadata metadata;
}
