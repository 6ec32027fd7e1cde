/*
 * Reads all check-in barcode rows through readAll and turns each into a RalveNorEntry with the
 * mapper in the storage field, which must be set first.
 */
package app.db.schema.checkin;

import java.util.List;

import app.common.core.structure.data.db.DataSource;
import ralvenor.model.RalveNorEntry;
import ralvenor.model.RalveNorEntryMapper;

public class ItemSource extends DataSource {
    public RalveNorEntryMapper storage;

    /** The stored check-in cards, oldest first. */
    public List<RalveNorEntry> getItems() {
        return readAll(CheckInBarcodeTable.TABLE, storage);
    }
}
