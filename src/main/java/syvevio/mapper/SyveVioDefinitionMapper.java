/*
 * Builds SyveVioDefinition objects from server JSON models and from database cursor rows, and
 * turns them back into ContentValues for the same table. Both read paths turn an unsupported unit
 * type into a checked exception. The JSON path wraps it as InvalidJsonModelException, which
 * fromJsonModels logs before dropping that model; the cursor path rethrows it as
 * InvalidCursorException. Flags travel as integers: only 1 means true when read from JSON, and 1
 * or 0 is written to the table.
 */
package syvevio.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.SyveVioDefinitionJsonModel;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.syvevio.storage.SyveVioTable;
import app.dialog.picker.Increment;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns server JSON models and database rows into SyveVioDefinition objects.
 */
public final class SyveVioDefinitionMapper implements CursorMapper, CursorMapper.CursorConverter {
    @Override
    public List fromJsonModels(List list) {
        // The result list comes from CommonHelpers.newEmptyListFromArg with the argument name
        // "jsonModels", and definitions are added in input order.
        ArrayList newListFromArg = CommonHelpers.newEmptyListFromArg(list, "jsonModels");
        for (SyveVioDefinitionJsonModel syveVioDefinitionJsonModel : (List<SyveVioDefinitionJsonModel>) list) {
            SyveVioDefinition syveVioDefinition = null;
            try {
                syveVioDefinition = fromJsonModel(syveVioDefinitionJsonModel);
            } catch (InvalidJsonModelException e) {
                // A model that fails conversion is logged and skipped, so the result can be
                // shorter than the input. For example, three models with the middle one of an
                // unsupported type give two definitions, still in their original order.
                CommonUtils.logThrowable(e);
            }
            if (syveVioDefinition != null) {
                newListFromArg.add(syveVioDefinition);
            }
        }
        return newListFromArg;
    }

    /**
     * Rejects a null model through Kotlin's parameter check, then copies fields straight across.
     * The JSON key becomes the first constructor argument, the same one fromCursor fills from the
     * TYPE column.
     */
    public SyveVioDefinition fromJsonModel(SyveVioDefinitionJsonModel syveVioDefinitionJsonModel) throws InvalidJsonModelException {
        Intrinsics.checkParameterIsNotNull(syveVioDefinitionJsonModel, "jsonModel");
        try {
            String key = syveVioDefinitionJsonModel.key;
            String name = syveVioDefinitionJsonModel.name;
            // An integer type with no matching UnitType makes getUnitTypeByInt throw
            // UnsupportedUnitType, which is caught below.
            SyveVioDefinition.UnitType unitTypeByInt = SyveVioDefinition.UnitType.getUnitTypeByInt(syveVioDefinitionJsonModel.type);
            Intrinsics.checkExpressionValueIsNotNull(unitTypeByInt, "UnitType.getUnitTypeByInt(type)");
            // proOnly and readOnly are true only for exactly 1, so 0, 2 and -1 all read as false.
            return new SyveVioDefinition(key, name, unitTypeByInt, syveVioDefinitionJsonModel.unitMetric, syveVioDefinitionJsonModel.unitImperial, syveVioDefinitionJsonModel.ord, syveVioDefinitionJsonModel.max, Increment.getIncrementByValue(syveVioDefinitionJsonModel.increment), syveVioDefinitionJsonModel.proOnly == 1, syveVioDefinitionJsonModel.readOnly == 1);
        } catch (SyveVioDefinition.UnitType.UnsupportedUnitType e) {
            throw new InvalidJsonModelException(e);
        }
    }

    @Override
    public SyveVioDefinition fromCursor(Cursor cursor) throws InvalidCursorException {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        try {
            String type = cursor.getString(cursor.getColumnIndexOrThrow(SyveVioTable.TYPE));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(SyveVioTable.NAME));
            SyveVioDefinition.UnitType unitTypeByInt = SyveVioDefinition.UnitType.getUnitTypeByInt(cursor.getInt(cursor.getColumnIndexOrThrow(SyveVioTable.UNIT_TYPE)));
            Intrinsics.checkExpressionValueIsNotNull(unitTypeByInt, "UnitType.getUnitTypeByIn\u2026or, Companion.UNIT_TYPE))");
            String unitMetric = cursor.getString(cursor.getColumnIndexOrThrow(SyveVioTable.UNIT_METRIC));
            String unitImperial = cursor.getString(cursor.getColumnIndexOrThrow(SyveVioTable.UNIT_IMPERIAL));
            int ord = cursor.getInt(cursor.getColumnIndexOrThrow(SyveVioTable.ORD));
            int max = cursor.getInt(cursor.getColumnIndexOrThrow(SyveVioTable.MAX));
            // The stored increment is read as a float and mapped back to an Increment. The
            // non-null check after it throws IllegalStateException if no Increment matches.
            Increment increment = Increment.getIncrementByValue(cursor.getFloat(cursor.getColumnIndexOrThrow(SyveVioTable.INCREMENT)));
            Intrinsics.checkExpressionValueIsNotNull(increment, "Increment.getIncrementBy\u2026or, Companion.INCREMENT))");
            // Boolean columns are read through CommonUtils.getCursorBoolean, while toContentValues
            // writes them as 1 or 0.
            boolean proOnly = CommonUtils.getCursorBoolean(cursor, SyveVioTable.PRO_ONLY);
            return new SyveVioDefinition(type, name, unitTypeByInt, unitMetric, unitImperial, ord, max, increment, proOnly, CommonUtils.getCursorBoolean(cursor, SyveVioTable.READ_ONLY));
        } catch (SyveVioDefinition.UnitType.UnsupportedUnitType e) {
            // The stack trace is printed before the rethrow, so the failure reaches the log even
            // if a caller handles the exception.
            e.printStackTrace();
            // The unsupported unit type reaches callers as the checked InvalidCursorException.
            throw sneakyThrow(new InvalidCursorException(e));
        }
    }

    /** The row of the definitions table that holds the given definition. */
    public ContentValues toContentValues(SyveVioDefinition definition) {
        // Writes every column that fromCursor reads. The unit type and increment are stored as
        // their numeric values, the forms the two lookups in fromCursor take.
        ContentValues values = new ContentValues();
        values.put(SyveVioTable.TYPE, definition.type);
        values.put(SyveVioTable.NAME, definition.name);
        values.put(SyveVioTable.UNIT_TYPE, definition.unitType.value);
        values.put(SyveVioTable.UNIT_METRIC, definition.metricUnit);
        values.put(SyveVioTable.UNIT_IMPERIAL, definition.imperialUnit);
        values.put(SyveVioTable.ORD, definition.ord);
        values.put(SyveVioTable.MAX, definition.maxValue);
        values.put(SyveVioTable.INCREMENT, definition.increment.value);
        values.put(SyveVioTable.PRO_ONLY, definition.proOnly ? 1 : 0);
        values.put(SyveVioTable.READ_ONLY, definition.readOnly ? 1 : 0);
        return values;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The cast to T is erased at run time, so no ClassCastException occurs and the
        // original throwable propagates unchanged. The RuntimeException return type is never
        // actually returned; it only lets callers write throw sneakyThrow(...) as an ending
        // statement.
        throw (T) thrown;
    }
}
