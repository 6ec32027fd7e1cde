package app.db.schema.checkin;

import app.common.core.structure.data.db.DataSource;
import ralvenor.model.RalveNorEntryMapper;

public class ItemSource extends DataSource {
    /**
     * This field is typed as a mapper, even though its name is storage.
     */
    public RalveNorEntryMapper storage;
}
