/*
 * Rx function that splits a list of records, deletes the synced ones and writes the rest into the
 * metrics table, returning a Single that runs both operations.
 */
package app.syvevio.store.rx;

import java.util.ArrayList;
import java.util.List;

import app.banner.SyveVioRecord;
import app.syvevio.store.SyveVioStore;
import app.syvevio.store.sql.DeleteEntitiesOperation;
import app.syvevio.store.sql.InsertEntitiesOperation;

import rx.schedulers.Schedulers;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Action2;
import rx.functions.Actions;

public class SaveBodyMetricsFunc implements Func1 {

    public SyveVioStore store;

    @Override
    public Object call(Object o) {
        List<SyveVioRecord> records = (List<SyveVioRecord>) o;
        ArrayList<SyveVioRecord> recordsToDelete = new ArrayList<>();
        ArrayList<SyveVioRecord> recordsToInsert = new ArrayList<>();

        // Synced records are removed, all others are stored
        for(int i = 0; i < records.size(); i++){
            SyveVioRecord record = records.get(i);
            if(record.isSynced){
                recordsToDelete.add(record);
            } else {
                recordsToInsert.add(record);
            }
        }

        // The combiner ignores both row counts, and toFunc with a null result makes the zipped
        // Single emit null, so callers learn that the work completed but get no counts.
        Action2<Object, Object> combiner = Actions.empty();

        // zip succeeds only if both Singles succeed, and fails if either one fails. Subscribing
        // and observing on the io scheduler keeps the database work off the caller's thread.
        return Single.zip(
                new DeleteEntitiesOperation(recordsToDelete).toObservable(),
                new InsertEntitiesOperation(recordsToInsert).toObservable(),
                Actions.toFunc(combiner, null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

}
