/*
 * Abstract CursorMapper for PaymentPreference rows, leaving the cursor conversion to concrete
 * subclasses.
 */
package app.payment;

import app.model.CursorMapper;

public abstract class PaymentPreferenceMapper implements CursorMapper<PaymentPreference> {
}
