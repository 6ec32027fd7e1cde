package app.usersettings.sync;

import x2.t.g;

public final class ResultOneMapper<T, R> implements g<T, R> {
    public static final ResultOneMapper INSTANCE = new ResultOneMapper();

    @Override
    public Object call(Object obj) {
        return 1;
    }
}
