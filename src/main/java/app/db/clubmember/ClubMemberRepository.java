package app.db.clubmember;

import android.content.ContentValues;

import java.util.List;

import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.util.common.CommonHelpers;
import club.cytalor.ClubProfile;
import club.cytalor.ClubProfileCursorMapper;
import rx.Observable;
import velrato.android.virtuagym.Virtuagym;

/**
 * The club_member table: the clubs the user is a member of, read as ClubProfile rows.
 */
public final class ClubMemberRepository {

    /** The rows the query selects from club_member, in the query's order. */
    @SuppressWarnings("unchecked")
    public Observable<List<ClubProfile>> select(SqlQueryBuilder.Query query) {
        return CommonHelpers.createRecordObservable(query)
                .map(new MapEntitiesFunction<ClubProfile>(new ClubProfileCursorMapper()))
                .toObservable();
    }

    /**
     * Stores a membership, replacing the row of the same member id (member_id is unique).
     *
     * @return the row id, or -1 when it could not be written
     */
    public long save(ClubProfile profile) {
        ContentValues values = new ContentValues();
        values.put(ClubMemberTable.COLUMN_USER_ID, profile.userId);
        values.put(ClubMemberTable.COLUMN_MEMBER_ID, profile.memberId);
        values.put(ClubMemberTable.COLUMN_CLUB_ID, profile.clubId);
        values.put(ClubMemberTable.COLUMN_SUPER_CLUB_ID, profile.superClubId);
        values.put(ClubMemberTable.COLUMN_EXTERNAL_MEMBER_ID, profile.externalMemberId);
        values.put(ClubMemberTable.COLUMN_CLUB_MEMBER_ID, profile.clubMemberId);
        if (profile.memberPro == null) {
            values.putNull(ClubMemberTable.COLUMN_MEMBER_PRO);
        } else {
            values.put(ClubMemberTable.COLUMN_MEMBER_PRO, profile.memberPro ? 1 : 0);
        }
        return Virtuagym.db.getWritableDatabase().replace(ClubMemberTable.TABLE_NAME, null, values);
    }
}
