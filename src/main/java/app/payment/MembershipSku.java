// The store products (subscription SKUs) the app sells: the fitness and food pro memberships and the coaching tiers.
package app.payment;

import app.club.mapping.SubscriptionPlan;

public enum MembershipSku {
    MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU("subscription.fitness.pro.month"),
    QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU("subscription.fitness.pro.quarter"),
    YEARLY_FITNESS_PRO_MEMBERSHIP_SKU("subscription.fitness.pro.year"),
    FREE_TRIAL_QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU("subscription.fitness.pro.quarter.freetrial"),
    MONTHLY_FOOD_PRO_MEMBERSHIP_SKU("subscription.food.pro.month"),
    QUARTERLY_FOOD_PRO_MEMBERSHIP_SKU("subscription.food.pro.quarter"),
    YEARLY_FOOD_PRO_MEMBERSHIP_SKU("subscription.food.pro.year"),
    /** The coaching tiers are sold under the product ids their tiers carry. */
    MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU(SubscriptionPlan.Tier.SILVER.androidTechnicalName),
    MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU(SubscriptionPlan.Tier.GOLD.androidTechnicalName),
    MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU(SubscriptionPlan.Tier.DIAMOND.androidTechnicalName);

    /** Put before the user id in a pro purchase's developer payload, so the server knows whose it is. */
    public static final String SIGNATURE_PREFIX_PRO_SUBSCRIPTION = "pro_subscription_user_";

    public final String sku;

    MembershipSku(String sku) {
        this.sku = sku;
    }

    public final String getSku() {
        return sku;
    }

    /** The SKU that sells the given coaching tier, or null for the free tier. */
    public static MembershipSku forCoachingTier(SubscriptionPlan.Tier tier) {
        switch (tier) {
            case SILVER:
                return MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU;
            case GOLD:
                return MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU;
            case DIAMOND:
                return MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU;
            default:
                return null;
        }
    }
}
