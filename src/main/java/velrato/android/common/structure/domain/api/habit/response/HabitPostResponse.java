// The habits service's answer to a stored habit.
package velrato.android.common.structure.domain.api.habit.response;

import com.squareup.moshi.Json;

import velrato.android.common.structure.domain.api.habit.jsonmodel.HabitJsonModel;

/** The habit as the service stored it, with its guid. */
public class HabitPostResponse {
    @Json(name = "result")
    public HabitJsonModel result;
}
