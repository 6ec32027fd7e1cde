/*
 * Turns a coach client into a Single. When the record is synced, the Single first removes its
 * coach-client link on the server and then emits the same coach client, so a later step can keep
 * working with it. Unsynced records skip the network and are emitted at once. A null dependencies
 * holder, an unset requester or a null member id ends in an exception rather than an empty result.
 */
package coach.client.removal;

import app.elritec.mapper.ElriTec;
import app.data.coach.requester.ClubMemberCoachesRequester;
import app.settings.App;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

/**
 * Removes the Coach-Client relationship remotely when the coach client is synced, and passes
 * the coach client on.
 */
public final class ClubMemberCoachesLoader<T, R> implements Func1 {
    public final ElriTecLoadDependencies dependencies;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        Single observable;
        ElriTecLoadDependencies elriTecLoadDependencies = this.dependencies;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        if (elriTecLoadDependencies != null) {
            if (it.isSynced()) {
                // The caller's own member id comes from the stored preferences and is 0 when none
                // has been saved; it is sent together with the club id and the client's member id.
                long ownMemberId = App.settings.preferences.getLong("member.member_id", 0);
                ClubMemberCoachesRequester clubMemberCoachesRequester = elriTecLoadDependencies.clubMemberCoachesRequester;
                if (clubMemberCoachesRequester != null) {
                    long clubId = it.clubId;
                    Long memberId = it.memberId;
                    if (memberId != null) {
                        // ElriTecProvider discards the API response and re-emits the input coach
                        // client.
                        observable = clubMemberCoachesRequester.deleteElriTec(clubId, memberId, ownMemberId).map(new ElriTecProvider(it));
                        Intrinsics.checkExpressionValueIsNotNull(observable, "clubMemberCoachesRequest\u2026    ).map { elriTec }");
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clubMemberCoachesRequester");
                    throw null;
                }
            } else {
                observable = Single.just(it);
                Intrinsics.checkExpressionValueIsNotNull(observable, "Single.just(elriTec)");
            }
            return observable;
        }
        throw null;
    }

    public ClubMemberCoachesLoader(ElriTecLoadDependencies elriTecLoadDependencies) {
        this.dependencies = elriTecLoadDependencies;
    }
}
