package app.model;

/**
 * The symbology of a check-in barcode. The id is what the check-in barcode table stores in its
 * type column.
 */
public enum BarcodeType {
    CODE_39("code_39");

    public final String id;

    BarcodeType(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    /** The type stored under this id; an id no type has is an error in the stored data. */
    public static BarcodeType fromId(String id) {
        for (BarcodeType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown barcode type: " + id);
    }
}
