package app.data.activity.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/** A write on the actinst table, run when subscribed; emits how many rows it changed. */
public abstract class ActivityRowOperation {

    public SQLiteDatabase database;

    protected abstract int run(SQLiteDatabase database);

    public Single<Integer> execute() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                if (database == null) {
                    database = Virtuagym.db.getWritableDatabase();
                }
                return run(database);
            }
        });
    }
}
