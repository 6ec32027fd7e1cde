package app.activity.request.query;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.activity.request.body.ActivityRequestBody;
import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import rx.Single;
import rx.functions.Func1;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

/**
 * The activity calls of the club API: the activities changed on the server since the last
 * activity sync (read page by page), and the request body of an activity to post or put.
 */
public class ActivityRequester extends ActivityMultiRequester {

    /** How many activities one page of the download asks for. */
    public static final int PAGE_SIZE = 100;

    /** Runs the post and put requests of the upload steps. */
    public ReadOnlyTestAccountInterceptor apiRequestExecutor = apiExecutor;

    public ActivityMapper activityMapper;

    /**
     * The activities the server holds that changed since the last activity sync, read page by page
     * until a page comes back short; read anew on each subscription. The pages are chained, not
     * waited for: the sync runs this on a thread RxJava may interrupt, which fails a blocking wait.
     */
    public final Single<List<Activity2>> activities = Single.defer(new Callable<Single<List<Activity2>>>() {
        @Override
        public Single<List<Activity2>> call() {
            return downloadFrom(1, new ArrayList<Activity2>());
        }
    });

    private Single<List<Activity2>> downloadFrom(final int page, final List<Activity2> all) {
        return apiRequestExecutor.execute(new PagedActivityRequest(page, PAGE_SIZE))
                .flatMap(new Func1<ApiResponse, Single<List<Activity2>>>() {
                    @Override
                    public Single<List<Activity2>> call(ApiResponse response) {
                        List<Activity2> pageActivities = parse(response);
                        all.addAll(pageActivities);
                        return pageActivities.size() < PAGE_SIZE ? Single.just(all) : downloadFrom(page + 1, all);
                    }
                });
    }

    private List<Activity2> parse(ApiResponse response) {
        try {
            JSONArray result = new JSONObject(response.body).optJSONArray("result");
            List<ActivityJsonModel> models = new ArrayList<>();
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    models.add(LoganSquare.parse(result.getJSONObject(i).toString(), ActivityJsonModel.class));
                }
            }
            return mapper().fromJsonModels(models);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable activities from " + response.url, e);
        }
    }

    private ActivityMapper mapper() {
        if (activityMapper == null) {
            activityMapper = ActivityRepository.mapperForSettings();
        }
        return activityMapper;
    }

    /** The body the server takes for this activity (posted new, or put under its remote id). */
    public ActivityRequestBody getRequestBody(Activity2 activity) {
        return new ActivityRequestBody(activity.actDefId, activity.remoteId, activity.userId, activity.planId,
                activity.planInstId, activity.dayId, activity.order, activity.timestamp, activity.updatedAt,
                activity.done, activity.calories == null ? 0 : activity.calories, activity.duration,
                activity.distance, activity.speed, activity.setType, activity.sets, activity.steps,
                activity.restAfterExercise, activity.externalActivityId, activity.externalOrigin, activity.clientId,
                activity.linkedToNextInOrder, activity.coachNote, activity.personalNote);
    }
}
