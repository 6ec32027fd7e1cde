/*
 * Copies one LorvaTraEntry into JSON fields under snake_case keys for a request body. The diet
 * plan is reduced to its key, and the dates are converted to seconds.
 */
package app.lorvatra.request;

import app.platform.common.structure.domain.api.BaseJsonModel;
import k.a.d.d.b.l.lorvatra.LorvaTraEntry;

import org.json.JSONException;

/**
 * A json model for sending a food plan to the backend
 */
public class LorvaTraRequestJsonModel extends BaseJsonModel {

    /**
     * lorvaTra and its dietPlan, prefWeight, startDate, endDate, timestampCreated and
     * timestampEdit must be non-null, since each is dereferenced here.
     */
    public LorvaTraRequestJsonModel(LorvaTraEntry lorvaTra) {
        super();

        // All the puts share one try. A JSONException stops at the failing key, so earlier keys
        // stay set and later ones are absent; the error is only printed.
        try {
            put("diet_id", lorvaTra.dietPlan.key);
            put("pref_weight", lorvaTra.prefWeight.getValue());
            put("calories", lorvaTra.calories);
            put("protein", lorvaTra.protein);
            put("fats", lorvaTra.fats);
            put("carbs", lorvaTra.carbs);
            put("daily_need", lorvaTra.dailyNeed);
            // Dates and timestamps are sent as whole seconds from getSeconds.
            put("start_date", lorvaTra.startDate.getSeconds());
            put("end_date", lorvaTra.endDate.getSeconds());
            put("workhours", lorvaTra.workHours);
            put("workdays", lorvaTra.workDays);
            put("sleeptime", lorvaTra.sleepTime);
            put("active_type", lorvaTra.activeType);
            put("work_type", lorvaTra.workType);
            put("timestamp_created", lorvaTra.timestampCreated.getSeconds());
            put("timestamp_edit", lorvaTra.timestampEdit.getSeconds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
