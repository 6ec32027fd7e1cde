// The habits service's answer to a habit list request.
package velrato.android.common.structure.domain.api.habit.response;

import com.squareup.moshi.Json;

import java.util.List;

import velrato.android.common.structure.domain.api.habit.jsonmodel.HabitJsonModel;

/** One page of the user's habits changed since the sync time. */
public class HabitListGetResponse {
    @Json(name = "result")
    public List<HabitJsonModel> result;
}
