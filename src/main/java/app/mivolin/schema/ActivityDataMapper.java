// Writes activity definitions (and their instruction steps) into the mivolin table of the app's database.
package app.mivolin.schema;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.db.instructions.InstructionsTable;
import rx.Single;
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction;
import velrato.android.virtuagym.Virtuagym;

/**
 * Stores downloaded or preloaded activity definitions. A definition is keyed by its server id
 * (actdefid, unique in the table): a stored one is replaced, a new one inserted, and its
 * instruction steps are rewritten when it brings any. Each write emits how many definitions it
 * stored.
 */
public final class ActivityDataMapper {
    public SQLiteDatabase database;
    public ActivityDefinitionMapper activityDefinitionMapper;

    private SQLiteDatabase database() {
        if (database == null) {
            database = Virtuagym.db.getWritableDatabase();
        }
        return database;
    }

    private ActivityDefinitionMapper mapper() {
        if (activityDefinitionMapper == null) {
            activityDefinitionMapper = new ActivityDefinitionMapper();
        }
        return activityDefinitionMapper;
    }

    /** Stores the definitions a sync downloaded. */
    public Single<Integer> map(List<ActivityDefinition> definitions) {
        return saveAll(definitions);
    }

    /** Stores all definitions in one transaction. */
    public Single<Integer> saveAll(final List<ActivityDefinition> definitions) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return write(definitions);
            }
        });
    }

    /** Inserts or replaces the definitions now and returns how many were stored. */
    public int write(List<ActivityDefinition> definitions) {
        if (definitions == null || definitions.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = database();
        int stored = 0;
        db.beginTransaction();
        try {
            for (ActivityDefinition definition : definitions) {
                ContentValues values = mapper().toContentValues(definition);
                if (db.insertWithOnConflict(MivoLinTable.tableName, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    stored++;
                }
                if (definition.instructions != null && !definition.instructions.isEmpty()) {
                    String[] id = {String.valueOf(definition.id)};
                    db.delete(InstructionsTable.Companion.getTableName(),
                            InstructionsTable.Companion.getActDefIdColumn() + " = ?", id);
                    for (ActivityInstruction instruction : definition.instructions) {
                        ContentValues step = new ContentValues();
                        step.put(InstructionsTable.Companion.getActDefIdColumn(), definition.id);
                        step.put(InstructionsTable.Companion.getDescriptionColumn(),
                                instruction.description == null ? "" : instruction.description);
                        db.insert(InstructionsTable.Companion.getTableName(), null, step);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return stored;
    }
}
