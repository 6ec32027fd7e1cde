package app.common.core.structure.data.db.operation;

import android.database.sqlite.SQLiteDatabase;

import app.android.common.structure.domain.base.di.injector.CommonInjector;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * One write to the database: {@link #execute()} does it at once and returns the number of rows it
 * touched; {@link #toObservable()} does it on an io thread when subscribed.
 */
public abstract class DatabaseOperation {

    /** Taken from the application component when the operation is built. */
    public final SQLiteDatabase database;

    public DatabaseOperation() {
        database = CommonInjector.getApplicationComponent().database();
    }

    public abstract int execute();

    /** A Single that runs {@link #execute()} on an io thread and emits the number of rows. */
    public Single<Integer> toObservable() {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                try {
                    subscriber.onSuccess(Integer.valueOf(execute()));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /** "column = ?", to be used with {@link #whereArgs(Object)} of the same value. */
    public String whereClause(String column, Object value) {
        return column + " = ?";
    }

    public String[] whereArgs(Object value) {
        return new String[]{String.valueOf(value)};
    }
}
