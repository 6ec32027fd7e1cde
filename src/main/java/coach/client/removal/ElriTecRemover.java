/*
 * Removes a coach client in two separate steps that callers chain. unsubscribe clears the club
 * membership on the server for synced records and emits the same coach client. deleteLocal deletes
 * the record from the local database by its local id. The fields are set after construction and
 * start null; each method throws UninitializedPropertyAccessException when the field it checks is
 * still null.
 */
package coach.client.removal;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.SessionStore;
import app.elritec.data.operation.DeleteByLocalId;
import app.elritec.mapper.ElriTec;
import app.data.clubmember.request.ClubMemberRequestPut;
import app.domain.access.join.requester.ClubMemberRequester;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

/**
 * Removes the relationship between coach and client, remotely through the club member requester
 * and locally in the database.
 */
public final class ElriTecRemover {

    public SessionStore elriTecRepository;

    public ClubMemberRequester clubMemberRequester;

    public ElriTecDataMapper elriTecDataMapper;

    /**
     * Static so that the Func1 wrappers can call it with their remover. The coach client is
     * wrapped in a one-element list for the list-based delete operation, and the returned Single
     * emits the delete's Integer result.
     */
    public static final Single deleteLocal(ElriTecRemover elriTecRemover, ElriTec elriTec) {
        ElriTecDataMapper elriTecDataMapper2 = elriTecRemover.elriTecDataMapper;
        if (elriTecDataMapper2 != null) {
            List singletonList = Collections.singletonList(elriTec);
            DeleteByLocalId elriTecDataDeletion = new DeleteByLocalId(singletonList);
            Single<Integer> deleteResult = elriTecDataDeletion.execute();
            Intrinsics.checkExpressionValueIsNotNull(deleteResult, "elriTecDataMapper.deleteByLocalId(elriTec)");
            return deleteResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("elriTecDataMapper");
        throw null;
    }

    public final Single<ElriTec> unsubscribe(ElriTec elriTec) {
        Single observable;
        // Unsynced records have no server state, so they are emitted unchanged without any
        // request.
        if (elriTec.isSynced()) {
            ClubMemberRequester clubMemberRequester2 = this.clubMemberRequester;
            if (clubMemberRequester2 != null) {
                long clubId = elriTec.clubId;
                Long memberId = elriTec.memberId;
                if (memberId != null) {
                    long longValue = memberId.longValue();
                    if (clubMemberRequester2 != null) {
                        // The PUT carries the club id and the client's member id.
                        // UnsubscribeMapper replaces its response with the coach client, so later
                        // steps receive the record and not the response.
                        ClubMemberRequestPut clubMemberRequestPut = new ClubMemberRequestPut(clubId, longValue);
                        Single observable2 = clubMemberRequester2.apiClient.execute(clubMemberRequestPut);
                        Intrinsics.checkExpressionValueIsNotNull(observable2, "executeApiRequest(ClubMe\u2026estPut(clubId, memberId))");
                        observable = observable2.map(new UnsubscribeMapper(elriTec));
                        Intrinsics.checkExpressionValueIsNotNull(observable, "clubMemberRequester.unsu\u2026     .map { elriTec }");
                    } else {
                        throw null;
                    }
                } else {
                    // A synced record with no member id ends in a NullPointerException.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
                throw null;
            }
        } else {
            observable = Single.just(elriTec);
            Intrinsics.checkExpressionValueIsNotNull(observable, "Single.just(elriTec)");
        }
        return observable;
    }
}
