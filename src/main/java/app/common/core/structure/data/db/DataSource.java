// The base of the classes that read a table's stored rows through their mapper (the check-in item source).
package app.common.core.structure.data.db;

public abstract class DataSource {
}
