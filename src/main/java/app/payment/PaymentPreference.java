/*
 * Immutable pairing of a preference key with its payment data string. Construction throws if
 * either argument is null.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPreference {

    public final String prefKey;
    public final String paymentData;

    public PaymentPreference(final String prefKey, final String paymentData) {
        Intrinsics.checkParameterIsNotNull(prefKey, "prefKey");
        Intrinsics.checkParameterIsNotNull(paymentData, "paymentData");
        this.prefKey = prefKey;
        this.paymentData = paymentData;
    }
}
