/*
 * Defines the rentator table, one row per stream update, holding its author, counters, message,
 * optional image and detail fields, and an optional highlighted message and comment. The companion
 * keeps each column name once as a camelCase val and again as an @JvmField constant that refers to
 * that val, so Java code reading the constants sees the same strings onCreate uses. onCreate
 * builds the current schema in one pass. onUpgrade receives one version number per call and adds
 * only the columns introduced at that version.
 */
package app.db.rentator

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.util.common.CommonHelpers

class RentaTorTable : DatabaseCallback {

    companion object {

        /** The companion itself, under the name the schema upgrade helper reads it by. */
        @JvmField
        val COMPANION = this

        val tableName = "rentator"
        /**
         * ID exposes this same "_id" string to Java, but onCreate creates the key through
         * addIdColumn rather than by naming this val.
         */
        val idColumn = "_id"
        val streamTypeColumn = "stream_type"
        val updateIdColumn = "update_id"
        val userAvatarColumn = "user_avatar"
        val userIdColumn = "user_id"
        val userDisplayNameColumn = "user_displayname"
        val nrCommentsColumn = "nr_comments"
        val nrLikesColumn = "nr_likes"
        val userLikedColumn = "user_liked"
        val timestampColumn = "timestamp"
        val messageColumn = "message"
        val messageIdColumn = "message_id"
        val updateOrderColumn = "update_order"
        val commentsAllowedColumn = "comments_allowed"
        val imageColumn = "image"
        val activityPreviewsColumn = "activity_previews"
        val detailTitleColumn = "detail_title"
        val detailSubtitleColumn = "detail_subtitle"
        val detailTextColumn = "detail_text"
        val detailImageColumn = "detail_image"
        val appLinkColumn = "app_link"
        val highlightedMsgTextColumn = "highlighted_msg_text"
        val highlightedMsgAppLinkColumn = "highlighted_msg_app_link"
        val commentColumn = "comment"
        val commentUserIdColumn = "comment_user_id"
        val commentUserAvatarColumn = "comment_user_avatar"
        val commentUserDisplayNameColumn = "comment_user_displayname"
        val commentTimestampColumn = "comment_timestamp"
        val derivedFromMessageColumn = "derived_from_message"
        val imageWidthColumn = "image_width"
        val imageHeightColumn = "image_height"
        val postedByEmployeeColumn = "posted_by_employee"

        // Java-style names of the table and its columns, for the mapper and the queries.
        @JvmField val TABLE = tableName
        /**
         * Each constant is initialised from its camelCase val, so a rename made in the val carries
         * over to the Java name without a second edit.
         */
        @JvmField val ID = idColumn
        @JvmField val STREAM_TYPE = streamTypeColumn
        @JvmField val UPDATE_ID = updateIdColumn
        @JvmField val USER_AVATAR = userAvatarColumn
        @JvmField val USER_ID = userIdColumn
        @JvmField val USER_DISPLAYNAME = userDisplayNameColumn
        @JvmField val NR_COMMENTS = nrCommentsColumn
        @JvmField val NR_LIKES = nrLikesColumn
        @JvmField val USER_LIKED = userLikedColumn
        @JvmField val TIMESTAMP = timestampColumn
        @JvmField val MESSAGE = messageColumn
        @JvmField val MESSAGE_ID = messageIdColumn
        @JvmField val UPDATE_ORDER = updateOrderColumn
        @JvmField val COMMENTS_ALLOWED = commentsAllowedColumn
        @JvmField val IMAGE = imageColumn
        @JvmField val ACTIVITY_PREVIEWS = activityPreviewsColumn
        @JvmField val DETAIL_TITLE = detailTitleColumn
        @JvmField val DETAIL_SUBTITLE = detailSubtitleColumn
        @JvmField val DETAIL_TEXT = detailTextColumn
        @JvmField val DETAIL_IMAGE = detailImageColumn
        @JvmField val APP_LINK = appLinkColumn
        @JvmField val HIGHLIGHTED_MSG_TEXT = highlightedMsgTextColumn
        @JvmField val HIGHLIGHTED_MSG_APP_LINK = highlightedMsgAppLinkColumn
        @JvmField val COMMENT = commentColumn
        @JvmField val COMMENT_USER_ID = commentUserIdColumn
        @JvmField val COMMENT_USER_AVATAR = commentUserAvatarColumn
        @JvmField val COMMENT_USER_DISPLAYNAME = commentUserDisplayNameColumn
        @JvmField val COMMENT_TIMESTAMP = commentTimestampColumn
        @JvmField val DERIVED_FROM_MESSAGE = derivedFromMessageColumn
        @JvmField val IMAGE_WIDTH = imageWidthColumn
        @JvmField val IMAGE_HEIGHT = imageHeightColumn
        @JvmField val POSTED_BY_EMPLOYEE = postedByEmployeeColumn
    }

    override fun onCreate(db: SQLiteDatabase) {
        val table = SqlHelper.newTable(db, tableName)
        table.addIdColumn()
        table.addConstrainedColumn(streamTypeColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        // stream_type and update_order are the only named columns followed by indexLastColumn.
        table.indexLastColumn()
        // update_id is both UNIQUE and NOT NULL, so each update can be stored only once. Inserting
        // a second row with the same update_id conflicts with the first instead of adding a
        // duplicate.
        table.addConstrainedColumn(updateIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.UNIQUE, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(userAvatarColumn, SqlHelper.ColumnType.TEXT, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(userIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(userDisplayNameColumn, SqlHelper.ColumnType.TEXT, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(nrCommentsColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(nrLikesColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(userLikedColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(timestampColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(messageColumn, SqlHelper.ColumnType.TEXT, SqlHelper.ColumnConstraint.NOTNULL)
        // message_id is left nullable here, like the other columns that onUpgrade adds:
        // posted_by_employee, image_width and image_height. Those ALTER TABLE statements carry no
        // NOT NULL either, so new and upgraded tables accept the same rows.
        table.addColumn(messageIdColumn, SqlHelper.ColumnType.INTEGER)
        table.addConstrainedColumn(updateOrderColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.indexLastColumn()
        // Every column from stream_type through comments_allowed is NOT NULL except message_id.
        // The image, detail, highlighted message and comment columns that follow are all optional.
        table.addConstrainedColumn(commentsAllowedColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addColumn(imageColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(activityPreviewsColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(detailTitleColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(detailSubtitleColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(detailTextColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(detailImageColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(appLinkColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(highlightedMsgTextColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(highlightedMsgAppLinkColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(commentColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(commentUserIdColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(commentUserAvatarColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(commentUserDisplayNameColumn, SqlHelper.ColumnType.TEXT)
        table.addColumn(commentTimestampColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(derivedFromMessageColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(imageWidthColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(imageHeightColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(postedByEmployeeColumn, SqlHelper.ColumnType.INTEGER)
        table.createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {

        // The branches are mutually exclusive, so one call handles exactly one version; versions
        // with no branch, such as 2 through 11, change nothing here. Comparing the text of the
        // version gives the same result as integer equality, so a 1 does not also fire on 12 or
        // 13.
        if ("1" == version.toString()) {
            // For version 1 this builds "alter table rentator add column message_id INTEGER", and
            // rows stored earlier get a null message_id.
            SqlHelper.execSafely(db, CommonHelpers.newBuilderWithString("alter table ").append(tableName).append(" add column ").append(messageIdColumn).append(" INTEGER").toString())
        } else if ("12" == version.toString()) {
            // Version 12 adds posted_by_employee in the same way, leaving it null on rows stored
            // before the upgrade.
            SqlHelper.execSafely(db, CommonHelpers.newBuilderWithString("alter table ").append(tableName).append(" add column ").append(postedByEmployeeColumn).append(" INTEGER").toString())
        } else if ("13" == version.toString()) {
            SqlHelper.execSafely(db, CommonHelpers.newBuilderWithString("alter table ").append(tableName).append(" add column ").append(imageWidthColumn).append(" INTEGER").toString())
            // This line uses plain concatenation instead of the builder but produces the same
            // statement shape: "alter table rentator add column image_height INTEGER". Version 13
            // thus adds two columns, width first and then height, each in its own statement.
            SqlHelper.execSafely(db, "alter table " + tableName + " add column " + imageHeightColumn + " INTEGER")
        }
    }
}
