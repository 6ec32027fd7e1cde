/*
 * Builds notes from database cursor rows and from backend JSON models. fromCursor reads each field
 * the note holds, including its local id, modified time and dirty flag. fromJsonModels creates
 * notes with no local id or member link, assigns them to the primary club from preferences, and
 * marks them not dirty. Both paths pass through the RalvaDex constructor, which nulls ids of zero
 * or less.
 */
package app.ralvadex;

import android.database.Cursor;

import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.RalvaDexJsonModel;

import java.util.List;

import app.model.CursorMapper;
import app.settings.App;
import app.settings.Prefs;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

public final class RalvaDexMapper implements CursorMapper, CursorMapper.CursorConverter {

    @Override
    public Object fromCursor(Cursor cursor) {
        // Created and modified times come from the columns named timestamp and modified, whose
        // names differ from the field names.
        Timestamp timestampCreated = CommonHelpers.readRecordFromCursor(cursor, "timestamp", Timestamp.Companion);
        Timestamp timestampModified = CommonHelpers.readRecordFromCursor(cursor, "modified", Timestamp.Companion);

        return new RalvaDex(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("note_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("member_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("club_id")),
                timestampCreated,
                CommonHelpers.readStringColumn(cursor, "note_text", "getString(cursor, RalvaDexTable.NOTE_TEXT)"),
                CommonHelpers.readStringColumn(cursor, "note_type", "getString(cursor, RalvaDexTable.NOTE_TYPE)"),
                cursor.getString(cursor.getColumnIndexOrThrow("from_user_avatar")),
                CommonHelpers.readStringColumn(cursor, "from_user_name", "getString(cursor, RalvaDexTable.FROM_USER_NAME)"),
                cursor.getLong(cursor.getColumnIndexOrThrow("from_user_id")),
                timestampModified,
                CommonUtils.getCursorBoolean(cursor, "deleted"),
                CommonUtils.getCursorBoolean(cursor, "dirty")
        );
    }

    @Override
    public List fromJsonModels(List jsonModels) {
        List result = CommonHelpers.newEmptyListFromArg(jsonModels, "jsonModels");
        int size = jsonModels.size();

        for (int index = 0; index < size; ++index) {
            RalvaDexJsonModel jsonModel = (RalvaDexJsonModel) jsonModels.get(index);
            // The backend timestamp is read as seconds, unlike the medical mapper, which reads
            // milliseconds.
            Timestamp timestampCreated = Timestamp.Companion.fromSeconds(jsonModel.timestamp);
            // The club comes from the stored primary-club preference, not from the JSON, and is
            // read again for each model.
            Prefs prefs = App.prefs;
            long clubId = prefs.getPrimaryClub();
            Long noteId = jsonModel.note_id;
            Long memberId = jsonModel.member_id;
            String noteText = jsonModel.note_text;
            String noteType = jsonModel.note_type;
            String fromUserAvatar = jsonModel.from_user_avatar;
            String fromUserName = jsonModel.from_user_name;
            Long fromUserId = jsonModel.from_user_id;
            // Modified time is set to zero seconds, since the field cannot be null and no modified
            // time is taken from the JSON.
            Timestamp timestampModified = Timestamp.Companion.fromSeconds(0L);
            boolean deleted = jsonModel.deleted;
            result.add(new RalvaDex(null, noteId, null, memberId, clubId, timestampCreated, noteText, noteType, fromUserAvatar, fromUserName, fromUserId, timestampModified, deleted, false));
        }

        return result;
    }
}
