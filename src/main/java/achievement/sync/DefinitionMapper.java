/*
 * Writes a parsed list of achievement definitions to the database as the flatMap step of
 * DefinitionSyncTask's request chain, and returns the write operation's result, which flatMap uses
 * as the next stage.
 */
package achievement.sync;

import java.util.List;

import app.achievements.definitions.db.operations.WriteAchievementDefinitionOperation;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class DefinitionMapper<T, R> implements Func1 {
    public final DefinitionSyncTask definitionTask;
    @Override
    public Object call(Object o) {
        List list = (List) o;

        // The owning task's data mapper must be injected first; otherwise this throws an exception
        // naming the property, before anything is written.
        if (definitionTask.dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("achievementDefinitionDataMapper");
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(list, "it");

        List achievementDefinition = list;

        Intrinsics.checkParameterIsNotNull(achievementDefinition, "achievementDefinition");
        return new WriteAchievementDefinitionOperation(achievementDefinition).execute();
    }

    public DefinitionMapper(DefinitionSyncTask definitionTask) {
        this.definitionTask = definitionTask;
    }
}
