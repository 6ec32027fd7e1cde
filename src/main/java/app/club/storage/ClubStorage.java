package app.club.storage;

import app.common.core.structure.data.db.SchemaBase;
import app.common.core.structure.domain.cache.ClubCache;

public class ClubStorage extends SchemaBase
{
    /**
     * This field holds a ClubCache, even though its name is storage.
     */
    public ClubCache storage;
}
