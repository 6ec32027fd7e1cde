/*
 * Reads one club membership row from the current cursor position into a ClubProfile. It takes the
 * user, member and club ids, an optional superClubId, two string identifiers and a pro flag. The
 * cursor must be non-null and already positioned on a row. Every column must be in its projection,
 * because getColumnIndexOrThrow throws IllegalArgumentException for a missing one.
 */
package club.cytalor;

import android.database.Cursor;

import app.util.CommonUtils;
import app.db.clubmember.ClubMemberTable;
import app.model.CursorMapper;

import kotlin.jvm.internal.Intrinsics;

public final class ClubProfileCursorMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        // Rejects a null cursor at the start through the Kotlin intrinsic, instead of failing at
        // the first column read.
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        if (ClubMemberTable.Companion == null) {
            throw null;
        } else {
            long userId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_USER_ID));
            if (ClubMemberTable.Companion == null) {
                throw null;
            } else {
                long memberId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_MEMBER_ID));
                if (ClubMemberTable.Companion == null) {
                    throw null;
                } else {
                    long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_CLUB_ID));
                    if (ClubMemberTable.Companion == null) {
                        throw null;
                    } else {
                        // getLong returns 0 for SQL NULL, so a NULL column is checked first and
                        // mapped to a null superClubId.
                        int superClubIdIndex = cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_SUPER_CLUB_ID);
                        Long superClubId = cursor.isNull(superClubIdIndex) ? null : cursor.getLong(superClubIdIndex);
                        if (ClubMemberTable.Companion == null) {
                            throw null;
                        } else {
                            // Unlike superClubId, the string ids are passed on exactly as
                            // getString returns them, with no separate NULL check.
                            String externalMemberId = cursor.getString(cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_EXTERNAL_MEMBER_ID));
                            if (ClubMemberTable.Companion == null) {
                                throw null;
                            } else {
                                String clubMemberId = cursor.getString(cursor.getColumnIndexOrThrow(ClubMemberTable.COLUMN_CLUB_MEMBER_ID));
                                if (ClubMemberTable.Companion == null) {
                                    throw null;
                                } else {
                                    Boolean memberPro = CommonUtils.getCursorBoolean(cursor, ClubMemberTable.COLUMN_MEMBER_PRO);
                                    return new ClubProfile(userId, memberId, clubId, superClubId, externalMemberId, clubMemberId, memberPro);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
