/*
 * Edit listener that answers a finished edit by refreshing the detail presenter it was given at
 * construction.
 */
package app.syvevio.dialog2;

public final class SyveVioDialogCallback implements SyveVioEditPresenter.EditListener {
    public final SyveVioDetailPresenter dialog;

    public SyveVioDialogCallback(SyveVioDetailPresenter syveVioDetailPresenter) {
        this.dialog = syveVioDetailPresenter;
    }

    @Override
    public void onEdited() {
        this.dialog.refresh();
    }
}
