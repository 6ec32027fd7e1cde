// Downloads the coach's clients (ClientsRequest) and stores them in the client table; the coach clients sync runs it.
package app.coach.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import app.api.response.ApiResponse;
import app.domain.access.join.requester.ClubMemberRequester;
import app.elritec.data.ElriTecDataMapper;
import rx.Single;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.ElriTecJsonModel;

public final class ClientsDownload {

    public ClubMemberRequester requester = new ClubMemberRequester();

    public ElriTecDataMapper elriTecDataMapper = new ElriTecDataMapper();

    /** Emits the number of clients stored. */
    public Single<Integer> download() {
        // ClientsRequest runs through the requester's apiClient, and the flatMap parses the JSON
        // array under "result" before anything is stored.
        return requester.apiClient.execute(new ClientsRequest()).flatMap(response -> {
            List<ElriTecJsonModel> jsonModels;
            // A body that is not JSON or has no "result" array becomes an error Single instead of
            // a thrown exception, and nothing is stored.
            try {
                jsonModels = new Gson().fromJson(new JSONObject(response.body).getJSONArray("result").toString(),
                        new TypeToken<List<ElriTecJsonModel>>() { }.getType());
            } catch (Exception e) {
                return Single.error(e);
            }
            // The parsed models are turned into clients by the mapper's mapper, and the Single
            // from storeDownloaded becomes this method's result.
            return elriTecDataMapper.storeDownloaded(elriTecDataMapper.mapper.fromJsonModels(jsonModels));
        });
    }
}
