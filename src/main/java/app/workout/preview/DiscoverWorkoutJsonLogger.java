/*
 * Passes a list of workout items through unchanged. For a non-empty list it first saves a JSON
 * record to preferences under discover_workout_json. The record holds the profile timestamp under
 * club_id, the current time in milliseconds and the item ids joined by commas. An empty list is
 * returned without writing anything. Any checked exception raised while building the JSON is
 * rethrown unchecked.
 */
package app.workout.preview;

import java.util.List;

import org.json.JSONObject;

import app.settings.App;
import app.settings.Prefs;
import app.units.Timestamp;
import user.profile.UserProfile;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class DiscoverWorkoutJsonLogger<T, R> implements Func1 {
    public final WorkoutPreviewMapper presenter;

    public DiscoverWorkoutJsonLogger(WorkoutPreviewMapper mapper) {
        this.presenter = mapper;
    }

    @Override
    public Object call(Object obj) {
        try {
            WorkoutPreviewMapper mapper = this.presenter;
            List list = (List) obj;
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            if (mapper != null) {
                if (!list.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    // A limit of -1 joins every id, so the truncation marker is never added; items
                    // with ids 12 and 7 give "12,7".
                    String planIds = CollectionsKt.joinToString(list, ",", "", "", -1, "...", ItemIdMapper.INSTANCE);
                    UserProfile userProfile = mapper.analyticsTracker;
                    if (userProfile != null) {
                        jsonObject.put("club_id", userProfile.getProfileTimestamp());
                        jsonObject.put("timestamp_millis", Timestamp.Companion.now().getMillis());
                        jsonObject.put("plan_ids", planIds);
                        Prefs prefs = App.settings;
                        String json = jsonObject.toString();
                        // apply writes the preference asynchronously, and each call replaces the
                        // record stored by the previous one.
                        prefs.preferences.edit().putString("discover_workout_json", json).apply();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }
                }
                return list;
            }
            throw null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
