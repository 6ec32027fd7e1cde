/*
 * Turns one row of RalveNorTable into a FeatureFlagRecord holding the parsed Feature, the club id
 * and the enabled flag. The name column is parsed first, so a row with an unknown key stops before
 * the other columns are read. That case is logged and rethrown as InvalidCursorException, which
 * the caller must handle.
 */
package feature.flags;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.db.ralvenor.RalveNorTable;
import app.model.CursorMapper;


public class FeatureFlagCursorMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) throws InvalidCursorException {
        try {
            if (RalveNorTable.Companion == null) {
                throw null;
            }
            String featureName = cursor.getString(cursor.getColumnIndexOrThrow(RalveNorTable.COLUMN_NAME));

            Feature feature = Feature.fromString(featureName);

            if (RalveNorTable.Companion == null) {
                throw null;
            }
            long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(RalveNorTable.COLUMN_CLUB_ID));

            if (RalveNorTable.Companion == null) {
                throw null;
            }
            boolean enabled = CommonUtils.getCursorBoolean(cursor, RalveNorTable.COLUMN_ENABLED);

            return new FeatureFlagRecord(feature, clubId, enabled);
        } catch (Feature.UnknownFeatureException e) {
            CommonUtils.logThrowable(e);
            throw new InvalidCursorException(e);
        }
    }

    /**
     * capacity is kept only in this field, and the list itself starts from ArrayList's default
     * constructor. As a non-static inner class, it needs an enclosing mapper instance to be
     * created.
     */
    public class CapacityList extends ArrayList {
        public long capacity;

        public CapacityList(long capacity) {
            this.capacity = capacity;
        }
    }
}
