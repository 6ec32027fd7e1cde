/*
 * Builds LorvaTraEntry objects in two ways: fromCursor reads one database row by column name, and
 * fromJsonModels converts a list of JSON models. Both load the DietPlan from the raw diets
 * resource by its diet key. Both label the stored weight number with kg or lbs from the current
 * metric setting rather than a stored unit. Dates and timestamps are stored as seconds and turned
 * into Timestamps. Cursor entries carry the row's primary key and dirty flag, while JSON entries
 * have no local id and start not dirty.
 */
package k.a.d.d.b.l.lorvatra;

import android.database.Cursor;

import velrato.android.common.structure.domain.api.lorvatra.jsonmodel.LorvaTraJsonModel;

import java.util.ArrayList;
import java.util.List;

import app.settings.App;
import app.model.CursorMapper;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import app.db.lorvatra.LorvaTraTable;
import app.util.CommonUtils;

/**
 * Builds LorvaTraEntry objects from database rows or from LorvaTraJsonModel lists, using raw
 * types, so callers must cast the results.
 */
public class LorvaTraMapper implements CursorMapper, CursorMapper.CursorConverter {

    /**
     * Reads only the row the caller has positioned the cursor on; getColumnIndexOrThrow throws
     * IllegalArgumentException if any expected column is missing.
     */
    @Override
    public Object fromCursor(Cursor cursor) {

        // Each row triggers a full reread of the diets resource; an unparseable diet gives a null
        // dietPlan, not an error.
        DietPlan dietPlan = DietPlan.load(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        LorvaTraTable.Companion.getDietIdColumn())));
        float weightValue =
                cursor.getFloat(cursor.getColumnIndexOrThrow(
                        LorvaTraTable.Companion.getPrefWeightColumn()));
        // The unit comes from settings at mapping time, so a stored 70.0 becomes 70 kg under
        // metric and 70 lbs otherwise.
        WeightUnit weightUnit = App.settings.usesMetricSystem()
                ? WeightUnit.KG : WeightUnit.LBS;

        Weight weight = new Weight(weightValue, weightUnit);

        // Argument order must match the LorvaTraEntry constructor exactly; adjacent ints such as
        // protein, fats and carbs would still compile if swapped.
        return new LorvaTraEntry(
                cursor.getLong(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getPrimaryKeyColumn())),
                cursor.getLong(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getIdColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getUserIdColumn())),

                dietPlan,
                weight,

                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getCaloriesColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getProteinColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getFatsColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getCarbsColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getDailyNeedColumn())),

                Timestamp.Companion.fromSeconds(cursor.getInt(cursor
                        .getColumnIndexOrThrow(LorvaTraTable.Companion.getStartDateColumn()))),
                Timestamp.Companion.fromSeconds(cursor.getInt(cursor
                        .getColumnIndexOrThrow(LorvaTraTable.Companion.getEndDateColumn()))),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getWorkHoursColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getWorkDaysColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getSleepTimeColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getActiveTypeColumn())),
                cursor.getInt(cursor.getColumnIndexOrThrow(LorvaTraTable.Companion.getWorkTypeColumn())),

                CommonUtils.getCursorBoolean(cursor, LorvaTraTable.Companion.getDirtyColumn()),

                Timestamp.Companion.fromSeconds(cursor
                        .getInt(cursor.getColumnIndexOrThrow(
                                LorvaTraTable.Companion.getTimestampCreatedColumn()))),
                Timestamp.Companion.fromSeconds(cursor
                        .getInt(cursor.getColumnIndexOrThrow(
                                LorvaTraTable.Companion.getTimestampEditColumn())))

        );

    }

    /**
     * Every element must be a LorvaTraJsonModel; any other type throws ClassCastException.
     */
    @Override
    public List fromJsonModels(List list) {
        List lorvaTraEntries = new ArrayList<>();

        // Elements are converted in index order, so the output list matches the input order one to
        // one.
        for (int i = 0; i < list.size(); i++) {
            LorvaTraJsonModel jsonModel = (LorvaTraJsonModel) list.get(i);

            // The JSON plan id becomes idServer; the local id is left null because the entry has
            // no database row yet.
            Long id = jsonModel.planId;
            Integer userId = jsonModel.userId;

            // Same per-entry resource reload as in fromCursor; an unknown diet id yields a null
            // dietPlan.
            DietPlan dietPlan = DietPlan.load(jsonModel.dietId);
            float weightValue = jsonModel.prefWeight;
            // Same settings-based unit choice as fromCursor, so both paths label an identical
            // number the same way.
            WeightUnit weightUnit = App.settings.usesMetricSystem()
                    ? WeightUnit.KG : WeightUnit.LBS;

            Weight weight = new Weight(weightValue, weightUnit);

            int calories = jsonModel.calories;
            int protein  = jsonModel.protein;
            int fats  = jsonModel.fats;
            int carbs = jsonModel.carbs;
            int dailyNeed = jsonModel.dailyNeed;


            // Start and end dates are given in seconds and converted the same way as the cursor
            // columns.
            Timestamp startDate = Timestamp.Companion.fromSeconds(jsonModel
                    .startDate);
            Timestamp endDate = Timestamp.Companion.fromSeconds(jsonModel
                    .endDate);

            int workHours = jsonModel.workHours;
            int workDays = jsonModel.workDays;
            int sleepTime = jsonModel.sleepTime;
            int activeType  = jsonModel.activeType;
            int workType = jsonModel.workType;

            Timestamp timestampCreated = Timestamp.Companion.fromSeconds(jsonModel.timestampCreated);
            Timestamp timestampEdit = Timestamp.Companion.fromSeconds(jsonModel.timestampEdit);

            // dirty is false here, while fromCursor takes it from the row's dirty column.
            LorvaTraEntry entry = new LorvaTraEntry(null, id, userId, dietPlan, weight,
                    calories, protein, fats, carbs, dailyNeed, startDate, endDate, workHours,
                    workDays, sleepTime, activeType, workType, false, timestampCreated, timestampEdit);

            lorvaTraEntries.add(entry);
        }

        return lorvaTraEntries;
    }
}
