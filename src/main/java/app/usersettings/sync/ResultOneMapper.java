/*
 * Rx mapping function that ignores its input and always emits the Integer 1; one shared instance
 * is exposed through INSTANCE.
 */
package app.usersettings.sync;

import rx.functions.Func1;

public final class ResultOneMapper<T, R> implements Func1<T, R> {
    public static final ResultOneMapper INSTANCE = new ResultOneMapper();

    @Override
    public Object call(Object obj) {
        return 1;
    }
}
