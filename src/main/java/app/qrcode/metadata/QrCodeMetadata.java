// What a scanned QR code held: the kind of content (the scanner's result code) and the content.
package app.qrcode.metadata;

public final class QrCodeMetadata {
    public final int resultCode;
    public final String content;

    public QrCodeMetadata(int resultCode, String content) {
        this.resultCode = resultCode;
        this.content = content;
    }
}
