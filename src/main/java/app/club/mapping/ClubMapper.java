/*
 * Converts club data between three forms: a club-table row read through a Cursor, a list of JSON
 * models from the club API, and ContentValues for writing a row back. fromCursor rebuilds a Club
 * from column values, parsing the hours and services columns from JSON text and deriving the coach
 * subscription plan. fromJsonModels builds one Club per model, then attaches its feature flag
 * records and subscribed content tags. toContentValues goes the other way for storage, and
 * parseColor turns the API's hex colour strings into int colours. fromJsonModels needs
 * ralveNorMapper to be assigned first, because each club's flag list is created from it.
 */
package app.club.mapping;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;

import velrato.android.common.structure.domain.api.club.jsonmodel.RalveNorJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubSubscribedContentJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.CoachMembershipJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import app.club.storage.ClubTable;
import app.util.CommonUtils;
import feature.flags.FeatureFlagCursorMapper;
import feature.flags.FeatureFlagRecord;
import feature.flags.Feature;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import k.a.d.d.b.subscribedcontent.SubscribedContent;

/**
 * Maps cursor rows and club JSON models to Club models.
 */
public final class ClubMapper implements
        CursorMapper<Club>,
        CursorMapper.CursorConverter<ClubV0JsonModel, Club> {
    /**
     * Outer instance for each club's CapacityList in fromJsonModels. It is a public field that
     * this class never assigns, so callers must set it before calling that method or it fails with
     * a NullPointerException.
     */
    public FeatureFlagCursorMapper ralveNorMapper;
    public SubscribedContentMapper clubSubscribedContentMapper;

    /**
     * Reads the row at the cursor's current position, so the cursor must already be on a row. The
     * cursor must also include every club column: getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing one, and only IOException is caught here.
     */
    @Override
    public Club fromCursor(Cursor cursor) {
        // Both lists start empty, so a NULL or empty column, or JSON that fails to parse, still
        // yields a non-null empty list rather than null.
        List<ClubOpeningPeriodJsonModel> hours = new ArrayList<>();
        List<ClubServiceJsonModel> services = new ArrayList<>();
        try {
            String serializedHours = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.hoursColumn));
            if (!TextUtils.isEmpty(serializedHours)) {
                // If parseList throws, the assignment never happens and hours keeps the empty
                // list. The stack trace is printed and reading carries on with the next column.
                hours = LoganSquare.parseList(serializedHours, ClubOpeningPeriodJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String serializedServices = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.servicesColumn));
            if (!TextUtils.isEmpty(serializedServices)) {
                // Same handling as hours: a parse failure leaves services as the empty list and
                // does not stop the row from being read.
                services = LoganSquare.parseList(serializedServices, ClubServiceJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String coachMembershipType = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.coachMembershipTypeColumn));
        int coachMembershipMaxClients = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.coachMembershipMaxClientsColumn));
        SubscriptionPlan subscriptionPlan = null;
        // A plan is built only when the type is non-empty and the max client count is positive.
        // For example, type "pro" with 0 clients, or an empty type with 10 clients, both give a
        // null plan. The "!= true" simply negates the emptiness test.
        if ((coachMembershipType == null || coachMembershipType.length() == 0) != true && coachMembershipMaxClients > 0) {
            subscriptionPlan = new SubscriptionPlan(coachMembershipType, coachMembershipMaxClients);
        }

        long id = cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.idColumn));

        // Cursor.getLong returns 0 for a NULL column, so a NULL column is read as null instead and
        // a club without a superclub comes back with superclubId null.
        Long superclubId = cursor.isNull(cursor.getColumnIndexOrThrow(ClubTable.superclubIdColumn)) ? null : cursor.getLong(cursor.getColumnIndexOrThrow(ClubTable.superclubIdColumn));
        String urlId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.urlIdColumn));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.nameColumn));
        String facebookPage = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.facebookPageColumn));
        String proLink = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.proLinkColumn));
        String description = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.descriptionColumn));
        String logo = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.logoColumn));
        String printLogo = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.printLogoColumn));
        String domain = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.domainColumn));
        String logoBg = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.logoBgColumn));
        // The three colours and the accent colour are read back as the stored ints with no string
        // parsing, unlike fromJsonModels, which sends them through parseColor.
        int colour = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.colourColumn));
        int gradientLight = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientStartColumn));
        int gradientDark = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.gradientEndColumn));
        String clubInfoLink = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.infoLinkColumn));
        String androidApplicationId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.androidApplicationIdColumn));
        String iosAppId = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.iosAppIdColumn));
        String notes = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.hoursNotesColumn));
        String countryCode = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.countryCodeColumn));
        String currencySign = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.currencySignColumn));
        String streetName = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.streetNameColumn));
        String zipcode = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.zipcodeColumn));
        String city = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.cityColumn));
        String website = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.websiteColumn));
        String email = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.emailColumn));
        String phone = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.phoneColumn));
        // In fromJsonModels this constructor slot gets the "lat,lng" text built from gps_location
        // instead of a separate value.
        String location = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.locationColumn));
        int accentColor = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.accentColorColumn));
        String formattedAddress = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.formattedAddressColumn));
        String lang = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.langColumn));
        String clubInfoCoverImage = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.clubInfoCoverImageColumn));
        int portalGroupId = cursor.getInt(cursor.getColumnIndexOrThrow(ClubTable.portalGroupIdColumn));
        String affiliateShopUrl = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.affiliateShopLinkColumn));
        boolean isNonfitness = CommonUtils.getCursorBoolean(cursor, ClubTable.isNonfitnessColumn);
        boolean isFreemiumCoaching = CommonUtils.getCursorBoolean(cursor, ClubTable.isFreemiumCoachingColumn);

        // Argument order must match the Club constructor exactly. Many neighbouring arguments
        // share a type (String or int), so swapping two of them would still compile. The call in
        // fromJsonModels passes the same values in the same order.
        return new Club(
                id,
                superclubId,
                urlId,
                name,
                facebookPage,
                proLink,
                description,
                logo,
                printLogo,
                domain,
                logoBg,
                colour,
                gradientLight,
                gradientDark,
                clubInfoLink,
                androidApplicationId,
                iosAppId,
                hours,
                notes,
                countryCode,
                currencySign,
                streetName,
                zipcode,
                city,
                website,
                email,
                phone,
                location,
                accentColor,
                formattedAddress,
                lang,
                clubInfoCoverImage,
                portalGroupId,
                services,
                affiliateShopUrl,
                isNonfitness,
                isFreemiumCoaching,
                subscriptionPlan
        );
    }

    /**
     * Builds one Club per model, in input order, into a list sized to the input; a null input list
     * throws. Each model must carry non-null gps_location and features objects, since both are
     * dereferenced without a check.
     */
    @Override
    public List<Club> fromJsonModels(List<ClubV0JsonModel> jsonModels) {
        List<Club> clubs = new ArrayList<>(jsonModels.size());
        for (ClubV0JsonModel jsonModel : jsonModels) {
            // For example, lat 52.37 and lng 4.89 give "52.37,4.89". The text follows Java string
            // concatenation of whatever types lat and lng have.
            String gpsLocation = jsonModel.gps_location.lat + "," + jsonModel.gps_location.lng;
            boolean isNonfitness = false;
            // A missing is_nonfitness or is_freemium_coaching value counts as false.
            if (jsonModel.is_nonfitness != null) {
                Boolean it0 = jsonModel.is_nonfitness;
                isNonfitness = it0.booleanValue();
            }
            boolean isFreemiumCoaching = false;
            if (jsonModel.is_freemium_coaching != null) {
                Boolean it1 = jsonModel.is_freemium_coaching;
                isFreemiumCoaching = it1.booleanValue();
            }
            SubscriptionPlan subscriptionPlan = null;
            CoachMembershipJsonModel coachAppMembership = jsonModel.coach_app_membership;
            // Uses the same rule as fromCursor: a plan needs a non-empty type and a positive
            // max_clients. An absent coach_app_membership object also leaves the plan null.
            if (coachAppMembership != null) {
                String coachMembershipType = coachAppMembership.type;
                boolean coachMembershipTypeIsEmpty = coachMembershipType == null || coachMembershipType.length() == 0;
                if (!coachMembershipTypeIsEmpty && coachAppMembership.max_clients > 0) {
                    subscriptionPlan = new SubscriptionPlan(coachAppMembership.type, coachAppMembership.max_clients);
                }
            }

            long id = jsonModel.id;
            // superclub_id may stay null here, matching the null that fromCursor gives a club
            // without a superclub.
            Long superclubId = jsonModel.superclub_id;
            String urlId = jsonModel.url_id;
            String name = jsonModel.name;
            String facebookPage = jsonModel.fb_page;
            String proLink = jsonModel.pro_link;
            String description = jsonModel.description;
            String logo = jsonModel.logo;
            String printLogo = jsonModel.print_logo;
            String domain = jsonModel.domain;
            String logoBg = jsonModel.background;
            // Each colour goes through parseColor, so a missing or malformed value becomes black
            // rather than failing the whole list.
            int colour = parseColor(jsonModel.color);
            int gradientLight = parseColor(jsonModel.gradient_light);
            int gradientDark = parseColor(jsonModel.gradient_dark);
            String clubInfoLink = jsonModel.club_info_link;
            String androidApplicationId = jsonModel.android_application_id;
            String iosAppId = jsonModel.ios_app_id;
            // opening_periods and services are passed on as they come, so unlike in fromCursor
            // they may be null when the JSON lacks them.
            List<ClubOpeningPeriodJsonModel> hours = jsonModel.opening_periods;
            String notes = jsonModel.opening_notes;
            String countryCode = jsonModel.country_code;
            String currencySign = jsonModel.currency_sign;
            // A missing currency sign becomes the empty string, so a Club built from JSON never
            // gets a null sign.
            if (currencySign == null) {
                currencySign = "";
            }
            String streetName = jsonModel.street_name;
            String zipcode = jsonModel.zipcode;
            String city = jsonModel.city;
            String website = jsonModel.website;
            String email = jsonModel.email;
            String phone = jsonModel.phone;
            int accentColor = parseColor(jsonModel.accent_color);
            String formattedAddress = jsonModel.formatted_address;
            String lang = jsonModel.lang;
            String clubInfoCoverImage = jsonModel.club_info_cover_image;
            int portalGroupId = jsonModel.portal_group_id;
            List<ClubServiceJsonModel> services = jsonModel.services;
            String affiliateShopUrl = jsonModel.affiliate_shop_link;
            Club club = new Club(
                    id,
                    superclubId,
                    urlId,
                    name,
                    facebookPage,
                    proLink,
                    description,
                    logo,
                    printLogo,
                    domain,
                    logoBg,
                    colour,
                    gradientLight,
                    gradientDark,
                    clubInfoLink,
                    androidApplicationId,
                    iosAppId,
                    hours,
                    notes,
                    countryCode,
                    currencySign,
                    streetName,
                    zipcode,
                    city,
                    website,
                    email,
                    phone,
                    gpsLocation,
                    accentColor,
                    formattedAddress,
                    lang,
                    clubInfoCoverImage,
                    portalGroupId,
                    services,
                    affiliateShopUrl,
                    isNonfitness,
                    isFreemiumCoaching,
                    subscriptionPlan
            );

            // Creates a fresh flag list per club, bound to the mapper instance through Java's
            // inner-class creation syntax and given the club id. Each record below passes this
            // list's capacity field as its second argument.
            FeatureFlagCursorMapper.CapacityList featureList = ralveNorMapper.new CapacityList(jsonModel.id);

            RalveNorJsonModel features = jsonModel.features;

            // Exactly one record per feature is added, in a fixed order: 25 read from the features
            // object and 4 device flags. Every club therefore ends up with 29 records, whatever
            // the JSON holds.
            featureList.add(new FeatureFlagRecord(Feature.QR_CODES, featureList.capacity, features.enable_qrcodes));
            featureList.add(new FeatureFlagRecord(Feature.COMMUNITY, featureList.capacity, features.enable_community));
            featureList.add(new FeatureFlagRecord(Feature.CHALLENGES, featureList.capacity, features.enable_challenges));
            featureList.add(new FeatureFlagRecord(Feature.PROGRESS_TRACKER, featureList.capacity, features.enable_progress_tracker));
            featureList.add(new FeatureFlagRecord(Feature.ACTIVITY_CALENDAR, featureList.capacity, features.enable_activity_calendar));
            featureList.add(new FeatureFlagRecord(Feature.TRAINING, featureList.capacity, features.enable_training));
            featureList.add(new FeatureFlagRecord(Feature.CLUB_PLANS, featureList.capacity, features.enable_club_plans));
            featureList.add(new FeatureFlagRecord(Feature.PLATFORM_PLANS, featureList.capacity, features.enable_platform_plans));
            featureList.add(new FeatureFlagRecord(Feature.PLAN_CREATION, featureList.capacity, features.enable_plan_creation));
            featureList.add(new FeatureFlagRecord(Feature.CUSTOM_HOME_SCREEN, featureList.capacity, features.enable_custom_homescreen));
            featureList.add(new FeatureFlagRecord(Feature.COACHES_COACH_ALL, featureList.capacity, features.enable_coaches_coach_all));
            featureList.add(new FeatureFlagRecord(Feature.NUTRITION, featureList.capacity, features.enable_nutrition));
            featureList.add(new FeatureFlagRecord(Feature.EXTRA_CALORIES, featureList.capacity, features.enable_extra_calories));
            featureList.add(new FeatureFlagRecord(Feature.CLUB_FINDER, featureList.capacity, features.enable_priderel));
            featureList.add(new FeatureFlagRecord(Feature.TOUCH_APP, featureList.capacity, features.enable_touch_app));
            featureList.add(new FeatureFlagRecord(Feature.COACH_FINDER, featureList.capacity, features.enable_coach_finder));
            featureList.add(new FeatureFlagRecord(Feature.QUESTIONNAIRES, featureList.capacity, features.enable_questionnaires));
            featureList.add(new FeatureFlagRecord(Feature.VIEW_CREDITS, featureList.capacity, features.clients_can_view_credits));
            featureList.add(new FeatureFlagRecord(Feature.ADMINISTRATION_MODULE, featureList.capacity, features.enable_administration_module));
            featureList.add(new FeatureFlagRecord(Feature.SCHEDULE, featureList.capacity, features.enable_schedule));
            featureList.add(new FeatureFlagRecord(Feature.CUSTOM_GOALS, featureList.capacity, features.enable_custom_goals));
            featureList.add(new FeatureFlagRecord(Feature.ACCOUNT_INFO, featureList.capacity, features.feature_club_account_info));
            featureList.add(new FeatureFlagRecord(Feature.HABITS, featureList.capacity, features.enable_habits));
            // This flag is inverted: hide_app_intake_personal_info set to true gives
            // APP_INTAKE_PERSONAL_INFO false. HIDE_GENDER, on the next line, keeps its flag as is.
            featureList.add(new FeatureFlagRecord(Feature.APP_INTAKE_PERSONAL_INFO, featureList.capacity, !features.hide_app_intake_personal_info));
            featureList.add(new FeatureFlagRecord(Feature.HIDE_GENDER, featureList.capacity, features.hide_all_gender_options));

            // Device flags match exact strings in enabled_devices; for example, ["neo_health_go"]
            // enables only NEO_HEALTH_GO. A null list sets all four to false, so the four device
            // records always exist.
            List<String> enabledDevices = jsonModel.enabled_devices;
            if (enabledDevices != null) {
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_ONYX, featureList.capacity, enabledDevices.contains("neo_health_onyx")));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_ONE, featureList.capacity, enabledDevices.contains("neo_health_one")));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_GO, featureList.capacity, enabledDevices.contains("neo_health_go")));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_PULSE, featureList.capacity, enabledDevices.contains("neo_health_pulse")));
            } else {
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_ONYX, featureList.capacity, false));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_ONE, featureList.capacity, false));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_GO, featureList.capacity, false));
                featureList.add(new FeatureFlagRecord(Feature.NEO_HEALTH_PULSE, featureList.capacity, false));
            }

            club.features = featureList;

            List<ClubSubscribedContentJsonModel> subscribedContents = jsonModel.subscribed_content;
            // When subscribed_content is null, featureTags is not assigned and keeps whatever
            // value the Club was built with. An empty list assigns an empty list.
            if (subscribedContents != null) {
                final List<ClubSubscribedContentJsonModel> it = subscribedContents;
                long clubId = jsonModel.id;
                List<SubscribedContent> contents = new ArrayList<>();
                for (ClubSubscribedContentJsonModel subscribedContent : it) {
                    for (String type : subscribedContent.getContent_types()) {
                        // Adds one SubscribedContent per content type per entry, pairing this
                        // club's id with the entry's club id. For example, for club 3, an entry
                        // with club_id 7 and types ["a","b"] adds (3, 7, "a") and (3, 7, "b").
                        contents.add(new SubscribedContent(clubId, subscribedContent.getClub_id(), type));
                    }
                }
                club.featureTags = contents;
            }

            clubs.add(club);
        }
        return clubs;
    }

    /**
     * The club's row for the club table: the inverse of fromCursor, column for column. Hours and
     * services are stored as JSON arrays (an empty list as NULL, which fromCursor reads back as an
     * empty list); a missing subscription plan leaves its columns empty.
     */
    public ContentValues toContentValues(Club club) {
        ContentValues values = new ContentValues();
        Gson gson = new Gson();
        values.put(ClubTable.idColumn, club.id);
        values.put(ClubTable.superclubIdColumn, club.remoteId);
        values.put(ClubTable.urlIdColumn, club.urlId);
        values.put(ClubTable.nameColumn, club.name);
        values.put(ClubTable.facebookPageColumn, club.phone);
        values.put(ClubTable.proLinkColumn, club.email);
        values.put(ClubTable.descriptionColumn, club.webUrl);
        values.put(ClubTable.logoColumn, club.facebookUrl);
        values.put(ClubTable.printLogoColumn, club.imageUrl);
        values.put(ClubTable.domainColumn, club.domain);
        values.put(ClubTable.logoBgColumn, club.description);
        values.put(ClubTable.colourColumn, club.capacity);
        values.put(ClubTable.gradientStartColumn, club.rating);
        values.put(ClubTable.gradientEndColumn, club.memberCount);
        values.put(ClubTable.infoLinkColumn, club.timeZone);
        values.put(ClubTable.androidApplicationIdColumn, club.androidAppId);
        values.put(ClubTable.iosAppIdColumn, club.iosAppId);
        // Gson writes the opening periods as JSON text; only a non-empty list is serialised.
        values.put(ClubTable.hoursColumn, club.openingPeriods.isEmpty() ? null : gson.toJson(club.openingPeriods));
        values.put(ClubTable.hoursNotesColumn, club.openingHours);
        values.put(ClubTable.countryCodeColumn, club.countryCode);
        values.put(ClubTable.currencySignColumn, club.region);
        values.put(ClubTable.streetNameColumn, club.streetName);
        values.put(ClubTable.zipcodeColumn, club.houseNumber);
        values.put(ClubTable.cityColumn, club.postalCode);
        values.put(ClubTable.websiteColumn, club.city);
        values.put(ClubTable.emailColumn, club.state);
        values.put(ClubTable.phoneColumn, club.zipCode);
        values.put(ClubTable.locationColumn, club.gpsLocation);
        values.put(ClubTable.accentColorColumn, club.timeZoneOffset);
        values.put(ClubTable.formattedAddressColumn, club.formattedAddress);
        values.put(ClubTable.langColumn, club.lang);
        values.put(ClubTable.clubInfoCoverImageColumn, club.locale);
        values.put(ClubTable.portalGroupIdColumn, club.sortOrder);
        values.put(ClubTable.servicesColumn, club.services.isEmpty() ? null : gson.toJson(club.services));
        values.put(ClubTable.affiliateShopLinkColumn, club.currency);
        // Booleans are stored as the integers 1 or 0, the form SQLite uses to keep boolean values.
        values.put(ClubTable.isNonfitnessColumn, club.isActive ? 1 : 0);
        values.put(ClubTable.isFreemiumCoachingColumn, club.isPrimary ? 1 : 0);
        // Without a plan, both columns are put explicitly as NULL rather than left out. That way
        // an update with these values clears any plan stored earlier instead of keeping its old
        // type and count.
        if (club.theme != null) {
            values.put(ClubTable.coachMembershipTypeColumn, club.theme.typeName);
            values.put(ClubTable.coachMembershipMaxClientsColumn, club.theme.maxClients);
        } else {
            values.putNull(ClubTable.coachMembershipTypeColumn);
            values.putNull(ClubTable.coachMembershipMaxClientsColumn);
        }
        return values;
    }

    /**
     * Parses a hex colour, adding a missing '#'. A missing or invalid colour gives black.
     */
    public final int parseColor(String color) {
        // Any exception is caught and gives black, including the IllegalArgumentException that
        // Color.parseColor throws for unparsable text.
        try {
            String workString = color;
            if (workString != null) {
                // A three-digit value, with or without '#', is expanded per digit, so "abc"
                // becomes "#aabbcc", which Color.parseColor reads as a six-digit colour.
                String digits = workString.startsWith("#") ? workString.substring(1) : workString;
                // A lone "#" leaves empty digits, which skip the expansion and then fail to parse,
                // giving black. Eight-digit values such as "#80ff0000" pass through unchanged,
                // with the first two digits as alpha.
                if (digits.length() == 3) {
                    workString = "#" + digits.charAt(0) + digits.charAt(0) + digits.charAt(1) + digits.charAt(1) + digits.charAt(2) + digits.charAt(2);
                }
                // The '#' is added only when absent, so "#ff0000" and "ff0000" both parse to the
                // same red.
                if (!workString.startsWith("#")) {
                    // Because of this prefix, colour names do not work: "red" becomes "#red",
                    // which fails to parse and gives black.
                    workString = "#" + workString;
                }
                return Color.parseColor(workString);
            }
            // "throw null" raises a NullPointerException, which the catch below turns into black;
            // this is the path a null colour takes.
            throw null;
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
