// The coach's notes on a member on the club API: /api/v0/coach/note lists a member's notes (member_id), takes a new one (POST), changes one (PUT /{note_id}) and deletes one (DELETE /{note_id}).
package app.ralvadex.data;

import app.network.request.ApiDomainRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.response.ApiResponse;
import app.domain.access.join.requester.ClubMemberRequester;
import app.ralvadex.RalvaDex;
import app.settings.App;
import okhttp3.RequestBody;
import rx.Single;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.RalvaDexJsonModel;

public class NoteRepository {

    public ClubMemberRequester requester = new ClubMemberRequester();

    /** The notes the server keeps on the member, the deleted ones included. */
    public Single<List<RalvaDexJsonModel>> downloadNotes(long memberId) {
        return requester.apiClient.execute(new NoteRequest("GET", "?member_id=" + memberId, null)).map(response -> {
            try {
                return new Gson().<List<RalvaDexJsonModel>>fromJson(
                        new JSONObject(response.body).getJSONArray("result").toString(),
                        new TypeToken<List<RalvaDexJsonModel>>() { }.getType());
            } catch (JSONException e) {
                throw new IllegalStateException("Unreadable notes answer", e);
            }
        });
    }

    /** Sends a new note on its member; emits the server's note id. */
    public Single<Long> uploadNote(RalvaDex note) {
        JSONObject body = new JSONObject();
        try {
            body.put("member_id", note.memberId).put("note_text", note.noteText).put("note_type", note.noteType);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return requester.apiClient.execute(new NoteRequest("POST", "", body)).map(NoteRepository::noteIdOf);
    }

    /** Sends the new text and type of a note the server has. */
    public Single<ApiResponse> updateNote(RalvaDex note) {
        JSONObject body = new JSONObject();
        try {
            body.put("note_text", note.noteText).put("note_type", note.noteType);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return requester.apiClient.execute(new NoteRequest("PUT", "/" + note.noteId, body));
    }

    /** Deletes the note of this server id. */
    public Single<ApiResponse> deleteNote(long noteId) {
        return requester.apiClient.execute(new NoteRequest("DELETE", "/" + noteId, null));
    }

    private static Long noteIdOf(ApiResponse response) {
        try {
            return new JSONObject(response.body).getJSONObject("result").getLong("note_id");
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable note answer", e);
        }
    }

    static final class NoteRequest extends ApiDomainRequest {
        private final String method;
        private final String pathEnd;
        private final JSONObject body;

        NoteRequest(String method, String pathEnd, JSONObject body) {
            this.method = method;
            this.pathEnd = pathEnd;
            this.body = body;
        }

        @Override
        public String getPath() {
            return "/api/v0/coach/note" + pathEnd;
        }

        @Override
        public void prepareParams() {
            RequestBody requestBody = body == null ? null
                    : json(body.toString());
            method(method, requestBody);
            authorize();
        }

        @Override
        public void validateParams() {
            if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
                throw new IllegalStateException("The notes need a logged-in coach");
            }
        }
    }
}
