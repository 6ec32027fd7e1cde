/*
 * Looks up a single SyveVio definition by its type string. getByType builds a one-row query on the
 * SyveVio table, runs it on the database taken from the application component, and maps the first
 * row with mapper. A missing row or an InvalidCursorException is logged and turned into null, so
 * callers must handle null, and the cursor is closed on every path.
 */
package app.syvevio.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.di.component.ConverterProvider;
import app.common.core.structure.data.db.SchemaBase;
import app.model.sql.SqlQueryBuilder;
import syvevio.mapper.SyveVioDefinitionMapper;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

public class SyveVioDefinitionStorage extends SchemaBase
{
    /**
     * Fetched once by the field initializer, when the object is constructed.
     */
    public SQLiteDatabase database = ViewUtils.getApplicationComponent().database();
    public SyveVioDefinitionMapper mapper;

    @Nullable
    public SyveVioDefinition getByType(String type)
    {
        SqlQueryBuilder queryBuilder = CommonHelpers.createRecordBuilder();

        queryBuilder.appendKeywordList("FROM", new String[]{SyveVioTable.TABLE});
        queryBuilder.appendKeyword("WHERE", SyveVioTable.TYPE);
        queryBuilder.equalTo(type);
        // Only one row is read even if several rows share the type.
        queryBuilder.limit(1);

        SqlQueryBuilder.Query query = queryBuilder.build();

        Cursor cursor = database.rawQuery(query.sql, query.args);
        try {
            if (cursor.moveToFirst()) {
                return mapper.fromCursor(cursor);
            } else {
                CommonUtils.logError("No syvevio definition found for type : " + type);
                return null;
            }
        } catch (InvalidCursorException e) {
            CommonUtils.logError("Invalid cursor found for type : " + type);
            CommonUtils.logThrowable(e);
            return null;
        } finally {
            // Runs after the return value is computed, so the mapper must copy what it needs
            // before the cursor is closed.
            cursor.close();
        }
    }

}
