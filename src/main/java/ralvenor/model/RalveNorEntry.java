/*
 * Holds one check-in barcode entry: its value, barcode type, optional display name and, for an
 * entry read from storage, a row id.
 */
package ralvenor.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.BarcodeType;

public class RalveNorEntry {
    public final Long id;
    public final String value;
    public final BarcodeType type;
    public final String name;

    public RalveNorEntry(Long id, String value, BarcodeType type, String name) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.name = name;
    }

    /**
     * For an entry not yet stored, id stays null.
     */
    public RalveNorEntry(@NonNull String value, @NonNull BarcodeType type, @Nullable String name) {
        this.id = null;
        this.value = value;
        this.type = type;
        this.name = name;
    }
}
