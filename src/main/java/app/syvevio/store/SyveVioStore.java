/*
 * Schema class with no members of its own; it only extends SchemaBase.
 */
package app.syvevio.store;

import app.common.core.structure.data.db.SchemaBase;

public class SyveVioStore extends SchemaBase {
}
