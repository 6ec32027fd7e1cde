/*
 * Serializable product entry on a coach profile: a name, an optional price and a currency sign.
 * equals, hashCode and toString are value-based over all three.
 */
package k.a.d.d.b.coachprofile;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CoachProfileProduct implements Serializable {
    public final String currencySign;
    /**
     * name and price are mutable and feed hashCode. Changing them on an instance already held in a
     * HashSet, or used as a HashMap key, breaks later lookups.
     */
    public String name;
    public Float price;

    /**
     * Only name is checked for null. price and currencySign may both be null.
     */
    public CoachProfileProduct(String name, Float price, String currencySign) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.price = price;
        this.currencySign = currencySign;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoachProfileProduct) {
                CoachProfileProduct coachProfileProduct = (CoachProfileProduct) obj;
                // price is compared through Float.equals, which treats two NaN values as equal and
                // 0.0f and -0.0f as different.
                if (Intrinsics.areEqual(this.name, coachProfileProduct.name) && Intrinsics.areEqual(this.price, coachProfileProduct.price) && Intrinsics.areEqual(this.currencySign, coachProfileProduct.currencySign)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int currencySignHash = 0;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        Float price = this.price;
        // A null price or currencySign adds 0. With both null and a name hash of h, the result is
        // h*31*31.
        int hashWithPrice = (hashCode + (price != null ? price.hashCode() : 0)) * 31;
        String currencySign = this.currencySign;
        if (currencySign != null) {
            currencySignHash = currencySign.hashCode();
        }
        return hashWithPrice + currencySignHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CoachProfileProduct(name=");
        sb.append(this.name);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", currencySign=");
        sb.append(this.currencySign);
        sb.append(")");
        return sb.toString();
    }
}
