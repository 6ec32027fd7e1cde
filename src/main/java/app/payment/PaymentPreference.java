package app.payment;

import t1.v.c.Intrinsics;

/**
 * Pairs a preference key with its payment data; both are required non-null.
 */
public final class PaymentPreference {

    public final String prefKey;
    public final String paymentData;

    public PaymentPreference(final String prefKey, final String paymentData) {
        Intrinsics.f(prefKey, "prefKey");
        Intrinsics.f(paymentData, "paymentData");
        this.prefKey = prefKey;
        this.paymentData = paymentData;
    }
}
