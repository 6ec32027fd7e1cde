// A body metric in the content of a QR code: its type, value and the unit of the value.
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

/** Read by QrCodeContentSyvevioJsonModel$$JsonObjectMapper: "typ", "val", "val_u". */
public final class QrCodeContentSyvevioJsonModel {
    public String type;
    public float value;
    public String valueUnit;
}
