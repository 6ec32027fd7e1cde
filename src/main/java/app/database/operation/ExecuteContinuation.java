/*
 * Coroutine body used by AsyncDatabaseOperation.execute: withContext calls create to get a copy
 * bound to its completion and scope, then invokeSuspend runs performOperation on the dispatcher's
 * thread and returns its value as the coroutine result.
 */
package app.database.operation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(m = "invokeSuspend", c = "velrato.android.common.structure.data.db.operation.AsyncDatabaseOperation$execute$2", f = "AsyncDatabaseOperation.kt", l = {})
public final class ExecuteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;

    public final AsyncDatabaseOperation operation;

    public ExecuteContinuation(AsyncDatabaseOperation operation, Continuation completion) {
        super(2, completion);
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke makes a fresh instance through create, so one instance is not resumed twice.
        return ((ExecuteContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If resumed with a failure, rethrows it instead of running the database work.
        ResultKt.throwOnFailure(result);
        return operation.performOperation();
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        ExecuteContinuation continuation = new ExecuteContinuation(operation, completion);
        continuation.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) continuation;
    }
}
