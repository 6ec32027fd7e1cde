/*
 * Base for database work done off the main thread: a subclass supplies performOperation, which
 * reads or writes the app database, and emitResult, which turns its value into a single's outcome.
 * asSingle and its aliases run both steps on the Rx io scheduler and log errors, while the
 * suspending execute runs only performOperation on the coroutine IO dispatcher and returns its
 * value directly.
 */
package app.database.operation;

import android.database.sqlite.SQLiteDatabase;

import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.di.component.ConverterProvider;
import app.rx.ErrorLogger;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public abstract class AsyncDatabaseOperation<Result> {
    public final SQLiteDatabase database;

    public AsyncDatabaseOperation() {
        // Taken from the application component when the operation is constructed, so that
        // component must already exist.
        database = ((ConverterProvider) CommonInjector.getApplicationComponent()).database();
    }

    public abstract Result performOperation();

    public abstract void emitResult(Result result, SingleSubscriber<? super Result> subscriber);

    public final Object execute(Continuation<? super Result> continuation) {
        // emitResult is skipped on this path, so any check a subclass makes there does not apply
        // to coroutine callers.
        return BuildersKt.withContext(Dispatchers.getIO(), new ExecuteContinuation(this, null), continuation);
    }

    public final Single<Result> asSingle() {
        Single.OnSubscribe<Result> onSubscribe = new Single.OnSubscribe<Result>() {
            @Override
            public void call(SingleSubscriber<? super Result> subscriber) {
                AsyncDatabaseOperation<Result> operation = AsyncDatabaseOperation.this;
                Result result = operation.performOperation();
                operation.emitResult(result, subscriber);
            }
        };
        return Single.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(new ErrorLogger());
    }

    /**
     * The same Single as {@link #asSingle()}, under the names other callers use.
     */
    public final Single<Result> asObservable() {
        return asSingle();
    }

    public final Single<Result> execute() {
        return asSingle();
    }

    /** The same Single as {@link #asSingle()}, under the name the metric list uses. */
    public final Single<Result> createOperation() {
        return asSingle();
    }

    /**
     * Pairs with toSelectionArgs so the placeholder count matches the argument count: for column
     * club_id and id 7 they give "club_id = ?" with {"7"}, and for a null id "club_id IS NULL"
     * with no arguments.
     */
    public final String buildIdSelection(String entityIdColumnName, Long entityId) {
        if (entityId == null) {
            return String.format("%s IS NULL", entityIdColumnName);
        }
        return String.format("%s = ?", entityIdColumnName);
    }

    public final String[] toSelectionArgs(Long entityId) {
        return entityId != null ? new String[]{String.valueOf(entityId.longValue())} : new String[0];
    }
}
