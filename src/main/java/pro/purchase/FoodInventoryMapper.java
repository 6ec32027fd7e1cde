/*
 * Stateless Rx Func1 that wraps an emitted list of SKU details in an
 * IabInventoryProvider.MembershipInventory; its single INSTANCE is shared.
 */
package pro.purchase;

import java.util.List;
import rx.functions.Func1;

public final class FoodInventoryMapper<T, R> implements Func1<T, R> {
    public static final FoodInventoryMapper INSTANCE = new FoodInventoryMapper<>();

    @Override
    public Object call(Object o) {
        List list = (List) o;
        return new IabInventoryProvider.MembershipInventory(list);
    }
}
