/*
 * Listens for rate-dialog events and keeps the RateDialogHost it was built with.
 */
package app.rate;

public class RateDialogActions implements RateDialog.RateDialogListener {

    public final RateDialogHost presenter;

    public RateDialogActions(final RateDialogHost presenter) {
        this.presenter = presenter;
    }

}
