/*
 * Sync modes, each carrying the lowercase string value exposed through getType.
 */
package app.workers;

public enum SyncMode {
    DEFAULT("default"),
    RETRIEVE_NON_EDITABLE("retrieve_non_editable");
    
    public final String type;

    private SyncMode(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
