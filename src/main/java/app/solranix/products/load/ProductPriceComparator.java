/*
 * Orders CoachProfileProduct items by their name field through CollectionUtils.compareValues.
 * Elements of any other type throw ClassCastException at the casts.
 */
package app.solranix.products.load;

import java.util.Comparator;

import k.a.d.d.b.coachprofile.CoachProfileProduct;
import app.ui.login.CollectionUtils;

public final class ProductPriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        String name = ((CoachProfileProduct) t).name;
        String otherName = ((CoachProfileProduct) t2).name;
        return CollectionUtils.compareValues(name, otherName);
    }
}
