package app.domain.access.join.body;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.AesCipher;
import club.cytalor.ClubSelection;

/**
 * The body of a join request: the account's e-mail address and password, the clubs picked to join
 * besides the club itself, whether an account that exists may be connected anyway (force_join),
 * the device's public IP address, and a token the session cipher derives from the send time so
 * the server can tell the request is fresh.
 */
public final class ClubMemberRequestBody extends JSONObject {
    public final long clubId;
    public final String email;
    public final String password;
    public final List<ClubSelection> clubs;
    public final boolean forceJoin;
    public final String ipAddress;
    public final long timestamp;

    public ClubMemberRequestBody(long clubId, AesCipher session, String email, String password,
                                 List<ClubSelection> clubs, boolean forceJoin, String ipAddress) {
        this.clubId = clubId;
        this.email = email;
        this.password = password;
        this.clubs = clubs;
        this.forceJoin = forceJoin;
        this.ipAddress = ipAddress;
        this.timestamp = System.currentTimeMillis() / 1000L;
        try {
            put("club_id", clubId);
            put("email", email);
            put("password", password);
            JSONArray selected = new JSONArray();
            if (clubs != null) {
                for (ClubSelection club : clubs) {
                    selected.put(club.toJson());
                }
            }
            put("clubs", selected);
            put("force_join", forceJoin);
            put("ip_address", ipAddress == null ? "" : ipAddress.trim());
            put("timestamp", timestamp);
            put("token", session.calculateToken(timestamp));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
