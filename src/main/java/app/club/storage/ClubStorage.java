/*
 * Schema holder for clubs that exposes a ClubCache through its public storage field.
 */
package app.club.storage;

import app.common.core.structure.data.db.SchemaBase;
import common.base.data.club.ClubCache;

public class ClubStorage extends SchemaBase
{
    public ClubCache storage;
}
