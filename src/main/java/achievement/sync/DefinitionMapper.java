package achievement.sync;

import java.util.List;

import app.achievements.definitions.db.operations.WriteAchievementDefinitionOperation;
import t1.v.c.i;
import x2.t.g;

/**
 * Writes a downloaded list of achievement definitions to the database and returns the result of
 * that write.
 */
public final class DefinitionMapper<T, R> implements g {
    public final DefinitionSyncTask definitionTask;
    @Override
    public Object call(Object o) {
        List list = (List) o;

        // A missing injected helper throws at once, before anything is written.
        if (definitionTask.dataMapper == null) {
            i.m("achievementDefinitionDataMapper");
            throw null;
        }

        i.b(list, "it");

        // The list is written exactly as received; an empty list still reaches the write
        // operation.
        List achievementDefinition = list;

        i.f(achievementDefinition, "achievementDefinition");
        return new WriteAchievementDefinitionOperation(achievementDefinition).execute();
    }

    public DefinitionMapper(DefinitionSyncTask definitionTask) {
        this.definitionTask = definitionTask;
    }
}
