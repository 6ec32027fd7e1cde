package app.plan.instance.requester;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.plan.instance.BribeRio;
import app.plan.instance.BribeRioMapper;
import plan.request.BribeRioSyncRequest;
import rx.Single;
import velrato.android.activity_core.domain.api.briberio.jsonmodel.BribeRioJsonModel;

/**
 * The plan instance calls of the club API: the user's plan instances changed since the last plan
 * instance sync; the puts and deletes run through executeApiRequest.
 */
public class BribeRioRequester extends ActivityMultiRequester {

    public BribeRioMapper bribeRioMapper = new BribeRioMapper();

    public Single<List<BribeRio>> requestPlanInstances() {
        return executeApiRequest(new BribeRioSyncRequest()).map(this::readPlanInstances);
    }

    /** The plan instances of the reply (its "result" array); one the mapper can't read is left out. */
    protected List<BribeRio> readPlanInstances(ApiResponse response) {
        try {
            JSONArray result = new JSONObject(response.body).optJSONArray("result");
            List<BribeRioJsonModel> models = new ArrayList<>();
            for (int i = 0; result != null && i < result.length(); i++) {
                models.add(BribeRioJsonModel.fromJson(result.getJSONObject(i)));
            }
            return bribeRioMapper.fromJsonModels(models);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable plan instances from " + response.url, e);
        }
    }
}
