/*
 * Builds NotificationItem objects from two sources: a database cursor row, read by column name,
 * and a list of API JSON models. Both paths pass the same nine values to the NotificationItem
 * constructor in the same order. Rows read from the cursor keep their stored dirty flag. Items
 * built from JSON are always created with dirty set to false. JSON timestamps are read as
 * milliseconds.
 */
package notificationmapper;

import android.database.Cursor;

import app.model.CursorMapper;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationMapper implements CursorMapper<NotificationItem>, CursorMapper.CursorConverter {

    @Override
    public NotificationItem fromCursor(Cursor cursor) {

        // The cursor must already be positioned on a row, because this method never moves it.
        // getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent, so
        // the query must select every column read here.
        String guid = cursor.getString(cursor.getColumnIndexOrThrow("push_notification_guid"));

                String text = cursor.getString(cursor.getColumnIndexOrThrow("notification_text"));
                String image = cursor.getString(cursor.getColumnIndexOrThrow("notification_image"));
                String deeplink = cursor.getString(cursor.getColumnIndexOrThrow("deeplink"));

                boolean isRead = CommonUtils.getCursorBoolean(cursor, "viewed");
                boolean isClicked = CommonUtils.getCursorBoolean(cursor, "clicked");
                boolean isDeleted = CommonUtils.getCursorBoolean(cursor, "deleted");
                boolean isDirty = CommonUtils.getCursorBoolean(cursor, "dirty");
        Timestamp timestamp = CommonHelpers.readRecordFromCursor(cursor, "timestamp", Timestamp.Companion);
        
        return new NotificationItem(guid, text, image, deeplink, isRead, isClicked, isDeleted, isDirty, timestamp);    }

    @Override
    public List fromJsonModels(List jsonModels) {
        List<NotificationItem> notifications = new ArrayList<>();
        for (int i = 0; i < jsonModels.size(); i++) {
            NotificationJsonModel jsonModel = (NotificationJsonModel) jsonModels.get(i);

            Timestamp timestamp = Timestamp.Companion.fromMillis(jsonModel.timestamp);
            NotificationItem item = new NotificationItem(
                    jsonModel.guid,
                    jsonModel.text,
                    jsonModel.image,
                    jsonModel.deeplink,
                    jsonModel.viewed,
                    jsonModel.clicked,
                    jsonModel.deleted,
                    false,
                    timestamp
            );

            notifications.add(item);
        }
        return notifications;
    }
}
