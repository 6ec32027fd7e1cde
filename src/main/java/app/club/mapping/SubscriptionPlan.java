/*
 * Maps a subscription type name to one of four fixed tiers, each with a client limit, a store
 * product name and a short name. The plan keeps its own maxClients, but getTier does not use it;
 * the tier comes only from substrings of typeName.
 */
package app.club.mapping;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubscriptionPlan {
    public final String typeName;
    public final int maxClients;

    public enum Tier {
        FREE(3, "free", "free"),
        SILVER(10, "virtuagym.subscription.android_coach_membership_v1_silver", "silver"),
        GOLD(20, "virtuagym.subscription.android_coach_membership_v1_gold", "gold"),
        DIAMOND(50, "virtuagym.subscription.android_coach_membership_v1_diamond", "diamond");

        public final String androidTechnicalName;
        public final int maxClients;
        public final String simpleName;

        Tier(int maxClients, String androidTechnicalName, String simpleName) {
            this.maxClients = maxClients;
            this.androidTechnicalName = androidTechnicalName;
            this.simpleName = simpleName;
        }

        public final String getAndroidTechnicalName() {
            return this.androidTechnicalName;
        }

        public final int getMaxClients() {
            return this.maxClients;
        }

        public final String getSimpleName() {
            return this.simpleName;
        }
    }

    public SubscriptionPlan(String typeName, int maxClients) {
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        this.typeName = typeName;
        this.maxClients = maxClients;
    }

    /**
     * Checks the substrings case-sensitively in the order silver, gold, diamond, so the first
     * match wins and anything else is FREE. For example, "plan_v1_gold" gives GOLD, while
     * "plan_V1_GOLD" gives FREE.
     */
    public final Tier getTier() {
        return StringsKt.contains(this.typeName, "_v1_silver", false) ? Tier.SILVER : StringsKt.contains(this.typeName, "_v1_gold", false) ? Tier.GOLD : StringsKt.contains(this.typeName, "_v1_diamond", false) ? Tier.DIAMOND : Tier.FREE;
    }
}
