/*
 * Flat-map step of DownloadActivityDefinitionsMineTask: it turns the fetched list into whatever
 * the task's ActivityDataMapper.map returns, and flatMap then continues with that.
 */
package app.activity.definition.sync;

import java.util.List;

import app.mivolin.schema.ActivityDataMapper;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Maps the downloaded user activity definitions with the task's data mapper.
 */
public final class MineActivityDefinitionsMapper<T, R>
        implements Func1 {

    public final DownloadActivityDefinitionsMineTask task;

    public MineActivityDefinitionsMapper(DownloadActivityDefinitionsMineTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        List responses = (List) o;
        // dataMapper is read from the task when the fetched list arrives, not at construction, so
        // it must be non-null by then.
        ActivityDataMapper dataMapper = task.dataMapper;
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        Intrinsics.checkExpressionValueIsNotNull(responses, "it");
        return dataMapper.map(responses);
    }
}
