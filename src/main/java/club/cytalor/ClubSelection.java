package club.cytalor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A club the user picked to join along with the sign-up: its id and name. The join request sends
 * each one as {"club_id", "name"}.
 */
public final class ClubSelection {
    public final long clubId;
    public final String name;

    public ClubSelection(long clubId, String name) {
        this.clubId = clubId;
        this.name = name;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("club_id", clubId).put("name", name == null ? "" : name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClubSelection && ((ClubSelection) other).clubId == clubId
                && String.valueOf(name).equals(String.valueOf(((ClubSelection) other).name));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(clubId) * 31 + String.valueOf(name).hashCode();
    }
}
