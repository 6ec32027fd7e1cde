package app.syvevio.store;

import app.database.SchemaBase;

/**
 * Adds no members of its own; everything comes from SchemaBase.
 */
public class SyveVioStore extends SchemaBase {
}
