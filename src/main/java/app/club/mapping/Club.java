/*
 * Holds one club as the app keeps it: contact and web addresses, address parts, locale and
 * time-zone data, counts, flags, a SubscriptionPlan theme, opening periods and services. Most
 * fields are final and set once through the single constructor. remoteId, features and featureTags
 * stay public and non-final so they can be replaced after construction. getCoordinates parses
 * gpsLocation on every call, and hasImageUrl checks imageUrl, so neither caches anything.
 */
package app.club.mapping;

import android.text.TextUtils;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.util.ArrayList;
import java.util.List;

import feature.flags.FeatureFlagRecord;
import k.a.d.d.b.subscribedcontent.SubscribedContent;
import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class Club {
    public final long id;
    public final String urlId;
    public final String name;
    public final String phone;
    public final String email;
    public final String webUrl;
    public final String facebookUrl;
    public final String imageUrl;
    public final String domain;
    public final String description;
    public final int capacity;
    public final int rating;
    public final int memberCount;
    public final String timeZone;
    public final String androidAppId;
    public final String iosAppId;
    public final String openingHours;
    public final String countryCode;
    public final String region;
    public final String streetName;
    public final String houseNumber;
    public final String postalCode;
    public final String city;
    public final String state;
    public final String zipCode;
    /**
     * Read as "latitude,longitude" text by getCoordinates, which parses it again on each call.
     */
    public final String gpsLocation;
    public final int timeZoneOffset;
    public final String formattedAddress;
    public final String lang;
    public final String locale;
    public final int sortOrder;
    public final String currency;
    public final boolean isActive;
    public final boolean isPrimary;
    public final SubscriptionPlan theme;
    /**
     * Boxed so it can be null. Unlike id, it can be reassigned after construction.
     */
    public Long remoteId;
    /**
     * Never taken from a constructor argument: it starts as a new empty ArrayList, which callers
     * fill or replace afterwards.
     */
    public List<? extends FeatureFlagRecord> features;
    /**
     * Starts as Kotlin's read-only EmptyList, so items cannot be added to the initial value;
     * assign a new list instead.
     */
    public List<SubscribedContent> featureTags;
    public final List<ClubOpeningPeriodJsonModel> openingPeriods;
    public final List<ClubServiceJsonModel> services;

    public Club(long id, Long remoteId, String urlId, String name, String phone, String email, String webUrl, String facebookUrl, String imageUrl, String domain, String description, int capacity, int rating, int memberCount, String timeZone, String androidAppId, String iosAppId, List<? extends ClubOpeningPeriodJsonModel> openingPeriods, String openingHours, String countryCode, String region, String streetName, String houseNumber, String postalCode, String city, String state, String zipCode, String gpsLocation, int timeZoneOffset, String formattedAddress, String lang, String locale, int sortOrder, List<? extends ClubServiceJsonModel> services, String currency, boolean isActive, boolean isPrimary, SubscriptionPlan theme) {
        this.id = id;
        this.urlId = urlId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.webUrl = webUrl;
        this.facebookUrl = facebookUrl;
        this.imageUrl = imageUrl;
        this.domain = domain;
        this.description = description;
        this.capacity = capacity;
        this.rating = rating;
        this.memberCount = memberCount;
        this.timeZone = timeZone;
        this.androidAppId = androidAppId;
        this.iosAppId = iosAppId;
        this.openingHours = openingHours;
        this.countryCode = countryCode;
        this.region = region;
        this.streetName = streetName;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.gpsLocation = gpsLocation;
        this.timeZoneOffset = timeZoneOffset;
        this.formattedAddress = formattedAddress;
        this.lang = lang;
        this.locale = locale;
        this.sortOrder = sortOrder;
        this.currency = currency;
        this.isActive = isActive;
        this.isPrimary = isPrimary;
        this.theme = theme;
        this.remoteId = remoteId;
        this.features = new ArrayList<>();
        this.featureTags = EmptyList.INSTANCE;
        // A null list becomes a new empty ArrayList. A non-null one is stored as the same list
        // object through an unchecked cast, so later changes to the caller's list show here too;
        // the same holds for services below.
        this.openingPeriods = openingPeriods == null ? new ArrayList<>() : (List<ClubOpeningPeriodJsonModel>) openingPeriods;
        this.services = services == null ? new ArrayList<>() : (List<ClubServiceJsonModel>) services;
    }

    /**
     * Splits gpsLocation on commas and parses the first two parts as doubles. For "52.37,4.89" it
     * returns (52.37, 4.89), and any parts after the second are ignored.
     */
    public final Pair<Double, Double> getCoordinates() {
        try {
            return new Pair<>(Double.valueOf(Double.parseDouble(this.gpsLocation.split(",")[0])), Double.valueOf(Double.parseDouble(this.gpsLocation.split(",")[1])));
        } catch (Exception e) {
            // A null gpsLocation, text without a comma, or a part that is not a number all throw
            // and end here, so callers get null instead of an exception.
            return null;
        }
    }

    /**
     * TextUtils.isEmpty counts only null and the zero-length string as missing, so a URL of only
     * spaces still gives true.
     */
    public final boolean hasImageUrl() {
        return !TextUtils.isEmpty(this.imageUrl);
    }
}
