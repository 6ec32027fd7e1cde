package app.domain.access.user;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.App;
import app.settings.Prefs;

import rx.Observable;
import rx.functions.Func0;

/**
 * The signed-in user as the app keeps it after log-in: id, e-mail address and primary club, read
 * from the settings the log-in stored. Emits null when nobody is signed in.
 */
public final class UserRepository {

    public Observable<JSONObject> getCurrentUser() {
        return Observable.defer(new Func0<Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call() {
                return Observable.just(readCurrentUser());
            }
        });
    }

    /** The stored user, or null before a log-in. */
    public JSONObject readCurrentUser() {
        Prefs prefs = App.settings;
        if (!prefs.isAuthenticated() || prefs.getUserId() <= 0) {
            return null;
        }
        try {
            return new JSONObject()
                    .put("id", prefs.getUserId())
                    .put("email", prefs.getEmail())
                    .put("primary_club", prefs.getPrimaryClub());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
