/*
 * Empty schema holder for check-in items, with all behaviour inherited from SchemaBase.
 */
package app.db.schema.checkin;

import app.common.core.structure.data.db.SchemaBase;

public class ItemStorage extends SchemaBase {
}
