package app.mobile.platform.feature.data.model.user;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.model.Gender;
import app.units.Timestamp;
import app.units.Weight;
import app.units2.UnitSystem;

/**
 * The member's account as the user sync compares it: the copy stored on the phone (the profile
 * preferences) or the one the server sends (user/current).
 */
public final class UserModel {

    /** The units the member chose: lengths and distances, and weights. */
    public static final class UnitSettings {
        public UnitSystem unitSystem;
        public UnitSystem weightUnitSystem;

        public UnitSettings(UnitSystem unitSystem, UnitSystem weightUnitSystem) {
            this.unitSystem = unitSystem;
            this.weightUnitSystem = weightUnitSystem;
        }
    }

    public int userId;
    public String email;
    public String firstName;
    public String lastName;
    /** Day-month-year ("17-05-1990"), as the profile keeps it; null when unknown. */
    public String birthday;
    public Gender gender;
    /** Centimetres; 0 when unknown. */
    public int height;
    /** In the member's weight unit; null when unknown. */
    public Weight weight;
    public UnitSettings unitSettings = new UnitSettings(UnitSystem.METRIC, UnitSystem.METRIC);
    public String avatarUrl;
    /** The language of the member's content, such as "en". */
    public String language;
    public long primaryClubId;
    public List<Integer> clubIds = new ArrayList<>();
    public List<Integer> coachClubIds = new ArrayList<>();
    public LinkedHashSet<String> tags = new LinkedHashSet<>();
    /** When the account last changed (on the phone for the local copy, on the server for the other). */
    public Timestamp modified = Timestamp.fromMillis(0L);

    public int getUserId() {
        return userId;
    }

    /** Marks the account as changed now, so it counts as newer than the other copy. */
    public void markModified() {
        modified = Timestamp.Companion.now();
    }
}
