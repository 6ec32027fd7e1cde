// The content of a QR code that carries data (/qrcontent/json/...): activities to log and body
// metrics to record.
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import java.util.List;

/** Read by QrContentJsonModel$$JsonObjectMapper: "a" the activities, "b" the body metrics. */
public final class QrContentJsonModel {
    public List<QrCodeContentActivityJsonModel> activities;
    public List<QrCodeContentSyvevioJsonModel> bodymetrics;
}
