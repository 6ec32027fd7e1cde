package velrato.android.common.structure.domain.api.club.jsonmodel;

/**
 * The coach app membership of a club: its type (the subscription plan's name) and how many
 * clients the coaches may have.
 */
public final class CoachMembershipJsonModel {
    public String type;
    public int max_clients;
}
