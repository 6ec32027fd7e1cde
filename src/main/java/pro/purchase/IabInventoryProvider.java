/*
 * Connects to the billing client and loads subscription SKU details as a MembershipInventory.
 * connectBilling comes first and yields the BillingClient. queryMembershipInventory passes that
 * client and the fitness pro SKU list to the IAB interactor, and MembershipInventoryMapper wraps
 * the returned list. MembershipInventory then picks plans out by substring matches on SKU ids.
 */
package pro.purchase;

import app.billing.interactor.IabInteractor;
import app.payment.MembershipSku;
import app.ui.login.CollectionUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import java.util.List;
import rx.Observable;
import rx.functions.Func1;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class IabInventoryProvider {

    public IabInteractor iabInteractor;

    /**
     * Four fitness plans, one of them the free-trial quarterly plan. queryMembershipInventory
     * queries this list.
     */
    public final List<MembershipSku> fitnessProSkus = CollectionUtils.listOf(new MembershipSku[]{
            MembershipSku.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU,
            MembershipSku.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU,
            MembershipSku.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU,
            MembershipSku.FREE_TRIAL_QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU});

    /**
     * Three food plans, with no free-trial entry.
     */
    public final List<MembershipSku> foodProSkus = CollectionUtils.listOf(new MembershipSku[]{
            MembershipSku.MONTHLY_FOOD_PRO_MEMBERSHIP_SKU,
            MembershipSku.QUARTERLY_FOOD_PRO_MEMBERSHIP_SKU,
            MembershipSku.YEARLY_FOOD_PRO_MEMBERSHIP_SKU});

    /**
     * Turns the interactor's connection result into an Observable of the connected client;
     * purchase updates on that client go to the given listener.
     */
    public final Observable<BillingClient> connectBilling(PurchasesUpdatedListener listener) {
        return iabInteractor.connect(listener).toObservable();
    }

    /**
     * Only fitnessProSkus are queried, so food plans never appear in the inventory returned here.
     */
    public final Observable<MembershipInventory> queryMembershipInventory(BillingClient client) {
        Observable membershipInventory =
        iabInteractor.querySubscriptionSkuDetails(client, fitnessProSkus)
                .map(MembershipInventoryMapper.INSTANCE);
        return membershipInventory;
    }

    /**
     * Wraps a list in MembershipInventory, as FoodInventoryMapper does; the cast fails if the
     * source emits something other than a List.
     */
    public static final class MembershipInventoryMapper<T, R> implements Func1<T, R> {
        public static final MembershipInventoryMapper INSTANCE = new MembershipInventoryMapper<>();

        @Override
        public Object call(Object o) {
            List list = (List) o;
            return new MembershipInventory(list);
        }
    }

    public static final class MembershipInventory {
        /**
         * The list is stored as given, so later changes to it through the caller's reference show
         * up in the getters below.
         */
        public final List<SkuDetails> skuDetails;

        public MembershipInventory(List<SkuDetails> skuDetails) {
            this.skuDetails = skuDetails;
        }

        /**
         * Returns the first entry whose id contains "quarter.freetrial", or null when the list is
         * empty or nothing matches.
         */
        public final SkuDetails getFreeTrialSku() {
            for (SkuDetails details : skuDetails) {
                if (details.getSku().contains("quarter.freetrial")) {
                    return details;
                }
            }
            return null;
        }

        /**
         * Any id containing "month" matches; with several matches the first in list order wins,
         * and null is returned when none match.
         */
        public final SkuDetails getMonthlySku() {
            for (SkuDetails details : skuDetails) {
                if (details.getSku().contains("month")) {
                    return details;
                }
            }
            return null;
        }

        /**
         * Excludes "freetrial", so a list holding ids "x.quarter.freetrial" and then "x.quarter"
         * yields "x.quarter", the paid plan, rather than the trial.
         */
        public final SkuDetails getQuarterlySku() {
            for (SkuDetails details : skuDetails) {
                String sku = details.getSku();
                if (sku.contains("quarter") && !sku.contains("freetrial")) {
                    return details;
                }
            }
            return null;
        }

        /**
         * Returns the first id containing "year", or null when none match.
         */
        public final SkuDetails getYearlySku() {
            for (SkuDetails details : skuDetails) {
                if (details.getSku().contains("year")) {
                    return details;
                }
            }
            return null;
        }
    }

}
