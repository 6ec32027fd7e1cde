package velrato.android.common.structure.domain.api.club.jsonmodel;

import java.util.List;

/**
 * A club as the v0 clubs API sends it (one element of the reply's "result" array). Field names
 * are the JSON keys; ClubMapper turns it into a Club with its feature flags and subscribed
 * content.
 */
public final class ClubV0JsonModel {
    public long id;
    public Long superclub_id;
    public String url_id;
    public String name;
    public String fb_page;
    public String pro_link;
    public String description;
    public String logo;
    public String print_logo;
    public String domain;
    public String background;
    public String color;
    public String gradient_light;
    public String gradient_dark;
    public String accent_color;
    public String club_info_link;
    public String club_info_cover_image;
    public String android_application_id;
    public String ios_app_id;
    public List<ClubOpeningPeriodJsonModel> opening_periods;
    public String opening_notes;
    public String country_code;
    public String currency_sign;
    public String street_name;
    public String zipcode;
    public String city;
    public String website;
    public String email;
    public String phone;
    public ClubGpsLocationJsonModel gps_location;
    public String formatted_address;
    public String lang;
    public int portal_group_id;
    public List<ClubServiceJsonModel> services;
    public String affiliate_shop_link;
    public Boolean is_nonfitness;
    public Boolean is_freemium_coaching;
    public CoachMembershipJsonModel coach_app_membership;
    public RalveNorJsonModel features;
    public List<String> enabled_devices;
    public List<ClubSubscribedContentJsonModel> subscribed_content;
}
