/*
 * Maps the downloaded joined-groups list to an int by running
 * ReplaceJoinedGroupsAction.replaceJoinedGroups on it inside runBlocking, so the calling Rx thread
 * waits until that coroutine finishes.
 */
package app.groups.sync;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class GroupCountMapper<T, R> implements Func1<T, R> {
    public final JoinedGroupsDownloader $groups;

    public GroupCountMapper(JoinedGroupsDownloader joinedGroupsDownloader) {
        this.$groups = joinedGroupsDownloader;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        JoinedGroupsDownloader joinedGroupsDownloader = this.$groups;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        joinedGroupsDownloader.getClass();
        try {
            // The coroutine's Number result is narrowed to int; an InterruptedException is
            // rethrown through Exceptions.propagate as an unchecked exception.
            return ((Number) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new ReplaceJoinedGroupsAction(joinedGroupsDownloader, list).replaceJoinedGroups((kotlin.coroutines.Continuation) continuation))).intValue();
        } catch (InterruptedException e) {
            throw rx.exceptions.Exceptions.propagate(e);
        }
    }
}
