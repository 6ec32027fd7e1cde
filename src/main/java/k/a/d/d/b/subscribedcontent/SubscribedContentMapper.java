/*
 * Builds one SubscribedContent from the cursor's current row, reading the columns named by
 * ClubSubscribedContentTable.
 */
package k.a.d.d.b.subscribedcontent;

import android.database.Cursor;

import app.db.clubcontent.ClubSubscribedContentTable;
import app.model.CursorMapper;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribedContentMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) {
        // Never moves the cursor, so the caller must position it on a row first.
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubSubscribedContentTable.CLUB_ID));
        long contentClubId = cursor.getLong(cursor.getColumnIndexOrThrow(ClubSubscribedContentTable.CONTENT_CLUB_ID));
        // If this read gives null, the SubscribedContent constructor throws.
        String contentType = CommonHelpers.readStringColumn(cursor, ClubSubscribedContentTable.CONTENT_TYPE, "CursorHelper.getString(c…ontentTable.CONTENT_TYPE)");
        return new SubscribedContent(clubId, contentClubId, contentType);
    }
}
