package app.db.clubmember;

import java.util.List;

import rx.functions.Func1;

/**
 * Keeps the first row of a query result, or null when the query found none.
 */
public final class FirstOrNullMapper<T> implements Func1<List<T>, T> {
    @SuppressWarnings("rawtypes")
    public static final FirstOrNullMapper INSTANCE = new FirstOrNullMapper();

    @Override
    public T call(List<T> rows) {
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }
}
