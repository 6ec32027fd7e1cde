// Sends the scanned text of a gym machine's QR code (LF Connect) to the club API.
package app.data.qrcode.requester;

import app.auth.session.ReadOnlyTestAccountInterceptor;

public class QrCodeRequester {
    public ReadOnlyTestAccountInterceptor apiClient;
}
