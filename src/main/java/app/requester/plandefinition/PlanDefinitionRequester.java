package app.requester.plandefinition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.actinst.schema.ActivityRepository;
import app.activity.mapping.ActivityMapper;
import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.plan.definition.PlanDefinition;
import app.resources.ContextResourceProvider;
import app.settings.App;
import rx.Single;
import rx.functions.Func1;
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

/**
 * The plan definition calls of the club API: reads the plan definitions of a reply (its "result"
 * array) into plan definitions with their days of activities, page by page where the call pages.
 */
public class PlanDefinitionRequester extends ActivityMultiRequester {

    /** Runs the download requests; the same executor as the uploads unless a caller wires another. */
    public ReadOnlyTestAccountInterceptor requestExecutor = apiExecutor;

    public ActivityMapper activityMapper;

    public PlanDefinitionMapper planDefinitionMapper;

    /** The plan definitions of the reply the request gives. */
    public Single<List<PlanDefinition>> toPlanDefinitions(Single<ApiResponse> response) {
        return response.map(new Func1<ApiResponse, List<PlanDefinition>>() {
            @Override
            public List<PlanDefinition> call(ApiResponse apiResponse) {
                return parse(apiResponse);
            }
        });
    }

    /**
     * Every page of a paged plan definition call, read one after the other until a page comes back
     * with fewer than the page size; read anew on each subscription.
     */
    public Single<List<PlanDefinition>> requestAllPages(final PlanDefinitionPageRequest.Builder pages, final int pageSize) {
        return Single.defer(new java.util.concurrent.Callable<Single<List<PlanDefinition>>>() {
            @Override
            public Single<List<PlanDefinition>> call() {
                List<PlanDefinition> all = new ArrayList<>();
                int page = 1;
                while (true) {
                    ApiResponse response = requestExecutor.execute(pages.page(page, pageSize)).toBlocking().value();
                    int count = resultCount(response);
                    all.addAll(parse(response));
                    if (count < pageSize) {
                        return Single.just(all);
                    }
                    page++;
                }
            }
        });
    }

    private int resultCount(ApiResponse response) {
        try {
            JSONArray result = new JSONObject(response.body).optJSONArray("result");
            return result == null ? 0 : result.length();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The plan definitions of one reply; one the mapper can't read is left out. */
    public List<PlanDefinition> parse(ApiResponse response) {
        try {
            JSONArray result = new JSONObject(response.body).optJSONArray("result");
            List<PlanDefinitionJsonModel> models = new ArrayList<>();
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    models.add(PlanDefinitionJsonModel.fromJson(result.getJSONObject(i)));
                }
            }
            return mapper().fromJsonModels(models);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable plan definitions from " + response.url, e);
        }
    }

    private PlanDefinitionMapper mapper() {
        if (planDefinitionMapper == null) {
            planDefinitionMapper = new PlanDefinitionMapper();
        }
        if (planDefinitionMapper.activityMapper == null) {
            if (activityMapper == null) {
                activityMapper = ActivityRepository.mapperForSettings();
            }
            planDefinitionMapper.activityMapper = activityMapper;
        }
        if (planDefinitionMapper.resourceRetriever == null) {
            planDefinitionMapper.resourceRetriever = new ContextResourceProvider(App.context);
        }
        return planDefinitionMapper;
    }
}
