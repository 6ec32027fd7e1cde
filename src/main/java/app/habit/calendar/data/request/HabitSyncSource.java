// The habit sync from the habits API: fetches the user's habits changed since the last habit sync, page by page, and replaces them in the local habit table.
package app.habit.calendar.data.request;

import android.net.Uri;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.error.RequestLogger;
import app.api.response.ApiResponse;
import app.auth.session.AuthTokenStore;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.habit.calendar.data.HabitMapper;
import app.habit.calendar.data.operation.HabitReplaceOperation;
import app.habit.model.Habit;
import app.network.request.ApiRequest;
import app.resources.ContextResourceProvider;
import app.resources.ResourceProvider;
import app.server.ApiEndpoints;
import app.settings.App;
import rx.Single;
import rx.exceptions.Exceptions;
import velrato.android.common.structure.domain.api.habit.jsonmodel.HabitJsonModel;

public final class HabitSyncSource {
    /** The sync preference that holds when the habits were last fetched (epoch seconds, 0 = never). */
    public static final String SYNC_KEY = "habit.sync";
    public static final int PAGE_SIZE = 100;

    public ReadOnlyTestAccountInterceptor apiExecutor;
    public ResourceProvider resourceProvider;
    public HabitMapper mapper = new HabitMapper();

    public HabitSyncSource() {
        resourceProvider = new ContextResourceProvider(App.context);
        apiExecutor = new ReadOnlyTestAccountInterceptor();
        apiExecutor.resourceRetriever = resourceProvider;
        apiExecutor.responseRecorder = new RequestLogger();
    }

    /**
     * Fetches every page of habits changed since the last sync, stores them (replacing the stored
     * copies) and emits how many were stored. The sync time is only moved on after a full success.
     */
    public Single<Integer> execute() {
        final long syncFrom = App.instance.getSyncLong(SYNC_KEY, 0L);
        final long startedAt = System.currentTimeMillis() / 1000L;
        return fetchPages(syncFrom, 1, new ArrayList<Habit>())
                .flatMap(habits -> new HabitReplaceOperation(habits).execute())
                .doOnSuccess(count -> App.instance.putSyncLong(SYNC_KEY, startedAt));
    }

    private Single<List<Habit>> fetchPages(final long syncFrom, final int page, final List<Habit> collected) {
        return apiExecutor.toObservable(new HabitListRequest(syncFrom, page))
                .flatMap(response -> {
                    List<Habit> habits;
                    try {
                        habits = mapper.fromJsonModels(parse(response));
                    } catch (Exception e) {
                        throw Exceptions.propagate(e);
                    }
                    collected.addAll(habits);
                    // A short page is the last one.
                    if (habits.size() < PAGE_SIZE) {
                        return Single.just(collected);
                    }
                    return fetchPages(syncFrom, page + 1, collected);
                });
    }

    /** The habits of the reply: its "result" array. */
    static List<HabitJsonModel> parse(ApiResponse response) throws Exception {
        if (response.body == null || response.body.isEmpty()) {
            return new ArrayList<>();
        }
        JSONArray result = new JSONObject(response.body).optJSONArray("result");
        if (result == null) {
            return new ArrayList<>();
        }
        JsonAdapter<List<HabitJsonModel>> adapter = new Moshi.Builder().build()
                .adapter(Types.newParameterizedType(List.class, HabitJsonModel.class));
        List<HabitJsonModel> models = adapter.fromJson(result.toString());
        return models == null ? new ArrayList<>() : models;
    }

    /** GET clubs/{club}/habits/users/{user}?sync_from=&page=&page_size= of the habits service. */
    private final class HabitListRequest extends ApiRequest {
        private final long syncFrom;
        private final int page;

        HabitListRequest(long syncFrom, int page) {
            this.syncFrom = syncFrom;
            this.page = page;
        }

        @Override
        public String getBaseUrl() {
            ApiEndpoints endpoints = new ApiEndpoints();
            endpoints.resourceRetriever = resourceProvider;
            return endpoints.getApiDomain();
        }

        @Override
        public String getPath() {
            return new Uri.Builder()
                    .path("/v2/clubs/" + App.settings.getPrimaryClubId() + "/habits/users/" + App.settings.getUserId())
                    .appendQueryParameter("sync_from", String.valueOf(syncFrom))
                    .appendQueryParameter("page", String.valueOf(page))
                    .appendQueryParameter("page_size", String.valueOf(PAGE_SIZE))
                    .build().toString();
        }

        @Override
        public void prepareParams() {
            get();
            header("Authorization", "Bearer " + new AuthTokenStore().getAccessToken());
        }

        @Override
        public void validateParams() {
        }
    }
}
