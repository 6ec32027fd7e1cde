package app.db.schema.iab;

import app.payment.PaymentPreference;
import app.settings.App;

/**
 * Keeps the data of a store purchase (the purchase JSON with its developer payload) in the
 * preferences until the payment sync has sent it to the server.
 */
public final class IabPaymentDataMapper {

    public void save(PaymentPreference paymentPreference) {
        App.settings.preferences.edit().putString(paymentPreference.prefKey, paymentPreference.paymentData).commit();
    }

    /** The kept purchase data under this key; null when none is kept. */
    public PaymentPreference find(String prefKey) {
        String data = App.settings.preferences.getString(prefKey, null);
        return data == null ? null : new PaymentPreference(prefKey, data);
    }

    public void delete(String prefKey) {
        App.settings.preferences.edit().remove(prefKey).commit();
    }
}
