package user.profile;

import app.units.LengthUnit;

import app.units.Height;

import app.units.Timestamp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.club.info.ClubInfo;
import app.model.Gender;
import app.resources.ResourceProvider;
import app.settings.App;
import app.units.DistanceUnit;
import app.units.Weight;
import app.units.WeightUnit;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The signed-in user's profile as the settings hold it (the "profile." preferences of
 * {@link App#settings}): who the user is, the clubs they belong to, their body data and the units
 * they chose. Every getter reads the settings again, so all instances see the same profile.
 */
public class UserProfile {

    private static final float POUNDS_PER_KILOGRAM = 2.20462f;
    private static final float CENTIMETERS_PER_INCH = 2.54f;

    public Context context;
    public ResourceProvider resourceRetriever;

    /** Set for a profile given by value (a coach's client) instead of the signed-in user's settings. */
    public ClientDetails clientDetails;

    /** The signed-in user's profile (the settings). */
    public UserProfile() {
    }

    /** A coach's client's profile, given by value (ElriTecMapper.toDomainModel). */
    public UserProfile(String firstname, String lastname, app.units.Timestamp edited, String email, Gender gender,
            java.util.Date birthday, String phoneMobile, String zipCode, String street, String streetExtra, String city,
            String countryCode, String accountHolder, String accountNumber, String accountPlace, String vat,
            String language, String picture) {
        clientDetails = new ClientDetails(firstname, lastname, edited, email, gender, birthday, phoneMobile, zipCode,
                street, streetExtra, city, countryCode, accountHolder, accountNumber, accountPlace, vat, language, picture);
    }

    /** The values of a client's profile: name, contact, address and bank details. */
    public static final class ClientDetails {
        public final String firstname, lastname, email, phoneMobile, zipCode, street, streetExtra, city,
                countryCode, accountHolder, accountNumber, accountPlace, vat, language, picture;
        public final app.units.Timestamp edited;
        public final java.util.Date birthday;
        public final Gender gender;

        ClientDetails(String firstname, String lastname, app.units.Timestamp edited, String email, Gender gender,
                java.util.Date birthday, String phoneMobile, String zipCode, String street, String streetExtra, String city,
                String countryCode, String accountHolder, String accountNumber, String accountPlace, String vat,
                String language, String picture) {
            this.firstname = firstname;
            this.lastname = lastname;
            this.edited = edited;
            this.email = email;
            this.gender = gender;
            this.birthday = birthday;
            this.phoneMobile = phoneMobile;
            this.zipCode = zipCode;
            this.street = street;
            this.streetExtra = streetExtra;
            this.city = city;
            this.countryCode = countryCode;
            this.accountHolder = accountHolder;
            this.accountNumber = accountNumber;
            this.accountPlace = accountPlace;
            this.vat = vat;
            this.language = language;
            this.picture = picture;
        }
    }

    private static SharedPreferences preferences() {
        return App.settings.preferences;
    }

    /** Whether this build of the app is the coaching app (a build resource). */
    public boolean hasCoachingFeatures() {
        return context.getResources().getBoolean(R.bool.has_coaching_features);
    }

    /** Whether this build of the app is the food tracker app (a build resource). */
    public boolean isFoodTrackerApp() {
        return context.getResources().getBoolean(R.bool.is_food_tracker_app);
    }

    /** The user's id on the club API, as the group members request sends it. */
    public long getUserRemoteId() {
        return getUserId();
    }

    /**
     * The version the body metric rows of this user are stored under: the user's id (the body
     * metric table's version column is its user id column).
     */
    public int getVersion() {
        return getUserId();
    }

    public int getUserId() {
        return App.settings.getUserId();
    }

    /**
     * The user whose data the app shows and records: the user acted as, when acting as another
     * user is switched on, else the signed-in user.
     */
    public int getActiveClientId() {
        if (preferences().getBoolean("dev.act_as_user", false)) {
            int actAsUserId = preferences().getInt("dev.act_as_user_id", 0);
            if (actAsUserId > 0) {
                return actAsUserId;
            }
        }
        return getUserId();
    }

    public boolean isLoggedIn() {
        return App.settings.isLoggedIn();
    }

    /** A user with no account on the server (a guest): nothing of theirs is read from it. */
    public boolean isRestricted() {
        return isGuest();
    }

    /** A guest uses the app without being signed in. */
    public boolean isGuest() {
        return !isLoggedIn();
    }

    public boolean isPro() {
        return App.settings.isProUser();
    }

    /** Whether the user signed in with the store reviewers' test account (a test account club is stored). */
    public boolean isAppleTestAccount() {
        return App.settings.hasTestAccountClub();
    }

    public String getUsername() {
        return App.settings.getEmail();
    }

    /** The e-mail address the user logs in with (as {@link #getUsername()}). */
    public String getEmail() {
        return App.settings.getEmail();
    }

    public String getPassword() {
        return App.settings.getPassword();
    }

    /** Whether the coach has selected one of the clients (the coach's screens for one client act on it). */
    public boolean hasSelectedElriTec() {
        return preferences().contains("selected_coach_client.local_id");
    }

    public String getAvatarUrl() {
        return preferences().getString("profile.avatar_url", "");
    }

    /** The same as {@link #getAvatarUrl()}, under the name the coach's profile card reads. */
    public String getUserAvatar() {
        return getAvatarUrl();
    }

    /** The same as {@link #getDisplayName()}, under the name the coach's profile card reads. */
    public String getUserDisplayName() {
        return getDisplayName();
    }

    /** The member's profile picture, under the name the Me tab's header reads. */
    public String getAvatar() {
        return getAvatarUrl();
    }

    /** The name the member's screens show: the profile's full name, else the login name. */
    public String getDisplayName() {
        String name = preferences().getString("profile.name", "");
        if (name.isEmpty()) {
            name = (getFirstName() + " " + getLastName()).trim();
        }
        return name.isEmpty() ? getUsername() : name;
    }

    // Clubs

    /** Whether the user belongs to a club (a primary club is stored). */
    public boolean hasClub() {
        return App.settings.hasPrimaryClub();
    }

    /**
     * The club check under the name most callers use: true when the user belongs to a club, so the
     * club's features and content apply.
     */
    public boolean isMetric() {
        return hasClub();
    }

    /** Whether a primary club with a real id is selected. */
    public boolean hasSelectedClub() {
        return getPrimaryClubId() > 0L;
    }

    public long getPrimaryClubId() {
        return App.settings.getPrimaryClubId();
    }

    /** The club the user's club data belongs to: the primary club. */
    public long getClubId() {
        return getPrimaryClubId();
    }

    /** The primary club id, under the name several callers use. */
    public long getProfileTimestamp() {
        return getPrimaryClubId();
    }

    /** The ids of the clubs the user is a member of ("profile.clubs", stored as "|1|2|"). */
    public List<Long> getClubs() {
        return readIds("profile.clubs");
    }

    /** The ids of the clubs the user is a member of, under the name the home screen reads. */
    public List<Long> getClubIds() {
        return getClubs();
    }

    /** The ids of the clubs the user coaches at ("profile.coach_clubs"). */
    public List<Long> getCoachClubIds() {
        return readIds("profile.coach_clubs");
    }

    /** The superclub of the primary club, 0 when it has none. */
    public long getSuperclubId() {
        return preferences().getLong("primary_club.superclub_id", 0L);
    }

    /** Whether the primary club sells its own pro membership (it has a pro link). */
    public boolean hasProPlatform() {
        return preferences().contains("primary_club.pro_link");
    }

    public boolean isClubMember(long clubId) {
        return App.settings.containsId(clubId, "profile.clubs");
    }

    private static List<Long> readIds(String key) {
        List<Long> ids = new ArrayList<>();
        String stored = preferences().getString(key, "");
        for (String part : stored.split("\\|")) {
            if (!part.isEmpty()) {
                ids.add(Long.parseLong(part));
            }
        }
        return ids;
    }

    // Units

    public boolean usesCentimeters() {
        return App.settings.lengthUsesMetric();
    }

    public boolean usesKilograms() {
        return App.settings.weightUsesMetric();
    }

    public DistanceUnit getDistanceUnit() {
        return usesCentimeters() ? DistanceUnit.KM : DistanceUnit.MILES;
    }

    public void setDistanceUnit(DistanceUnit distanceUnit) {
        preferences().edit().putBoolean("profile.length_uses_metric", distanceUnit == DistanceUnit.KM).apply();
        markModified();
    }

    public WeightUnit getWeightUnit() {
        return usesKilograms() ? WeightUnit.KG : WeightUnit.LBS;
    }

    public void setWeightUnit(WeightUnit weightUnit) {
        SharedPreferences.Editor editor = preferences().edit();
        Weight weight = getWeight();
        if (weight.unit != weightUnit && preferences().contains("profile.weight")) {
            editor.putFloat("profile.weight", weightUnit == WeightUnit.KG
                    ? weight.value / POUNDS_PER_KILOGRAM : weight.value * POUNDS_PER_KILOGRAM);
        }
        editor.putBoolean("profile.weight_uses_metric", weightUnit == WeightUnit.KG).apply();
        markModified();
    }

    // Body data

    /** The gender ("profile.gender"); male when none is stored, as the birthday has its default. */
    public Gender getGender() {
        return Gender.from(preferences().getString("profile.gender", Gender.MALE.getInitial()));
    }

    /** The kind of pictures (activity thumbnails, avatars) the user sees: female ones for a female profile. */
    public app.profile.Gender getAvatarType() {
        return getGender() == Gender.FEMALE ? app.profile.Gender.FEMALE : app.profile.Gender.MALE;
    }

    public void setGender(Gender gender) {
        preferences().edit().putString("profile.gender", gender.getInitial()).apply();
        markModified();
    }

    /** The birthday ("profile.birthdate", day-month-year); 1 January 1980 when none is stored. */
    public Calendar getBirthday() {
        return App.settings.getBirthdate();
    }

    public void setBirthday(Calendar birthday) {
        String value = String.format(Locale.ENGLISH, "%02d-%02d-%04d",
                birthday.get(Calendar.DAY_OF_MONTH), birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.YEAR));
        preferences().edit().putString("profile.birthdate", value).apply();
        markModified();
    }

    /** The age in whole years today. */
    public int getAge() {
        Calendar birthday = getBirthday();
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int birthMonth = birthday.get(Calendar.MONTH);
        if (todayMonth < birthMonth || (todayMonth == birthMonth
                && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** The height in centimetres ("profile.height"); 0 when unknown. */
    /**
     * The height the coaching device settings use: the coach client's record holds no height, so
     * it is the profile's.
     */
    public int getElriTecHeightCm() {
        return getHeightCm();
    }

    public int getHeightCm() {
        return preferences().getInt("profile.height", 0);
    }

    /** The height in whole centimetres, as the height editors read and write it. */
    public int getHeight() {
        return getHeightCm();
    }

    public void setHeight(int heightCm) {
        preferences().edit().putInt("profile.height", heightCm).apply();
        markModified();
    }

    /** The height as the user reads it: "180 cm", or feet and inches such as 5' 11" for imperial units. */
    public String getHeightText() {
        int heightCm = getHeightCm();
        if (usesCentimeters()) {
            return heightCm + " cm";
        }
        int totalInches = Math.round(heightCm / CENTIMETERS_PER_INCH);
        return (totalInches / 12) + "' " + (totalInches % 12) + "\"";
    }

    /** The body weight in the unit the user chose ("profile.weight" is kept in that unit). */
    public Weight getWeight() {
        return new Weight(preferences().getFloat("profile.weight", 0f), getWeightUnit());
    }

    /** Stores the weight and makes its unit the user's weight unit. */
    public void setWeight(Weight weight) {
        preferences().edit()
                .putFloat("profile.weight", weight.value)
                .putBoolean("profile.weight_uses_metric", weight.unit == WeightUnit.KG)
                .apply();
        markModified();
    }

    /**
     * The habits service keeps the habits of the signed-in user: while the app acts for another
     * user (a coach's client), the habit sync does not run.
     */
    public boolean isHabitsSyncRestricted() {
        return getActiveClientId() != getUserId();
    }

    /** Stores a logged body weight (today's weight value) as the profile's weight. */
    public void setBodyWeight(app.core.common.structure.domain.model.weight.BodyWeight bodyWeight) {
        setWeight(new Weight(bodyWeight.value, bodyWeight.unit));
    }

    /** The current body weight in kilograms (what calorie calculations take). */
    public Weight getCurrentWeight() {
        Weight weight = getWeight();
        float kilograms = weight.unit == WeightUnit.KG ? weight.value : weight.value / POUNDS_PER_KILOGRAM;
        return new Weight(kilograms, WeightUnit.KG);
    }

    /** The level the user chose in the intake; null when none was chosen. */
    public ClubInfo getIntakeLevel() {
        if (!preferences().contains("intake_selected_level")) {
            return null;
        }
        return ClubInfo.Companion.fromValue(preferences().getInt("intake_selected_level", 0));
    }

    /** Records that the profile changed on this device, so the next sync sends it. */
    public void markModified() {
        preferences().edit().putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    /** Records that the profile changed on this device (as {@link #markModified()}). */
    public void updateLastModified() {
        markModified();
    }

    /** Whether the coach has a client selected (the "selected_coach_client." preferences). */
    public boolean hasCoachingClient() {
        return preferences().contains("selected_coach_client.name");
    }

    // The intake's steps.

    public String getFirstName() {
        return preferences().getString("profile.firstname", "");
    }

    public String getLastName() {
        return preferences().getString("profile.lastname", "");
    }

    /** Stores the first and last name, and the full name the screens show. */
    public void setName(String firstName, String lastName) {
        preferences().edit()
                .putString("profile.firstname", firstName)
                .putString("profile.lastname", lastName)
                .putString("profile.name", (firstName + " " + lastName).trim())
                .apply();
        markModified();
    }

    /** The birthday as a point in time (see {@link #getBirthday()}). */
    public Timestamp getBirthDate() {
        return Timestamp.fromMillis(getBirthday().getTimeInMillis());
    }

    /** The height in the unit the user measures lengths in (centimetres or inches). */
    public Height getHeightWithUnit() {
        return usesCentimeters() ? new Height(getHeightCm(), LengthUnit.CM) : new Height(getHeightInches(), LengthUnit.INCH);
    }

    /** The height in whole inches. */
    public int getHeightInches() {
        return Math.round(getHeightCm() / CENTIMETRES_PER_INCH);
    }

    /** Stores the height (in centimetres) and makes its unit the user's length unit. */
    public void setHeight(Height height) {
        int centimetres = height.unit == LengthUnit.CM ? height.value : Math.round(height.value * CENTIMETRES_PER_INCH);
        preferences().edit()
                .putInt("profile.height", centimetres)
                .putBoolean("profile.length_uses_metric", height.unit == LengthUnit.CM)
                .apply();
        markModified();
    }

    /** Records that the profile changed on this device (as {@link #markModified()}). */
    public void updateLastModifiedLocally() {
        markModified();
    }

    private static final float CENTIMETRES_PER_INCH = 2.54f;

    /** Whether the user coaches at the primary club (a staff member there, not a client). */
    public boolean isCoach() {
        return getCoachClubIds().contains(getPrimaryClubId());
    }

    /** Whether the user works at any club (coaches there). */
    public boolean hasEmployeeClubs() {
        return !getCoachClubIds().isEmpty();
    }

    /** The weight in the unit the user uses (kilograms or pounds). */
    public app.units.Weight convertWeightToPreferredUnit(app.units.Weight weight) {
        app.format.WeightConverter converter = new app.format.WeightConverter();
        return usesKilograms() ? converter.toKg(weight) : converter.toLbs(weight);
    }
}
