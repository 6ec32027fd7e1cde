// The groups table (fitgroup) of the app's database: the groups the member joined and the others the app has seen.
package app.groups.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.group.Group;
import app.group.GroupMapper;
import velrato.android.common.structure.domain.db.group.GroupTable;

/** Reads and writes the groups table. */
public class GroupsStore {

    /** The app's database; the sync sets it. */
    public SQLiteDatabase database;

    public GroupMapper groupMapper = new GroupMapper();

    /** The stored groups the member has joined. */
    public List<Group> findJoined() {
        List<Group> joined = new ArrayList<>();
        try (Cursor cursor = database.query(GroupTable.TABLE_NAME, null, "joined = ?", new String[]{"1"}, null, null, null)) {
            while (cursor.moveToNext()) {
                joined.add(groupMapper.fromCursor(cursor));
            }
        }
        return joined;
    }

    /** Writes the group's row (replacing the stored one of its id); true when written. */
    public boolean save(Group group) {
        ContentValues values = new ContentValues();
        values.put("group_id", group.id);
        values.put("name", group.name);
        values.put("descr", group.descr);
        values.put("language", group.language);
        values.put("joinable", group.joinable ? 1 : 0);
        values.put("allowed_to_comment", group.allowedToComment ? 1 : 0);
        values.put("allowed_to_post", group.allowedToPost ? 1 : 0);
        values.put("nr_members", group.nrMembers);
        values.put("joined", group.joined ? 1 : 0);
        values.put("pending_invitation", group.pendingInvitation ? 1 : 0);
        values.put("club_id", group.clubId);
        values.put("avatar", group.avatar);
        values.put("header_image", group.headerImage);
        return database.replace(GroupTable.TABLE_NAME, null, values) != -1;
    }

    /** Marks the stored group as one the member no longer belongs to. */
    public int markLeft(int groupId) {
        ContentValues values = new ContentValues();
        values.put("joined", 0);
        return database.update(GroupTable.TABLE_NAME, values, "group_id = ?", new String[]{String.valueOf(groupId)});
    }
}
