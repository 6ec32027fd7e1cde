/*
 * Batch operation that writes each given Club and replaces any stored copy. For each club it
 * deletes the old club row and its subscribed-content rows, inserts one subscribed-content row per
 * entry in featureTags, then inserts the club row that clubMapper converts. The constructor builds
 * the ClubMapper by hand with a feature-flag cursor mapper and a subscribed-content mapper, and it
 * builds a component from the application component.
 */
package app.club.storage.write;

import java.util.List;

import android.content.ContentValues;

import app.common.core.structure.data.db.operation.BatchDatabaseOperation;
import app.club.storage.ClubTable;
import app.db.clubcontent.ClubSubscribedContentTable;
import app.club.mapping.Club;
import app.club.mapping.ClubMapper;
import feature.flags.FeatureFlagCursorMapper;
import k.a.d.d.b.subscribedcontent.SubscribedContent;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import app.ui.extensions.ViewUtils;
import app.common.core.structure.injection.component.ComponentBuilder;

public class ClubInsert extends BatchDatabaseOperation
{
    public ClubMapper clubMapper;

    public ClubInsert(List list)
    {
        super(list);

        ComponentBuilder.Builder builder = ComponentBuilder.builder();
        builder.applicationComponent = ViewUtils.getApplicationComponent();
        ComponentBuilder component = (ComponentBuilder) builder.build();
        ClubMapper clubMapper = new ClubMapper();
        clubMapper.ralveNorMapper = new FeatureFlagCursorMapper();
        SubscribedContentMapper subscribedContentMapper = new SubscribedContentMapper();
        component.settings();
        clubMapper.clubSubscribedContentMapper = subscribedContentMapper;
        this.clubMapper = clubMapper;
    }

    @Override
    public int executeOnItem(Object club)
    {
        long clubId = ((Club) club).id;
        // Remove any existing row for this club before inserting it again
        database.delete(ClubTable.TABLE,
                whereClause(ClubTable.ID, clubId),
                whereArgs(clubId)
        );
        // The club's subscribed content is replaced with it: one row per content club and type.
        database.delete(ClubSubscribedContentTable.TABLE,
                whereClause(ClubSubscribedContentTable.CLUB_ID, clubId),
                whereArgs(clubId)
        );
        // featureTags is iterated without a null check, so it must be non-null. Each row takes its
        // club ID from the content entry itself, not from the Club's id.
        for (SubscribedContent content : ((Club) club).featureTags) {
            ContentValues values = new ContentValues();
            values.put(ClubSubscribedContentTable.CLUB_ID, content.clubId);
            values.put(ClubSubscribedContentTable.CONTENT_CLUB_ID, content.contentClubId);
            values.put(ClubSubscribedContentTable.CONTENT_TYPE, content.contentType);
            database.insert(ClubSubscribedContentTable.TABLE, null, values);
        }
        long result = database.insert(ClubTable.TABLE, null, clubMapper.toContentValues((Club) club));
        // A positive row ID counts as one stored club. Zero or a negative result counts as none.
        return result > 0 ? 1 : 0;
    }
}
