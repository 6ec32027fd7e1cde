// The base of the queries that read one kind of model from the app's database; each query holds
// the mapper and the user its rows are chosen for.
package app.model.db;

public abstract class BaseQuery<T> {
}
