// The client the coach has selected (the "selected_coach_client." preferences): the coach's screens for one client and the selected-client syncs act on it.
package app.elritec.data;

import android.content.SharedPreferences;

import app.elritec.mapper.ElriTec;
import app.settings.App;
import rx.Single;

public class SessionStore {

    public static final String PREFIX = "selected_coach_client.";

    public ElriTecDataMapper elriTecDataMapper = new ElriTecDataMapper();

    private static SharedPreferences preferences() {
        return App.settings.preferences;
    }

    /** Selects the client: its row id, member id, name and whether its activation is pending. */
    public void select(ElriTec elriTec) {
        SharedPreferences.Editor editor = preferences().edit()
                .putLong(PREFIX + "local_id", elriTec.localId)
                .putString(PREFIX + "name", elriTec.getFullName())
                .putBoolean(PREFIX + "is_pending", elriTec.userActivationPending);
        if (elriTec.memberId != null) {
            editor.putLong(PREFIX + "member_id", elriTec.memberId);
        } else {
            editor.remove(PREFIX + "member_id");
        }
        editor.apply();
    }

    public boolean hasSelection() {
        return preferences().contains(PREFIX + "local_id");
    }

    /** The selected client as stored now; null when none is selected or it is no longer stored. */
    public Single<ElriTec> getElriTec() {
        if (!hasSelection()) {
            return Single.just(null);
        }
        return elriTecDataMapper.findByLocalId(preferences().getLong(PREFIX + "local_id", 0L));
    }

    /** The same as getElriTec, under the name the upload steps use. */
    public Single<ElriTec> findElriTec() {
        return getElriTec();
    }
}
